/*
 * Describes one photo attached to a job; Gson maps it from JSON through its @SerializedName keys,
 * and it passes between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle seven fields in the same order, and CREATOR rebuilds instances from a parcel.
 */
package com.dalsaren.humanos.models.result.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class JobPhotoModel implements Parcelable {

    @SerializedName("JobPhotoGuid")
    private String jobPhotoGuid;

    @SerializedName("JobGuid")
    private String jobGuid;

    @SerializedName("FileName")
    private String fileName;

    @SerializedName("Detail")
    private String detail;

    @SerializedName("ClientCreateTime")
    private Date clientCreateTime;

    @SerializedName("IsDeleted")
    private String isDeleted;

    /**
     * Primitive, so a missing LocalChangedType key leaves 0.
     */
    @SerializedName("LocalChangedType")
    private int localChangedType;

    private String fileNeedUpload;

    public JobPhotoModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. clientCreateTime is not among the parcelled
     * values, so an instance rebuilt here has it null.
     */
    protected JobPhotoModel(Parcel in) {
        jobPhotoGuid = in.readString();
        jobGuid = in.readString();
        fileName = in.readString();
        detail = in.readString();
        isDeleted = in.readString();
        localChangedType = in.readInt();
        fileNeedUpload = in.readString();
    }

    public static final Creator<JobPhotoModel> CREATOR = new Creator<JobPhotoModel>() {
        @Override
        public JobPhotoModel createFromParcel(Parcel in) {
            return new JobPhotoModel(in);
        }

        @Override
        public JobPhotoModel[] newArray(int size) {
            return new JobPhotoModel[size];
        }
    };

    public String getJobPhotoGuid() {
        return jobPhotoGuid;
    }

    public void setJobPhotoGuid(String jobPhotoGuid) {
        this.jobPhotoGuid = jobPhotoGuid;
    }

    public String getJobGuid() {
        return jobGuid;
    }

    public void setJobGuid(String jobGuid) {
        this.jobGuid = jobGuid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Date getClientCreateTime() {
        return clientCreateTime;
    }

    public void setClientCreateTime(Date clientCreateTime) {
        this.clientCreateTime = clientCreateTime;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getLocalChangedType() {
        return localChangedType;
    }

    public void setLocalChangedType(int localChangedType) {
        this.localChangedType = localChangedType;
    }

    public String getFileNeedUpload() {
        return fileNeedUpload;
    }

    public void setFileNeedUpload(String fileNeedUpload) {
        this.fileNeedUpload = fileNeedUpload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(jobPhotoGuid);
        dest.writeString(jobGuid);
        dest.writeString(fileName);
        dest.writeString(detail);
        dest.writeString(isDeleted);
        dest.writeInt(localChangedType);
        dest.writeString(fileNeedUpload);
    }

}
