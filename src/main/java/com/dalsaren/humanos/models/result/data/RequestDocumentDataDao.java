/*
 * Maps "Data" to a single document item, not a list, despite the plural names. Gson expects a JSON
 * object under that key.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.RequestDocumentItem;

public class RequestDocumentDataDao {

    @SerializedName("Data")
    private RequestDocumentItem requestDocumentItems;

    public RequestDocumentItem getRequestDocumentItems() {
        return requestDocumentItems;
    }

    public void setRequestDocumentItems(RequestDocumentItem requestDocumentItems) {
        this.requestDocumentItems = requestDocumentItems;
    }
}
