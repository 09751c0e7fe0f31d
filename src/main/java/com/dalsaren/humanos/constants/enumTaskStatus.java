/*
 * Task progress codes: NA 0, Action 1 and Complete 2, read by Gson from their quoted form.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumTaskStatus {
    @SerializedName("0") NA(0),
    @SerializedName("1") Action(1),
    @SerializedName("2") Complete(2);

    private int value;

    enumTaskStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
