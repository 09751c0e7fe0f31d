/*
 * Gson target for the service sub-type response: the JSON "Data" array is bound to a list of
 * MasServiceSubTypes. The list is null if the key is missing.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.MasServiceSubTypes;

import java.util.List;

public class ServiceSubTypesDataDao {

    @SerializedName(value = "Data")
    private List<MasServiceSubTypes> requestServiceSubTypesList;

    public ServiceSubTypesDataDao() {}

    public List<MasServiceSubTypes> getRequestServiceSubTypesList() {
        return requestServiceSubTypesList;
    }

    public void setRequestServiceSubTypesList(List<MasServiceSubTypes> requestServiceSubTypesList) {
        this.requestServiceSubTypesList = requestServiceSubTypesList;
    }
}
