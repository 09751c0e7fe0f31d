/*
 * Gson puts "Result" into a ResultDao and "Data" into DocumentTypeData, reached through
 * getDocumentTypeData. A missing key leaves its field null, and there are no setters.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.DocumentTypeData;

public class ResultDocumentTypeDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private DocumentTypeData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public DocumentTypeData getDocumentTypeData() {
        return data;
    }
}
