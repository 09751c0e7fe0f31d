/*
 * Gson maps "Result" to a ResultDao and "Data" to a ResultAuthorizeToSignDocsDataDao, which
 * getAuthorizeToSignDocsData returns. Either is null when the response omits its key, and nothing
 * changes them after parsing.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.ResultAuthorizeToSignDocsDataDao;

public class ResultAuthorizeToSignDocsDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ResultAuthorizeToSignDocsDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ResultAuthorizeToSignDocsDataDao getAuthorizeToSignDocsData() {
        return data;
    }
}
