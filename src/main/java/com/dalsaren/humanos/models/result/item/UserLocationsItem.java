/*
 * Gson sets the boxed id from "LocationID", so a missing key yields null instead of 0.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

/**
 * A location assigned to the user; the id refers to a row of mas_locations.
 */
public class UserLocationsItem {
    @SerializedName("LocationID")
    private Long locationID;

    public Long getLocationID() {
        return locationID;
    }
}
