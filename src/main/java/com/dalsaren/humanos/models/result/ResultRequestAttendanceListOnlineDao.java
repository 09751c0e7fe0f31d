package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with attendance requests read online, as Result plus a
 * RequestAttendanceDataListOnlineDao under "Data".
 */
public class ResultRequestAttendanceListOnlineDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestAttendanceDataListOnlineDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestAttendanceDataListOnlineDao getData() {
        return data;
    }
}
