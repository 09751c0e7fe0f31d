package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

public class MasAutoLocationModel {
    @SerializedName("LocationText")
    private String locationText;

    public String getLocationText() {
        return locationText;
    }
}
