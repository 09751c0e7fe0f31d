package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with a server reply that may ask for confirmation, as Result plus
 * NeedConfirmDialogData under "Data".
 */
public class ResultNeedConfirmDialog {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private NeedConfirmDialogData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public NeedConfirmDialogData getData() {
        return data;
    }
}
