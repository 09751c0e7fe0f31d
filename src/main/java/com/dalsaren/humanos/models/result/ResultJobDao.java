package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with a job response, as the shared Result block and a JobDataDao under "Data".
 */
public class ResultJobDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private JobDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public JobDataDao getData() {
        return data;
    }
}
