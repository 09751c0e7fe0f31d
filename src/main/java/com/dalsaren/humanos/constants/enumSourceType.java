/*
 * Origin of a job: SystemJob 1 or ManualJob 2, with NA 0, exchanged as quoted codes in JSON.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumSourceType {
    @SerializedName("0") NA(0),
    @SerializedName("1") SystemJob(1),
    @SerializedName("2") ManualJob(2);

    private int value;

    enumSourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
