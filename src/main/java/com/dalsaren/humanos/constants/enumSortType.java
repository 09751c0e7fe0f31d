/*
 * Enumerates sort keys with Gson codes "0" to "6", each of which getName turns into a fixed,
 * untranslated name.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumSortType {
    @SerializedName("0") NA(0),
    @SerializedName("1") ClockIn(1),
    @SerializedName("2") ClockOut(2),
    @SerializedName("3") Name(3),
    @SerializedName("4") Branches(4),
    @SerializedName("5") Departments(5),
    @SerializedName("6") Positions(6);

    private int value;

    enumSortType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The names differ from the constant names: Branches gives "Branch", Departments gives
     * "Department" and Positions gives "WorkPosition". The empty string is returned only for a
     * value outside 0 to 6.
     */
    public String getName() {
        switch (this.value) {
            case 0:
                return "NA";
            case 1:
                return "ClockIn";
            case 2:
                return "ClockOut";
            case 3:
                return "Name";
            case 4:
                return "Branch";
            case 5:
                return "Department";
            case 6:
                return "WorkPosition";
        }
        return "";
    }
}
