/*
 * Wraps one response: Gson fills resultDao from the JSON "Result" key and data, a
 * ResultBulkOvertimeDataDao, from the "Data" key, read through getters only.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.ResultBulkOvertimeDataDao;

public class ResultBulkOvertimeDao {

    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ResultBulkOvertimeDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ResultBulkOvertimeDataDao getData() {
        return data;
    }
}
