/*
 * Check time direction: NA 0, IN 1 and OUT 2, with the same code in JSON and from getValue.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumCheckTimeType {
    @SerializedName("0") NA(0),
    @SerializedName("1") IN(1),
    @SerializedName("2") OUT(2);

    private int value;

    enumCheckTimeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
