/*
 * Gson maps "Result" to a ResultDao and "Data" to a ResultOptionTypeOvertimeDataDao. There are no
 * setters, and a missing key makes its getter return null.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.ResultOptionTypeOvertimeDataDao;

public class ResultOptionTypeOvertimeDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ResultOptionTypeOvertimeDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ResultOptionTypeOvertimeDataDao getData() {
        return data;
    }
}
