/*
 * Gson fills this with today's attendance report, keeping the rows as a raw JSON array for the
 * caller to parse.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class ResultTodayAttendanceReportDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private TodayAttendanceReportData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    /**
     * Named for the wrapper rather than getData, yet it returns the whole "Data" object.
     */
    public TodayAttendanceReportData getTodayAttendanceReportDataDao() {
        return data;
    }

    /**
     * Each element is one AttendanceReportUserDao, parsed by the caller.
     */
    public class TodayAttendanceReportData {
        /**
         * Kept as a JsonArray so each element can be converted on its own; a missing key leaves
         * this null, not an empty array.
         */
        @SerializedName("Data")
        private JsonArray attendanceData;

        public JsonArray getAttendanceData() {
            return attendanceData;
        }
    }
}
