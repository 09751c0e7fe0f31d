/*
 * Gson fills this with one time attendance record, as Result plus a Data object holding a
 * TimeAttendance entity.
 */
package com.dalsaren.humanos.models.result;

import com.dalsaren.humanos.databases.TimeAttendance;
import com.google.gson.annotations.SerializedName;

public class ResultTimeAttendanceDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private TimeAttendanceData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public TimeAttendanceData getData() {
        return data;
    }

    public class TimeAttendanceData {
        /**
         * Holds a single TimeAttendance parsed straight into the database class; it stays null if
         * the inner "Data" is missing.
         */
        @SerializedName("Data")
        private TimeAttendance timeAttendance;

        public TimeAttendance getTimeAttendance() {
            return timeAttendance;
        }
    }
}
