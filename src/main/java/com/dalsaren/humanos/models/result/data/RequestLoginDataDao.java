/*
 * Gson wrapper mapping the "Data" object to one login request model. It stays null if the key is
 * absent.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.RequestLoginModel;

public class RequestLoginDataDao {
    @SerializedName("Data")
    private RequestLoginModel requestLoginModel;

    public RequestLoginModel getRequestLoginModel() {
        return requestLoginModel;
    }

    public void setRequestLoginModel(RequestLoginModel requestLoginModel) {
        this.requestLoginModel = requestLoginModel;
    }
}
