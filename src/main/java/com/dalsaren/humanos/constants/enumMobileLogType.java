/*
 * Codes for events the app logs from the device. Only OpenApp is defined beyond NA, and Gson maps
 * each constant by its code text.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumMobileLogType {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    OpenApp(1),
    ;

    private int value;

    enumMobileLogType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
