/*
 * Gson fills this with the reply to a job photo upload, keeping only the Result block.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Callers read only the "Result" block of this response.
 */
public class ResultJobPhotoDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    public ResultDao getResultDao() {
        return resultDao;
    }
}
