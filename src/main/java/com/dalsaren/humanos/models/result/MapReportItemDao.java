package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class MapReportItemDao {
    @SerializedName("FName")
    private String fName;

    @SerializedName("PhotoFile")
    private String photoFile;

    public String getFName() {
        return fName;
    }

    public String getPhotoFile() {
        return photoFile;
    }
}
