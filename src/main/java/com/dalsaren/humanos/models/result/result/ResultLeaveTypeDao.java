/*
 * Response envelope: "Result" goes into a ResultDao and "Data" into a ResultLeaveTypeListDataDao.
 * Both fields are set only by Gson and are null when missing.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.ResultLeaveTypeListDataDao;

public class ResultLeaveTypeDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ResultLeaveTypeListDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ResultLeaveTypeListDataDao getData() {
        return data;
    }
}
