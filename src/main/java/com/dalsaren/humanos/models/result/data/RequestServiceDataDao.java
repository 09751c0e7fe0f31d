/*
 * Gson wrapper mapping "Data" to a single request service result model. The getter returns it as
 * stored, and the setter replaces it without checks.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.ResultRequestServiceModel;

public class RequestServiceDataDao {

    @SerializedName("Data")
    private ResultRequestServiceModel requestResultRequestServiceModel;

    public ResultRequestServiceModel getRequestResultRequestServiceModel() {
        return requestResultRequestServiceModel;
    }

    public void setRequestResultRequestServiceModel(ResultRequestServiceModel requestResultRequestServiceModel) {
        this.requestResultRequestServiceModel = requestResultRequestServiceModel;
    }
}
