/*
 * Holds two nullable integer IDs read from JSON by Gson, with no parcelling or serialization
 * support.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

/**
 * OptionTypeOvertimeModel.java
 *
 * Lay tham so ve hinh thuc tinh tien lam them tu API
 */
public class OptionTypeOvertimeModel {

    /**
     * Public as well as exposed by a getter and setter, so it can be changed directly; being an
     * Integer, it stays null when the key is absent.
     */
    @SerializedName("OTRateID")
    public Integer otRateID;
    @SerializedName("CompLeaveRateID")
    private Integer compLeaveRateID;

    public OptionTypeOvertimeModel() {
    }

    public Integer getOtRateID() {
        return otRateID;
    }

    public void setOtRateID(Integer otRateID) {
        this.otRateID = otRateID;
    }

    public Integer getCompLeaveRateID() {
        return compLeaveRateID;
    }

    public void setCompLeaveRateID(Integer compLeaveRateID) {
        this.compLeaveRateID = compLeaveRateID;
    }
}
