package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with overtime requests read online, as Result plus a
 * RequestOvertimeDataListOnlineDao under "Data".
 */
public class ResultRequestOvertimeListOnlineDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestOvertimeDataListOnlineDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestOvertimeDataListOnlineDao getData() {
        return data;
    }
}
