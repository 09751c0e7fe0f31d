package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with the server's approver list, as the shared Result block and an
 * ApproverListData under "Data".
 */
public class ResultApproverList {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ApproverListData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ApproverListData getData() {
        return data;
    }
}
