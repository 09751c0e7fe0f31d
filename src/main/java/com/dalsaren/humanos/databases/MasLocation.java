/*
 * Holds one location record that Gson fills from JSON using the SerializedName keys, that
 * MasLocationDao stores in the MAS_LOCATION table, and that Android passes between components as a
 * Parcelable. MasLocationDao builds instances with the thirteen-argument constructor or the
 * setters, following its table's column order. The Parcel constructor and writeToParcel must
 * handle the fourteen parcelled values in one identical sequence. The distance field has no column
 * in the DAO, so it survives parcelling but not a trip through the database. Each nullable Integer
 * or Long is written to a parcel as -1 when null.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MasLocation implements Parcelable {

    /**
     * Primary key; as a primitive it stays 0 when the no-arg constructor is used and nothing sets
     * it.
     */
    @SerializedName("LocationID")
    private long locationId;
    @SerializedName("LocationText")
    private String locationText;
    /**
     * Kept as a string flag rather than a boolean; this class never interprets its value.
     */
    @SerializedName("IsActive")
    private String isActive;
    /**
     * Coordinates are strings here and TEXT in the table; this class never parses them as numbers.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    @SerializedName("LocationType")
    private int locationType;
    @SerializedName("IsUsedForClockCheck")
    private String isUsedForClockCheck;
    @SerializedName("IsUsedForJobClockCheck")
    private String isUsedForJobClockCheck;
    /**
     * Nullable owner: null becomes SQL NULL in the database and -1 in a parcel.
     */
    @SerializedName("OwnerID")
    private Long ownerId;

    @SerializedName("QRCodeName")
    private String QRCodeName;

    @SerializedName("QRCodeText")
    private String QRCodeText;

    /**
     * Nullable; getQRCodeOptionValue reports null as 0.
     */
    @SerializedName("QRCodeOption")
    private Integer QRCodeOption;

    @SerializedName("ValidDistance")
    private Integer ValidDistance;

    /**
     * No-arg constructor that Gson can use before it sets fields from JSON.
     */
    public MasLocation() {
    }

    public MasLocation(long locationId) {
        this.locationId = locationId;
    }

    /**
     * Used by MasLocationDao.readEntity, with arguments in table column order; distance is not
     * among them, so it stays null.
     */
    public MasLocation(long locationId, String locationText, String isActive, String latitude, String longitude, int locationType, String isUsedForClockCheck, String isUsedForJobClockCheck, Long ownerId, String QRCodeName, String QRCodeText,Integer QRCodeOption, Integer validDistance) {
        this.locationId = locationId;
        this.locationText = locationText;
        this.isActive = isActive;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationType = locationType;
        this.isUsedForClockCheck = isUsedForClockCheck;
        this.isUsedForJobClockCheck = isUsedForJobClockCheck;
        this.ownerId = ownerId;
        this.QRCodeName = QRCodeName;
        this.QRCodeText = QRCodeText;
        this.QRCodeOption = QRCodeOption;
        this.ValidDistance = validDistance;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getIsUsedForClockCheck() {
        return isUsedForClockCheck;
    }

    public void setIsUsedForClockCheck(String isUsedForClockCheck) {
        this.isUsedForClockCheck = isUsedForClockCheck;
    }

    public String getIsUsedForJobClockCheck() {
        return isUsedForJobClockCheck;
    }

    public void setIsUsedForJobClockCheck(String isUsedForJobClockCheck) {
        this.isUsedForJobClockCheck = isUsedForJobClockCheck;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getQRCodeName() {
        return QRCodeName;
    }

    public void setQRCodeName(String QRCodeName) {
        this.QRCodeName = QRCodeName;
    }

    public String getQRCodeText() {
        return QRCodeText;
    }

    public void setQRCodeText(String QRCodeText) {
        this.QRCodeText = QRCodeText;
    }

    public Integer getQRCodeOption() {
        return QRCodeOption;
    }

    public void setQRCodeOption(Integer QRCodeOption) {
        this.QRCodeOption = QRCodeOption;
    }

    public Integer getValidDistance() {
        return ValidDistance;
    }

    public void setValidDistance(Integer validDistance) {
        ValidDistance = validDistance;
    }

    /**
     * Rebuilds an instance from writeToParcel output. A Parcel is positional with no field names,
     * so every read must match the write order exactly, or each later value lands in the wrong
     * field.
     */
    protected MasLocation(Parcel in) {
        locationId = in.readLong();
        locationText = in.readString();
        isActive = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        locationType = in.readInt();
        isUsedForClockCheck = in.readString();
        isUsedForJobClockCheck = in.readString();
        int tmpDistance = in.readInt();
        // -1 marks null: a null distance was written as -1 and becomes null here, so a real
        // distance of -1 also comes back as null.
        distance = tmpDistance == -1 ? null : tmpDistance;
        long tmpOwnerId = in.readLong();
        // Same -1 convention, read with readLong because the owner id was written with writeLong.
        ownerId = tmpOwnerId == -1 ? null : tmpOwnerId;
        int tmpValidDistance = in.readInt();
        ValidDistance = tmpValidDistance != -1 ? tmpValidDistance : null;
        QRCodeName = in.readString();
        QRCodeText = in.readString();
        int tmpQRCodeOption = in.readInt();
        QRCodeOption = tmpQRCodeOption != -1 ? tmpQRCodeOption : null;
    }

    /**
     * Writes in the order the Parcel constructor reads; ValidDistance comes before the QR code
     * strings, which is not declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(locationId);
        dest.writeString(locationText);
        dest.writeString(isActive);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(locationType);
        dest.writeString(isUsedForClockCheck);
        dest.writeString(isUsedForJobClockCheck);
        // Each nullable wrapper is unboxed with -1 for null: ownerId null writes -1L, and ownerId
        // 42 writes 42.
        dest.writeInt(distance == null ? -1 : distance);
        dest.writeLong(ownerId == null ? -1 : ownerId);
        dest.writeInt(ValidDistance == null ? -1 : ValidDistance);
        dest.writeString(QRCodeName);
        dest.writeString(QRCodeText);
        dest.writeInt(QRCodeOption == null ? -1 : QRCodeOption);
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this static field by name to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<MasLocation> CREATOR = new Parcelable.Creator<MasLocation>() {
        @Override
        public MasLocation createFromParcel(Parcel in) {
            return new MasLocation(in);
        }

        @Override
        public MasLocation[] newArray(int size) {
            return new MasLocation[size];
        }
    };

    /**
     * Kept only in memory and in parcels; MasLocationDao has no column for it, so entities built
     * by its readEntity start with null here.
     */
    private Integer distance;
    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * Gives callers a plain int: a null QRCodeOption yields 0, and 2 yields 2.
     */
    public int getQRCodeOptionValue() {
        return getQRCodeOption() != null? getQRCodeOption().intValue():0;
    }
}
