/*
 * Wraps one response: Gson maps the JSON "Result" key to resultDao and the "Data" key to a
 * JobListData, both read-only through getters.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.JobListData;

public class ResultJob {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private JobListData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public JobListData getData() {
        return data;
    }
}
