/*
 * Enumerates the sort keys of an attendance report, which Gson serializes as "0" to "6", with a
 * reverse lookup from code to constant through a static map.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumReportAttendanceSortMode {
    @SerializedName("0") NA(0),
    @SerializedName("1") ClockIn(1),
    @SerializedName("2") ClockOut(2),
    @SerializedName("3") Name(3),
    @SerializedName("4") Branches(4),
    @SerializedName("5") Department(5),
    @SerializedName("6") Position(6);

    private static Map map = new HashMap<>();

    private int value;

    enumReportAttendanceSortMode(int value) {
        this.value = value;
    }

    static {
        for (enumReportAttendanceSortMode value : enumReportAttendanceSortMode.values()) {
            map.put(value.value, value);
        }
    }

    /**
     * Overloads the built-in valueOf(String). The int is boxed to an Integer and looked up in map,
     * so valueOf(4) gives Branches, while a code with no constant, such as 7, gives null.
     */
    public static enumReportAttendanceSortMode valueOf(int i) {
        return (enumReportAttendanceSortMode) map.get(i);
    }

    public int getValue() {
        return this.value;
    }
}
