/*
 * Attendance status codes in which NA is 0 and WaitForCompute is 1. From OnTime on, each code is a
 * distinct power of two, so statuses can be combined as bit flags. Gson names repeat the numeric
 * values.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumAttendanceStatus {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    WaitForCompute(1),
    /**
     * 1 << 1 is 2 and 1 << 14 is 16384. Each shift moves the single set bit one place left.
     */
    @SerializedName("2")
    OnTime(1 << 1),
    @SerializedName("4")
    Late(1 << 2),
    @SerializedName("8")
    Early(1 << 3),
    @SerializedName("16")
    Absence(1 << 4),
    @SerializedName("32")
    LeaveFullDay(1 << 5),
    @SerializedName("64")
    LeavePartialDay(1 << 6),
    @SerializedName("128")
    Holiday(1 << 7),
    @SerializedName("256")
    Weekend(1 << 8),
    @SerializedName("512")
    CheckInOverDistance(1 << 9),
    @SerializedName("1024")
    CheckOutOverDistance(1 << 10),
    @SerializedName("2048")
    OverTimeItem(1 << 11),
    @SerializedName("4096")
    Workday(1 << 12),
    @SerializedName("8192")
    FinalClockIn(1 << 13),
    @SerializedName("16384")
    FinalClockOut(1 << 14)
    ;

    private int value;
    private static Map map = new HashMap<>();

    private enumAttendanceStatus(int value) {
        this.value = value;
    }

    static {
        for (enumAttendanceStatus enumValue : enumAttendanceStatus.values()) {
            map.put(enumValue.value, enumValue);
        }
    }

    /**
     * Matches only exact codes. A combination such as Late with CheckInOverDistance, 4 | 512 =
     * 516, is not a key and returns null. Single flags are found by masking, since 516 & 4 is
     * nonzero.
     */
    public static enumAttendanceStatus valueOf(int enumValue) {
        return (enumAttendanceStatus) map.get(enumValue);
    }

    public int getValue() {
        return value;
    }
}
