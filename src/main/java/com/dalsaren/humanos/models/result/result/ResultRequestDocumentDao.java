/*
 * Wraps one response: Gson maps the JSON "Result" key to resultDao and the "Data" key to
 * requestDocumentDataDao, each with a getter and a setter.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.RequestDocumentDataDao;

public class ResultRequestDocumentDao {

    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestDocumentDataDao requestDocumentDataDao;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestDocumentDataDao getRequestDocumentDataDao() {
        return requestDocumentDataDao;
    }

    /**
     * Unlike the other response wrappers, this class has setters, so code can build or replace a
     * response's parts rather than only read what Gson parsed.
     */
    public void setResultDao(ResultDao resultDao) {
        this.resultDao = resultDao;
    }

    public void setRequestDocumentDataDao(RequestDocumentDataDao requestDocumentDataDao) {
        this.requestDocumentDataDao = requestDocumentDataDao;
    }
}
