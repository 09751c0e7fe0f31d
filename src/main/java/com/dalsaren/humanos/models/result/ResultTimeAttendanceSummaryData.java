/*
 * Maps a time attendance summary response through Gson: three lists and one text value are filled
 * from the JSON keys named on each field and then read or replaced through plain accessors. The
 * attendance list and the overtime list share the TimeTableSummary element type, so only the JSON
 * key decides which list an entry lands in.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.databases.TimeAttendanceSummary;
import com.dalsaren.humanos.databases.TimeTableSummary;

import java.util.List;

public class ResultTimeAttendanceSummaryData {
    @SerializedName("TimeAttendanceSummaryList")
    private List<TimeAttendanceSummary> timeAttendanceSummaryList;

    @SerializedName("AttendanceList")
    private List<TimeTableSummary> timeTableList;

    /**
     * The JSON key "OtList" sets this field's value. Renaming the Java field keeps the mapping,
     * but editing the annotation string changes which key is read.
     */
    @SerializedName("OtList")
    private List<TimeTableSummary> overtimeList;

    /**
     * Held exactly as the server sends it; nothing here parses or formats it.
     */
    @SerializedName("OtSummaryText")
    private String otSummary;

    public List<TimeAttendanceSummary> getTimeAttendanceSummaryList() {
        return timeAttendanceSummaryList;
    }

    public void setTimeAttendanceSummaryList(List<TimeAttendanceSummary> timeAttendanceSummaryList) {
        this.timeAttendanceSummaryList = timeAttendanceSummaryList;
    }

    public List<TimeTableSummary> getTimeTableList() {
        return timeTableList;
    }

    public void setTimeTableList(List<TimeTableSummary> timeTableList) {
        this.timeTableList = timeTableList;
    }

    public List<TimeTableSummary> getOvertimeList() {
        return overtimeList;
    }

    public void setOvertimeList(List<TimeTableSummary> overtimeList) {
        this.overtimeList = overtimeList;
    }

    public String getOtSummary() {
        return otSummary;
    }

    public void setOtSummary(String otSummary) {
        this.otSummary = otSummary;
    }
}
