/*
 * Response whose "Data" is a JSON array, read directly into MasAutoLocationModel entries next to
 * the "Result" block. getData returns null, not an empty list, when "Data" is missing.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.item.MasAutoLocationModel;

import java.util.List;

public class ResultLocationDistanceListDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private List<MasAutoLocationModel> data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public List<MasAutoLocationModel> getData() {
        return data;
    }
}
