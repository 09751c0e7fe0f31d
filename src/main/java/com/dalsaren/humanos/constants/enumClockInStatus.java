/*
 * Clock-in outcome codes 0 to 2. Gson reads them from their quoted string form, and getValue gives
 * the int back.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

/**
 * Callers index values() with the stored status, so each value must equal its position.
 */
public enum enumClockInStatus {
    @SerializedName("0") NA(0),
    @SerializedName("1") Normal(1),
    @SerializedName("2") Abnormal(2);

    private int value;

    enumClockInStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
