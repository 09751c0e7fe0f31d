/*
 * Kind of clock time submission: plain in 1 and out 2, made-late in 3 and out 4, remade in 5 and
 * out 6. Apart from NA 0, odd codes are always in and even codes always out.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumSubmitClockTimeType {
    @SerializedName("0") NA(0),
    @SerializedName("1") ClockIn(1),
    @SerializedName("2") ClockOut(2),
    @SerializedName("3") MadeLateClockIn(3),
    @SerializedName("4") MadeLateClockOut(4),
    @SerializedName("5") ReMadeClockIn(5),
    @SerializedName("6") ReMadeClockOut(6);

    private int value;

    enumSubmitClockTimeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
