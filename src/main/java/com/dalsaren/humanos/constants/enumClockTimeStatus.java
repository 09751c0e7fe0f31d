/*
 * Timing status codes of a clock stamp: NA 0, Normal 1 and LateOrEarly 2, read from quoted JSON
 * codes and returned as ints.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumClockTimeStatus {
    @SerializedName("0") NA(0),
    @SerializedName("1") Normal(1),
    @SerializedName("2") LateOrEarly(2);

    private int value;

    enumClockTimeStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
