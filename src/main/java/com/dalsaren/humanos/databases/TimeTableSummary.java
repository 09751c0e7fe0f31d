/*
 * Holds one labelled line of the day or overtime summary as Gson reads it; the class has only
 * getters.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the day or overtime summary that TimeAttendance/GetAttendanceSummanry returns under
 * "AttendanceList" and "OtList". It is a plain API model and has no table.
 */
public class TimeTableSummary {

    @SerializedName("TimeTableName")
    private String timeTableName;
    /**
     * Ready-made text, shown as it is.
     */
    @SerializedName("Progress")
    private String progress;
    /**
     * A missing PayAmount leaves 0.0, since the field is a primitive double.
     */
    @SerializedName("PayAmount")
    private double payAmount;

    public String getTimeTableName() {
        return timeTableName;
    }

    public String getProgress() {
        return progress;
    }

    public double getPayAmount() {
        return payAmount;
    }
}
