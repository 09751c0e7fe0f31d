/*
 * Approval categories, each carried in JSON as the string form of its code 0 to 4 and returned as
 * an int by getValue.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumApprovalType {
    @SerializedName("0") NA(0),
    @SerializedName("1") Leave(1),
    @SerializedName("2") Expense(2),
    @SerializedName("3") OT(3),
    @SerializedName("4") Certificate(4);

    private int value;

    enumApprovalType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
