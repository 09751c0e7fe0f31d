/*
 * Holds one beacon master row as a bean with three paths. Gson fills it through the SerializedName
 * keys. MasBeaconDao stores it in the MAS_BEACON table, keyed by beaconId. The Parcelable half
 * carries it between Android components. The parcel constructor and writeToParcel must list the
 * nine fields in the same order, because a Parcel carries no names. The same order is used by the
 * DAO columns.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Beacon master row, filled by Gson from the sync table "mas_beacons". A beacon is matched by its
 * major and minor values and belongs to the location in locationId.
 */
public class MasBeacon implements Parcelable {

    @SerializedName("BeaconID")
    private long beaconId;
    @SerializedName("Uuid")
    private String uuid;
    /**
     * majorValue and minorValue are primitive ints, so every beacon has both, and each defaults to
     * 0 when the JSON omits it.
     */
    @SerializedName("MajorValue")
    private int majorValue;
    @SerializedName("MinorValue")
    private int minorValue;
    /**
     * Boxed so that a beacon with no location stays null; the parcel keeps that null by pairing
     * writeValue with readValue.
     */
    @SerializedName("LocationID")
    private Long locationId;
    @SerializedName("BeaconName")
    private String beaconName;
    @SerializedName("IsActive")
    private String isActive;
    @SerializedName("Param1")
    private String param1;
    @SerializedName("Param2")
    private String param2;

    public MasBeacon() {
    }

    /**
     * Sets only the key; the other fields keep their defaults, which are null, or 0 for the major
     * and minor values.
     */
    public MasBeacon(long beaconId) {
        this.beaconId = beaconId;
    }

    public MasBeacon(long beaconId, String uuid, int majorValue, int minorValue, Long locationId, String beaconName, String isActive, String param1, String param2) {
        this.beaconId = beaconId;
        this.uuid = uuid;
        this.majorValue = majorValue;
        this.minorValue = minorValue;
        this.locationId = locationId;
        this.beaconName = beaconName;
        this.isActive = isActive;
        this.param1 = param1;
        this.param2 = param2;
    }

    public long getBeaconId() {
        return beaconId;
    }

    public void setBeaconId(long beaconId) {
        this.beaconId = beaconId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMajorValue() {
        return majorValue;
    }

    public void setMajorValue(int majorValue) {
        this.majorValue = majorValue;
    }

    public int getMinorValue() {
        return minorValue;
    }

    public void setMinorValue(int minorValue) {
        this.minorValue = minorValue;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public String getBeaconName() {
        return beaconName;
    }

    public void setBeaconName(String beaconName) {
        this.beaconName = beaconName;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MasBeacon(Parcel in) {
        // Reads in exactly the order of writeToParcel: a long, a string, two ints, a tagged Long,
        // then four strings.
        beaconId = in.readLong();
        uuid = in.readString();
        majorValue = in.readInt();
        minorValue = in.readInt();
        locationId = (Long) in.readValue(Long.class.getClassLoader());
        beaconName = in.readString();
        isActive = in.readString();
        param1 = in.readString();
        param2 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read back at the same position in the Parcel constructor,
        // or every later field shifts.
        dest.writeLong(beaconId);
        dest.writeString(uuid);
        dest.writeInt(majorValue);
        dest.writeInt(minorValue);
        dest.writeValue(locationId);
        dest.writeString(beaconName);
        dest.writeString(isActive);
        dest.writeString(param1);
        dest.writeString(param2);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name when rebuilding a MasBeacon from a Parcel;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<MasBeacon> CREATOR = new Parcelable.Creator<MasBeacon>() {
        @Override
        public MasBeacon createFromParcel(Parcel in) {
            return new MasBeacon(in);
        }

        @Override
        public MasBeacon[] newArray(int size) {
            return new MasBeacon[size];
        }
    };
}
