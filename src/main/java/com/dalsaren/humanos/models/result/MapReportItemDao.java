/*
 * One person on the map report, holding the first name, the photo file and a position, all read
 * from JSON as plain strings.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class MapReportItemDao {
    @SerializedName("FName")
    private String fName;

    @SerializedName("PhotoFile")
    private String photoFile;

    /**
     * Latitude and longitude arrive as text, so a caller must parse them before placing a marker;
     * a missing key leaves either one null.
     */
    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    public String getFName() {
        return fName;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
