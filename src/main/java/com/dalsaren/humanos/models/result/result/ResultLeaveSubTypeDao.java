/*
 * Wraps one response: Gson maps the JSON "Result" key to resultDao and the "Data" key to a
 * LeaveTypeListDao, both exposed through getters only.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.LeaveTypeListDao;
import com.dalsaren.humanos.models.result.ResultDao;

public class ResultLeaveSubTypeDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private LeaveTypeListDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public LeaveTypeListDao getData() {
        return data;
    }
}
