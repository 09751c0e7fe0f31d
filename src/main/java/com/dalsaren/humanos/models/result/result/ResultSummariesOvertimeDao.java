/*
 * Gson fills a ResultDao from "Result" and a ResultSummariesOvertimeDataDao from "Data". Callers
 * get null from either getter when its key is absent.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.ResultSummariesOvertimeDataDao;

public class ResultSummariesOvertimeDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ResultSummariesOvertimeDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ResultSummariesOvertimeDataDao getData() {
        return data;
    }
}
