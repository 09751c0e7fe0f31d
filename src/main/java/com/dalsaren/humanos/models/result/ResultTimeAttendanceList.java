/*
 * Gson fills this with a list of time attendance records, as Result plus a Data object wrapping
 * the list.
 */
package com.dalsaren.humanos.models.result;

import com.dalsaren.humanos.databases.TimeAttendance;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultTimeAttendanceList {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private TimeAttendanceListData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public TimeAttendanceListData getData() {
        return data;
    }

    public class TimeAttendanceListData {
        /**
         * Unlike the other wrappers, the inner key here is "TimeAttendanceList", not "Data", so a
         * reply that nests the list under "Data" leaves this field null.
         */
        @SerializedName("TimeAttendanceList")
        private List<TimeAttendance> timeAttendanceList;

        public List<TimeAttendance> getTimeAttendanceList() {
            return timeAttendanceList;
        }
    }
}
