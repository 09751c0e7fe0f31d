package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with the overtime text for a task, as Result plus a RequestTaskHaveOvertimeDao
 * under "Data".
 */
public class ResultTaskHaveOvertimeText {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestTaskHaveOvertimeDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestTaskHaveOvertimeDao getRequestTaskHaveOvertime() {
        return data;
    }
}
