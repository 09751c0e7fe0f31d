/*
 * Gson target for a response holding two arrays: "Data" becomes a list of
 * RequestStoreCalOTHourItem, and "OTRateAndCompLeaveRateData" becomes a list of
 * RequestOvertimeItem.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestStoreCalOTHourListOnlineDao {
    @SerializedName("Data")
    private List<RequestStoreCalOTHourItem> RequestStoreCalOTHourItem;

    /**
     * Either list stays null when its key is missing from the response.
     */
    @SerializedName("OTRateAndCompLeaveRateData")
    private List<RequestOvertimeItem> otRateAndCompLeaveRateData;

    public RequestStoreCalOTHourListOnlineDao() {
    }

    public List<RequestStoreCalOTHourItem> getRequestStoreCalOTHourItem() {
        return RequestStoreCalOTHourItem;
    }

    public void setRequestStoreCalOTHourItem(List<RequestStoreCalOTHourItem> requestStoreCalOTHourItem) {
        RequestStoreCalOTHourItem = requestStoreCalOTHourItem;
    }

    public List<RequestOvertimeItem> getOtRateAndCompLeaveRateData() {
        return otRateAndCompLeaveRateData;
    }

    public void setOtRateAndCompLeaveRateData(List<RequestOvertimeItem> otRateAndCompLeaveRateData) {
        this.otRateAndCompLeaveRateData = otRateAndCompLeaveRateData;
    }

}
