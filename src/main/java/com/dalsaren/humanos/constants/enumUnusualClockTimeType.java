/*
 * Kind of unusual clock time request: MadeLater 1 or ReMade 2, with NA 0, each as a quoted code in
 * JSON.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumUnusualClockTimeType {
    @SerializedName("0") NA(0),
    @SerializedName("1") MadeLater(1),
    @SerializedName("2") ReMade(2);

    private int value;

    enumUnusualClockTimeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
