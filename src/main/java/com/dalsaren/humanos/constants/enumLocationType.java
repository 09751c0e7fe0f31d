/*
 * Kind of place: NA 0, OFFICE 1, CLIENT 2 and PRIVATE 3, matched to quoted JSON codes.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumLocationType {
    @SerializedName("0") NA(0),
    @SerializedName("1") OFFICE(1),
    @SerializedName("2") CLIENT(2),
    @SerializedName("3") PRIVATE(3);

    private int value;

    enumLocationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
