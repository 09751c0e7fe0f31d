/*
 * Gson wrapper mapping the "Data" array to overtime reason items. The list is null when the
 * response omits that key.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.MasOtReasonDataItem;

import java.util.List;

public class RequestOtReasonDataDao {

    @SerializedName("Data")
    private List<MasOtReasonDataItem> masOtReasonDataItems;

    public List<MasOtReasonDataItem> getMasOtReasonDataItems() {
        return masOtReasonDataItems;
    }

    public void setMasOtReasonDataItems(List<MasOtReasonDataItem> masOtReasonDataItems) {
        this.masOtReasonDataItems = masOtReasonDataItems;
    }
}
