/*
 * Maps a QR-code location record from JSON through Gson and implements Serializable, so the whole
 * object, Date included, can travel by Java serialization. It has no constructor of its own, so
 * Gson and callers use the default one, and every field starts at 0 or null.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class QrcodeLocationModel implements Serializable {
    /**
     * The long IDs are primitive, so an absent key yields 0 rather than null.
     */
    @SerializedName("QRCodeID")
    private long qrCodeID;
    //ID cua dia diem cham cong
    @SerializedName("LocationID")
    private long locationID;
    @SerializedName("TextCode")
    private String textCode;
    @SerializedName("AliasName")
    private String aliasName;
    @SerializedName("LocationText")
    private String locationText;
    @SerializedName("Note")
    private String note;
    /**
     * Parsed by Gson with the date format of the Gson instance in use.
     */
    @SerializedName("ExpireDate")
    private Date expireDate;
    /**
     * Kept as a raw string; no method here turns it into a boolean.
     */
    @SerializedName("IsActive")
    private String isActive;
    @SerializedName("CreateBy")
    private long createBy;

    public long getQrCodeID() {
        return qrCodeID;
    }

    public void setQrCodeID(long qrCodeID) {
        this.qrCodeID = qrCodeID;
    }

    public long getLocationID() {
        return locationID;
    }

    public void setLocationID(long locationID) {
        this.locationID = locationID;
    }

    public String getTextCode() {
        return textCode;
    }

    public void setTextCode(String textCode) {
        this.textCode = textCode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }
}
