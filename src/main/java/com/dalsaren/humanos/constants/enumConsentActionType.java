/*
 * Actions on a consent item, codes 0 to 4, which Gson reads and writes as the matching number
 * strings. There is no int-to-constant lookup.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumConsentActionType {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    Wait(1),
    @SerializedName("2")
    Accept(2),
    @SerializedName("3")
    Decline(3),
    @SerializedName("4")
    Postpone(4),
    ;

    private int value;
    private enumConsentActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
