/*
 * User role codes from Trainee 1 to MD 5, with NA 0. getValue returns the code, and JSON carries
 * it as a string.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumUserGroup {
    @SerializedName("0") NA(0),
    @SerializedName("1") Trainee(1),
    @SerializedName("2") Employee(2),
    @SerializedName("3") Admin(3),
    @SerializedName("4") Manager(4),
    @SerializedName("5") MD(5);

    private int value;

    enumUserGroup(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
