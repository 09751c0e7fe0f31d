package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with the master section list, as the Result block and a MastSectionListData
 * under "Data".
 */
public class ResultMasSectionList {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private MastSectionListData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public MastSectionListData getData() {
        return data;
    }
}
