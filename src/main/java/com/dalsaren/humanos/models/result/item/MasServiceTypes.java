/*
 * Maps a service-type record from JSON through Gson and moves it between Android components as a
 * Parcelable. writeToParcel emits seven values in declaration order, skipping createTime, and the
 * Parcel constructor reads them back in that same order, so createTime is null after unparcelling.
 * Status fields such as isActive and isDeleted stay raw strings, and no method here interprets
 * them.
 */
package com.dalsaren.humanos.models.result.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MasServiceTypes implements Parcelable {

    @SerializedName("ServiceTypeID")
    private long serviceTypeID;
    @SerializedName("ServiceName")
    private String serviceName;
    @SerializedName("IsActive")
    private String isActive;
    @SerializedName("IsDeleted")
    private String isDeleted;
    /**
     * Primitive long fields (checkerUserID, serviceTypeOption and the ID above) default to 0 when
     * their key is missing.
     */
    @SerializedName("CheckerUserID")
    private long checkerUserID;
    @SerializedName("ServiceTypeOption")
    private long serviceTypeOption;
    @SerializedName("CreateTime")
    private Date createTime;
    @SerializedName("ChangeFromService")
    private String changeFromService;

    public MasServiceTypes() {
    }

    /**
     * Reads position by position; the longs in the first, fifth and sixth slots and the strings
     * between them must line up with writeToParcel, or values land in the wrong fields.
     */
    protected MasServiceTypes(Parcel in) {
        serviceTypeID = in.readLong();
        serviceName = in.readString();
        isActive = in.readString();
        isDeleted = in.readString();
        checkerUserID = in.readLong();
        serviceTypeOption = in.readLong();
        changeFromService = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate instances; createFromParcel delegates
     * to the Parcel constructor and newArray sizes typed arrays.
     */
    public static final Creator<MasServiceTypes> CREATOR = new Creator<MasServiceTypes>() {
        @Override
        public MasServiceTypes createFromParcel(Parcel in) {
            return new MasServiceTypes(in);
        }

        @Override
        public MasServiceTypes[] newArray(int size) {
            return new MasServiceTypes[size];
        }
    };

    public long getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(long serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getCheckerUserID() {
        return checkerUserID;
    }

    public void setCheckerUserID(long checkerUserID) {
        this.checkerUserID = checkerUserID;
    }

    public long getServiceTypeOption() {
        return serviceTypeOption;
    }

    public void setServiceTypeOption(long serviceTypeOption) {
        this.serviceTypeOption = serviceTypeOption;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getChangeFromService() {
        return changeFromService;
    }

    public void setChangeFromService(String changeFromService) {
        this.changeFromService = changeFromService;
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout shared with the Parcel constructor.
        dest.writeLong(serviceTypeID);
        dest.writeString(serviceName);
        dest.writeString(isActive);
        dest.writeString(isDeleted);
        dest.writeLong(checkerUserID);
        dest.writeLong(serviceTypeOption);
        dest.writeString(changeFromService);
    }
}
