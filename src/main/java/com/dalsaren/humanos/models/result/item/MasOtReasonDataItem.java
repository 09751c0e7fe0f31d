/*
 * Maps a JSON record with the OTReason keys through Gson into plain getters and setters, and
 * implements Serializable so the whole object can travel by Java serialization.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MasOtReasonDataItem implements Serializable {

    /**
     * The JSON keys use an upper-case OT prefix while the Java fields use Ot, so the annotations,
     * not the field names, decide the match.
     */
    @SerializedName("OTReasonID")
    private long OtReasonID;
    @SerializedName("OTReason")
    private String OtReason;
    @SerializedName("OTReasonDesc")
    private String OtReasonDesc;
    /**
     * Primitive long fields stay 0 when their key is missing from the JSON, so 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("OTReasonType")
    private long OtReasonType;
    @SerializedName("ClientID")
    private long clientID;
    @SerializedName("IsDeleted")
    private String isDeleted;
    @SerializedName("UpdateBy")
    private long updateBy;

    public long getOtReasonID() {
        return OtReasonID;
    }

    public void setOtReasonID(long otReasonID) {
        OtReasonID = otReasonID;
    }

    public String getOtReason() {
        return OtReason;
    }

    public void setOtReason(String otReason) {
        OtReason = otReason;
    }

    public String getOtReasonDesc() {
        return OtReasonDesc;
    }

    public void setOtReasonDesc(String otReasonDesc) {
        OtReasonDesc = otReasonDesc;
    }

    public long getOtReasonType() {
        return OtReasonType;
    }

    public void setOtReasonType(long otReasonType) {
        OtReasonType = otReasonType;
    }

    public long getClientID() {
        return clientID;
    }

    public void setClientID(long clientID) {
        this.clientID = clientID;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }
}
