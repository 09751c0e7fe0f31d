/*
 * Gson fills the "Result" block and a ResultConsentDaoData payload from "Data". Both stay null if
 * the server leaves their keys out, and nothing sets them afterwards.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.ResultConsentDaoData;

public class ResultConsentDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ResultConsentDaoData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ResultConsentDaoData getData() {
        return data;
    }
}
