/*
 * One location choice with its id and text, read by Gson; the id is boxed, so a missing LocationID
 * reads as null.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

public class MasAutoLocationModel {
    @SerializedName("LocationID")
    private Long locationID;

    @SerializedName("LocationText")
    private String locationText;

    public Long getLocationID() {
        return locationID;
    }

    public String getLocationText() {
        return locationText;
    }
}
