/*
 * Photo requirement cases: NA 0, OverDistance 1 and InDistance 2, exchanged as quoted codes in
 * JSON.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumNeedImageAttendanceCase {
    @SerializedName("0") NA(0),
    @SerializedName("1") OverDistance(1),
    @SerializedName("2") InDistance(2);

    private int value;

    enumNeedImageAttendanceCase(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
