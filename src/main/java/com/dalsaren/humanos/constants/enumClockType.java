/*
 * Clock direction stored in AttendancePhoto.clockType as its int: NA 0, CLOCK_IN 1 and CLOCK_OUT
 * 2, with matching JSON strings.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumClockType {
    @SerializedName("0") NA(0),
    @SerializedName("1") CLOCK_IN(1),
    @SerializedName("2") CLOCK_OUT(2);

    private int value;

    enumClockType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
