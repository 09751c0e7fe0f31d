package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with the master department list, as the Result block and a
 * MastDepartmentListData under "Data".
 */
public class ResultMasDepartmentList {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private MastDepartmentListData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public MastDepartmentListData getData() {
        return data;
    }
}
