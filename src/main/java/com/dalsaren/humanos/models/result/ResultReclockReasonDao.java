package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this with re-clock reasons, as the Result block and a ReclockReasonDao under "Data".
 */
public class ResultReclockReasonDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ReclockReasonDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ReclockReasonDao getData() {
        return data;
    }
}
