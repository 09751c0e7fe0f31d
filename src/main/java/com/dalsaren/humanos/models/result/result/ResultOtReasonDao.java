/*
 * Response envelope: "Result" is read into a ResultDao and "Data" into a RequestOtReasonDataDao.
 * Each is null when its key is not in the JSON.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.RequestOtReasonDataDao;

public class ResultOtReasonDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestOtReasonDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestOtReasonDataDao getData() {
        return data;
    }
}
