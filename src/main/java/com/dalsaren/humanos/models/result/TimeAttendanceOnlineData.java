/*
 * Holds an online attendance payload read by Gson: attendance records, attendance requests and two
 * counts. Only the counts have setters, so the two lists are set during deserialization and
 * exposed through getters alone.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.databases.TimeAttendance;

import java.util.List;

public class TimeAttendanceOnlineData {
    @SerializedName("TimeAttendanceList")
    private List<TimeAttendance> timeAttendanceList;

    @SerializedName("RequestAttendanceList")
    private List<RequestAttendanceItem> requestAttendanceList;

    /**
     * An int, so it reads 0 when "GetMyTaskCount" is absent from the JSON.
     */
    @SerializedName("GetMyTaskCount")
    private int myTaskCount;

    @SerializedName("GetMyJobCount")
    private int myJobCount;

    /**
     * Returns the field itself, so a caller's changes to the list are seen through this object.
     */
    public List<TimeAttendance> getTimeAttendanceList() {
        return timeAttendanceList;
    }

    public List<RequestAttendanceItem> getRequestAttendanceList() {
        return requestAttendanceList;
    }

    public int getMyTaskCount() {
        return myTaskCount;
    }

    public void setMyTaskCount(int myTaskCount) {
        this.myTaskCount = myTaskCount;
    }

    public int getMyJobCount() {
        return myJobCount;
    }

    public void setMyJobCount(int myJobCount) {
        this.myJobCount = myJobCount;
    }
}
