/*
 * Local edit marker for a row: CREATE 1, UPDATE 2 or DELETE 3, with NA 0, each read from its
 * quoted JSON code.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumLocalChangedType {
    @SerializedName("0") NA(0),
    @SerializedName("1") CREATE(1),
    @SerializedName("2") UPDATE(2),
    @SerializedName("3") DELETE(3);

    private int value;

    enumLocalChangedType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
