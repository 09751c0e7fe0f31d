package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with a contact detail list, as the Result block and a ContactDetailListData
 * under "Data".
 */
public class ResultContactDetailList {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ContactDetailListData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ContactDetailListData getData() {
        return data;
    }
}
