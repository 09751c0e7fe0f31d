/*
 * Maps a service sub-type record from JSON through Gson and passes it between Android components
 * as a Parcelable. writeToParcel writes four values, two longs then two strings, and the Parcel
 * constructor reads them back in that order; createTime is not among them, so it is null on any
 * instance rebuilt from a parcel.
 */
package com.dalsaren.humanos.models.result.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MasServiceSubTypes implements Parcelable {

    /**
     * Primitive, so an absent key leaves 0 instead of null.
     */
    @SerializedName("ServiceSubTypeID")
    private long serviceSubTypeID;
    @SerializedName("ServiceTypeID")
    private long serviceTypeID;
    @SerializedName("ServiceSubTypeName")
    private String serviceSubTypeName;
    @SerializedName("CreateTime")
    private Date createTime;
    @SerializedName("ExternalLink")
    private String externalLink;

    /**
     * No-argument constructor used when building instances directly or through Gson; all fields
     * start at 0 or null.
     */
    public MasServiceSubTypes() {
    }

    /**
     * The read order must match writeToParcel exactly, since a Parcel holds values by position
     * rather than by name; swapping the two readLong calls would exchange the two IDs silently.
     */
    protected MasServiceSubTypes(Parcel in) {
        serviceSubTypeID = in.readLong();
        serviceTypeID = in.readLong();
        serviceSubTypeName = in.readString();
        externalLink = in.readString();
    }

    public static final Creator<MasServiceSubTypes> CREATOR = new Creator<MasServiceSubTypes>() {
        @Override
        public MasServiceSubTypes createFromParcel(Parcel in) {
            return new MasServiceSubTypes(in);
        }

        @Override
        public MasServiceSubTypes[] newArray(int size) {
            return new MasServiceSubTypes[size];
        }
    };

    public long getServiceSubTypeID() {
        return serviceSubTypeID;
    }

    public void setServiceSubTypeID(long serviceSubTypeID) {
        this.serviceSubTypeID = serviceSubTypeID;
    }

    public long getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(long serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getServiceSubTypeName() {
        return serviceSubTypeName;
    }

    public void setServiceSubTypeName(String serviceSubTypeName) {
        this.serviceSubTypeName = serviceSubTypeName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(serviceSubTypeID);
        dest.writeLong(serviceTypeID);
        dest.writeString(serviceSubTypeName);
        dest.writeString(externalLink);
    }
}
