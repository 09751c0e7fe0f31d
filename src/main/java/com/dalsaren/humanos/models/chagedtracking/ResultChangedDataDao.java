/*
 * Reuses LoginDataDao for Data, so this result and the login result share one shape; either field
 * is null when its key is missing from the JSON.
 */
package com.dalsaren.humanos.models.chagedtracking;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.LoginDataDao;
import com.dalsaren.humanos.models.result.ResultDao;

/**
 * Envelope of Main/GetChanged. Data has the login data's shape, of which ServerVersion and
 * ChangedData are read.
 */
public class ResultChangedDataDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private LoginDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public LoginDataDao getData() {
        return data;
    }
}
