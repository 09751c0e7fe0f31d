/*
 * Wraps a response holding shift-change requests and the timetable list, mapped by Gson from
 * "RequestChangeShiftList" and "TimeTableList"; either list is null if its key is missing.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeShiftListDataOnline {
    @SerializedName("RequestChangeShiftList")
    private List<RequestChangeShiftModel> changeShiftList;
    @SerializedName("TimeTableList")
    private List<TimeTableModel> timeTableList;

    public List<RequestChangeShiftModel> getChangeShiftList() {
        return changeShiftList;
    }

    public List<TimeTableModel> getTimeTableList() {
        return timeTableList;
    }
}
