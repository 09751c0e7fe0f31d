/*
 * Codes for the grouping a list filter can use: none, branch, department or position. Each is
 * carried as an int, and Gson maps it through the matching @SerializedName text.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumFilterOptions {

    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    Branches(1),
    @SerializedName("2")
    Departments(2),
    @SerializedName("3")
    Positions(3)
    ;


    private int value;

    enumFilterOptions(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
