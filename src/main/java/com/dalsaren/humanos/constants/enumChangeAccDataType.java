/*
 * Which account field a change targets: Username as code 0 or Password as 1, matching the JSON
 * strings.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumChangeAccDataType {
    @SerializedName("0") Username(0),
    @SerializedName("1") Password(1);

    private int value;

    enumChangeAccDataType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
