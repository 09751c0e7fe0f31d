/*
 * Action a pass code screen is opened for: Verify 0, VerifyUseApp 1, Disable 2 and Recreate 3,
 * each read from its quoted JSON code.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumPassCodeAction {
    @SerializedName("0") Verify(0),
    @SerializedName("1") VerifyUseApp(1),
    @SerializedName("2") Disable(2),
    @SerializedName("3") Recreate(3);

    private int value;

    enumPassCodeAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
