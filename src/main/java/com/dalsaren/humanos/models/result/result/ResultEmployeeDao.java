/*
 * Parsed by Gson into a ResultDao from "Result" and a ResultEmployeeDataDao from "Data". There are
 * no setters, and absent keys read as null.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.ResultEmployeeDataDao;

public class ResultEmployeeDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ResultEmployeeDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ResultEmployeeDataDao getData() {
        return data;
    }
}
