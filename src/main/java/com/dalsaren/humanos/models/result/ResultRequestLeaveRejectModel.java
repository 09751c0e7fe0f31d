package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with the reply to a leave rejection, as Result plus a
 * RequestLeaveRejectDataModel under "Data".
 */
public class ResultRequestLeaveRejectModel {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestLeaveRejectDataModel data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestLeaveRejectDataModel getRequestLeaveRejectDataDao() {
        return data;
    }
}
