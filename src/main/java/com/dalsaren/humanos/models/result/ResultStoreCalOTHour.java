package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with the server's overtime hour calculation, as Result plus a
 * RequestStoreCalOTHourListOnlineDao under "Data".
 */
public class ResultStoreCalOTHour {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestStoreCalOTHourListOnlineDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestStoreCalOTHourListOnlineDao getStoreCalOTHourData() {
        return data;
    }
}
