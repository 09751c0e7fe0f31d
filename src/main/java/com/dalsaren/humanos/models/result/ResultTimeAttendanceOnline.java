/*
 * Gson envelope pairing the shared "Result" block in ResultDao with a "Data" block in
 * TimeAttendanceOnlineData, exposed through getters only.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class ResultTimeAttendanceOnline {

    public ResultTimeAttendanceOnline() {
    }

    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private TimeAttendanceOnlineData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public TimeAttendanceOnlineData getData() {
        return data;
    }
}
