/*
 * Source of a latest location entry; only NA 0 and TimeAttendance 1 are defined, as quoted codes
 * in JSON.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumLatestLocationType {
    @SerializedName("0") NA(0),
    @SerializedName("1") TimeAttendance(1);

    private int value;

    enumLatestLocationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
