/*
 * "Result" maps to a ResultDao and "Data" to a RequestDocumentListOnlineDataDao, which
 * getRequestDocumentDataDao returns. Missing keys leave null, and only Gson writes the fields.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.RequestDocumentListOnlineDataDao;

public class ResultRequestDocumentListOnlineDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestDocumentListOnlineDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestDocumentListOnlineDataDao getRequestDocumentDataDao() {
        return data;
    }
}
