/*
 * Job request kinds: JobDesc 0, RequestOvertimeReject 1 and RequestLeaveReject 2. There is no NA
 * entry, so code 0 means JobDesc.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumRequestJobType {
    @SerializedName("0") JobDesc(0),
    @SerializedName("1") RequestOvertimeReject(1),
    @SerializedName("2") RequestLeaveReject(2);

    private int value;

    enumRequestJobType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
