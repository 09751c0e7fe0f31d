/*
 * Response envelope: "Result" maps to a ResultDao and "Data" to a ResultUsersLocationDataDao. Both
 * are set only by Gson and stay null when missing.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.ResultUsersLocationDataDao;

public class ResultUsersLocationDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ResultUsersLocationDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ResultUsersLocationDataDao getData() {
        return data;
    }
}
