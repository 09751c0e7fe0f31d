/*
 * Gson target for the service request list response: the JSON "Data" array is bound to a list of
 * ResultRequestServiceModel. A setter lets callers replace it.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.ResultRequestServiceModel;

import java.util.List;

public class ServiceListDataDao {

    @SerializedName(value = "Data")
    private List<ResultRequestServiceModel> requestServiceList;

    public ServiceListDataDao(){}

    public List<ResultRequestServiceModel> getRequestServiceList() {
        return requestServiceList;
    }

    public void setRequestServiceList(List<ResultRequestServiceModel> requestServiceList) {
        this.requestServiceList = requestServiceList;
    }
}
