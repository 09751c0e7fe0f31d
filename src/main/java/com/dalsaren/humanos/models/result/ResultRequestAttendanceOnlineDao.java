package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with one attendance request read online, as Result plus a
 * RequestAttendanceOnlineDao under "Data".
 */
public class ResultRequestAttendanceOnlineDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestAttendanceOnlineDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestAttendanceOnlineDao getRequestAttendanceDao() {
        return data;
    }
}
