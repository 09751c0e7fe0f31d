/*
 * Response whose "Data" is a JSON array, read straight into a list of MasAutoLocationDistanceModel
 * routes beside the "Result" object. The list is null, not empty, when "Data" is absent.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.item.MasAutoLocationDistanceModel;

import java.util.List;

public class ResultAutoLocationDistanceDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private List<MasAutoLocationDistanceModel> data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public List<MasAutoLocationDistanceModel> getData() {
        return data;
    }
}
