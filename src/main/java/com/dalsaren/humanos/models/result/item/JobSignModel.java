/*
 * Maps a JSON record with Gson, matching each annotated field to its key, and moves the same
 * record between Android components as a Parcelable. The Parcel constructor and writeToParcel form
 * one pair: writeToParcel emits nine values in a fixed order, and the constructor reads them back
 * in that same order, with CREATOR calling the constructor. clientCreateTime is not part of that
 * pair, so an instance rebuilt from a parcel has it null.
 */
package com.dalsaren.humanos.models.result.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * JobSignModel.java
 * Lop du lieu ky xac nhan lam viec tu bang jobsign
 */
public class JobSignModel implements Parcelable {

    @SerializedName("JobSignGuid")
    private String jobSignGuid;
    @SerializedName("JobGuid")
    private String jobGuid;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("FName")
    private String fName;
    @SerializedName("LName")
    private String lName;
    @SerializedName("ClientCreateTime")
    private Date clientCreateTime;
    @SerializedName("Rating")
    private Integer rating;
    @SerializedName("IsDeleted")
    private String isDeleted;
    /**
     * Primitive, so a JSON record without this key leaves it at 0 rather than null.
     */
    @SerializedName("LocalChangedType")
    private int localChangedType;
    private String fileNeedUpload;

    /**
     * Gson can build instances through this no-argument constructor, so fields whose keys are
     * absent keep their Java defaults.
     */
    public JobSignModel() {
    }

    protected JobSignModel(Parcel in) {
        jobSignGuid = in.readString();
        jobGuid = in.readString();
        fileName = in.readString();
        fName = in.readString();
        lName = in.readString();
        isDeleted = in.readString();
        localChangedType = in.readInt();
        fileNeedUpload = in.readString();
        // Rating is written as an int with -1 standing for null, so -1 maps back to null here; a
        // real rating of -1 would also come back as null.
        int tmpRating = in.readInt();
        rating = tmpRating == -1 ? null : tmpRating;
    }

    public static final Creator<JobSignModel> CREATOR = new Creator<JobSignModel>() {
        @Override
        public JobSignModel createFromParcel(Parcel in) {
            return new JobSignModel(in);
        }

        @Override
        public JobSignModel[] newArray(int size) {
            return new JobSignModel[size];
        }
    };

    public String getJobSignGuid() {
        return jobSignGuid;
    }

    public void setJobSignGuid(String jobSignGuid) {
        this.jobSignGuid = jobSignGuid;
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

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public Date getClientCreateTime() {
        return clientCreateTime;
    }

    public void setClientCreateTime(Date clientCreateTime) {
        this.clientCreateTime = clientCreateTime;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer Rating) {
        this.rating = Rating;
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
        dest.writeString(jobSignGuid);
        dest.writeString(jobGuid);
        dest.writeString(fileName);
        dest.writeString(fName);
        dest.writeString(lName);
        dest.writeString(isDeleted);
        dest.writeInt(localChangedType);
        dest.writeString(fileNeedUpload);
        // Must stay the last write, matching the last read in the Parcel constructor; the null
        // check means a null rating is never unboxed.
        dest.writeInt(rating == null ? -1 : rating);
    }
}
