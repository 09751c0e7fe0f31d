/*
 * Wraps one response: Gson fills resultDao from the JSON "Result" key and data from the "Data"
 * key, and both are exposed through getters only.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.AssignedJobDetailsData;

public class ResultAssignedJobDetails {

    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private AssignedJobDetailsData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public AssignedJobDetailsData getData() {
        return data;
    }
}
