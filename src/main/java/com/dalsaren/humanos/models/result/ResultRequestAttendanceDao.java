/*
 * Gson fills this with one attendance request, as Result plus a Data object holding a
 * RequestAttendance entity.
 */
package com.dalsaren.humanos.models.result;

import com.dalsaren.humanos.databases.RequestAttendance;
import com.google.gson.annotations.SerializedName;

public class ResultRequestAttendanceDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestAttendanceData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestAttendanceData getData() {
        return data;
    }

    public class RequestAttendanceData {
        /**
         * Parsed straight into the RequestAttendance database class, so the reply's keys must
         * match that class's mappings.
         */
        @SerializedName("Data")
        private RequestAttendance requestAttendance;

        public RequestAttendance getRequestAttendance() {
            return requestAttendance;
        }
    }
}
