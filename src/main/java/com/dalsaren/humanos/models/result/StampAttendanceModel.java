/*
 * Carries one stamp request to the server: callers fill it through the setters and Gson writes
 * each field under the key in its annotation. Only the location id and identify type can be read
 * back in Java; the other fields go out in the JSON only.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the two-button clock stamp and the break stamp.
 */
public class StampAttendanceModel {
    /**
     * Offset from UTC in hours, for example 7.0.
     */
    @SerializedName("TimeZone")
    private double timeZone;

    /**
     * Value of enumSubmitClockTimeType.
     */
    @SerializedName("AttendanceType")
    private int attendanceType;

    /**
     * Primitive, so it is always sent, as 0 when no location was set.
     */
    @SerializedName("LocationID")
    private long locationID;

    @SerializedName("LocationIdentifyType")
    private int locationIdentifyType;

    /**
     * Kept as text rather than a number, so the caller decides the format and precision that goes
     * into the JSON.
     */
    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("Distance")
    private int distance;

    /**
     * Boxed, unlike the other numbers, so it can stay null instead of defaulting to 0.
     */
    @SerializedName("BeaconID")
    private Long beaconID;

    @SerializedName("Reason")
    private String reason;

    public void setTimeZone(double timeZone) {
        this.timeZone = timeZone;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public long getLocationID() {
        return locationID;
    }

    public void setLocationID(long locationID) {
        this.locationID = locationID;
    }

    public int getLocationIdentifyType() {
        return locationIdentifyType;
    }

    public void setLocationIdentifyType(int locationIdentifyType) {
        this.locationIdentifyType = locationIdentifyType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setBeaconID(Long beaconID) {
        this.beaconID = beaconID;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
