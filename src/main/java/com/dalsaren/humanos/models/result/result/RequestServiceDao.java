/*
 * Response envelope read by Gson: "Result" goes into a ResultDao and "Data" into a
 * RequestServiceDataDao. There are no setters, and a missing key leaves its getter returning null.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.RequestServiceDataDao;

public class RequestServiceDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private RequestServiceDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public RequestServiceDataDao getData() {
        return data;
    }
}
