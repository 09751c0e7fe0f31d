/*
 * Gson target for the service type response: the JSON "Data" array is bound to a list of
 * MasServiceTypes. Callers can read or replace it through the accessors.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.MasServiceTypes;

import java.util.List;

public class ServiceTypesDataDao {

    @SerializedName(value = "Data")
    private List<MasServiceTypes> requestMasServiceTypesList;

    public ServiceTypesDataDao(){}

    public List<MasServiceTypes> getRequestMasServiceTypesList() {
        return requestMasServiceTypesList;
    }

    public void setRequestMasServiceTypesList(List<MasServiceTypes> requestMasServiceTypesList) {
        this.requestMasServiceTypesList = requestMasServiceTypesList;
    }
}
