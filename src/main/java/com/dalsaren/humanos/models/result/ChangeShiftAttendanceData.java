/*
 * Pairs the attendance entries with the timetable list from one JSON response; both lists have
 * getters only and are null when their keys are absent.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeShiftAttendanceData {
    @SerializedName("TimeAttendanceList")
    private List<ChangShiftAttendanceModel> timeAttendanceList;
    @SerializedName("TimeTableList")
    private List<TimeTableModel> timeTableList;

    public List<ChangShiftAttendanceModel> getTimeAttendanceList() {
        return timeAttendanceList;
    }

    public List<TimeTableModel> getTimeTableList() {
        return timeTableList;
    }
}
