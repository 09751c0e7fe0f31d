/*
 * Gson puts "Result" into a ResultDao and "Data" into a RequestLoginDataDao. There are no setters,
 * and an absent key reads as null.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.RequestLoginDataDao;

public class ResultRequestLoginDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestLoginDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestLoginDataDao getData() {
        return data;
    }
}
