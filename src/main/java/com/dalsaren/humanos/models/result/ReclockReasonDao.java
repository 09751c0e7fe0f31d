/*
 * Wraps the list of reclock reasons decoded from the Data key. The getter and setter pass the same
 * list reference without copying.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReclockReasonDao {

    @SerializedName("Data")
    private List<ReclockReason> reasonItems;

    public List<ReclockReason> getReasonItems() {
        return reasonItems;
    }

    public void setReasonItems(List<ReclockReason> reasonItems) {
        this.reasonItems = reasonItems;
    }
}
