/*
 * Sub kind of a clock stamp, stored in AttendancePhoto.clockSubType as its int code; only NA 0 and
 * code 1 exist.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumClockSubType {
    @SerializedName("0") NA(0),
    @SerializedName("1") CheckCheckOverDistanceBehavior(1);

    private int value;

    enumClockSubType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
