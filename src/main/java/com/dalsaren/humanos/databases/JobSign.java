/*
 * Holds one job signature as a plain bean with three ways in and out. Gson fills it through the
 * SerializedName keys. JobSignDao writes it to and reads it from the JOB_SIGN table, keyed by
 * jobSignGuid. The Parcelable half lets it cross Android component boundaries. All three paths
 * carry the same eight fields, so a new field must be added to each of them and to the DAO's
 * column indices.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Signature attached to a job, keyed by its GUID. Rows come from the sync table "job_signs" and from
 * the job screen, which marks local changes with localChangedType (an enumLocalChangedType value)
 * and fileNeedUpload ("Y", "N" or "retry_upload"). fileNeedUpload is local only and, as in
 * JobSignModel, has no SerializedName.
 */
public class JobSign implements Parcelable {

    @SerializedName("JobSignGuid")
    private String jobSignGuid;
    @SerializedName("JobGuid")
    private String jobGuid;
    @SerializedName("FileName")
    private String fileName;
    /**
     * Held as a Date in memory, stored by JobSignDao as epoch milliseconds in an INTEGER column,
     * and parceled as a long.
     */
    @SerializedName("ClientCreateTime")
    private Date clientCreateTime;
    /**
     * Boxed so that a missing rating stays null through Gson, the database and the parcel alike.
     */
    @SerializedName("Rating")
    private Integer rating;
    @SerializedName("IsDeleted")
    private String isDeleted;
    /**
     * Primitive, so it reads 0 when the JSON omits it; the matching database column is declared
     * NOT NULL.
     */
    @SerializedName("LocalChangedType")
    private int localChangedType;
    private String fileNeedUpload;

    public JobSign() {
    }

    /**
     * Sets only the key; every other field keeps its default, which is null, or 0 for
     * localChangedType.
     */
    public JobSign(String jobSignGuid) {
        this.jobSignGuid = jobSignGuid;
    }

    public JobSign(String jobSignGuid, String jobGuid, String fileName, Date clientCreateTime, Integer rating, String isDeleted, int localChangedType, String fileNeedUpload) {
        this.jobSignGuid = jobSignGuid;
        this.jobGuid = jobGuid;
        this.fileName = fileName;
        this.clientCreateTime = clientCreateTime;
        this.rating = rating;
        this.isDeleted = isDeleted;
        this.localChangedType = localChangedType;
        this.fileNeedUpload = fileNeedUpload;
    }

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

    public Date getClientCreateTime() {
        return clientCreateTime;
    }

    public void setClientCreateTime(Date clientCreateTime) {
        this.clientCreateTime = clientCreateTime;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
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

    /**
     * Reads the fields in the order writeToParcel writes them. Dates travel as epoch milliseconds,
     * with -1 standing for null.
     */
    protected JobSign(Parcel in) {
        jobSignGuid = in.readString();
        jobGuid = in.readString();
        fileName = in.readString();
        // Example: a create time of 1500000000000 ms is written as that long and rebuilt here as
        // an equal Date.
        long clientCreateTimeTime = in.readLong();
        clientCreateTime = clientCreateTimeTime == -1 ? null : new Date(clientCreateTimeTime);
        // readValue pairs with the writeValue call in writeToParcel, which tags the value so that
        // a null rating survives the round trip.
        rating = (Integer) in.readValue(Integer.class.getClassLoader());
        isDeleted = in.readString();
        localChangedType = in.readInt();
        fileNeedUpload = in.readString();
    }

    /**
     * Must write in exactly the order the Parcel constructor reads, because a Parcel carries no
     * field names and a swap would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobSignGuid);
        dest.writeString(jobGuid);
        dest.writeString(fileName);
        dest.writeLong(clientCreateTime != null ? clientCreateTime.getTime() : -1);
        dest.writeValue(rating);
        dest.writeString(isDeleted);
        dest.writeInt(localChangedType);
        dest.writeString(fileNeedUpload);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name when rebuilding the object from a Parcel;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<JobSign> CREATOR = new Parcelable.Creator<JobSign>() {
        @Override
        public JobSign createFromParcel(Parcel in) {
            return new JobSign(in);
        }

        @Override
        public JobSign[] newArray(int size) {
            return new JobSign[size];
        }
    };
}
