/*
 * Carries one job photo between the JOB_PHOTO table, Gson and Android parcels: JobPhotoDao builds
 * it through the seven-argument constructor or its setters, Gson fills the annotated fields, and
 * writeToParcel with the Parcel constructor copies it between components. The parcel layout is
 * nothing but the write order, so a new field has to be written and read at the same position in
 * both methods.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Photo attached to a job, keyed by its GUID. Rows come from the sync table "job_photos" and from
 * the job screen, which marks local changes with localChangedType (an enumLocalChangedType value)
 * and fileNeedUpload ("Y", "N" or "retry_upload"). fileNeedUpload is local only and, as in
 * JobPhotoModel, has no SerializedName.
 */
public class JobPhoto implements Parcelable {

    @SerializedName("JobPhotoGuid")
    private String jobPhotoGuid;
    @SerializedName("JobGuid")
    private String jobGuid;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("ClientCreateTime")
    private Date clientCreateTime;
    @SerializedName("IsDeleted")
    private String isDeleted;
    /**
     * Primitive int, so a JSON object without LocalChangedType leaves it at 0, and the DAO always
     * has a number to store for it.
     */
    @SerializedName("LocalChangedType")
    private int localChangedType;
    private String fileNeedUpload;

    public JobPhoto() {
    }

    public JobPhoto(String jobPhotoGuid) {
        this.jobPhotoGuid = jobPhotoGuid;
    }

    /**
     * Argument order matches the table's column order, which is the order JobPhotoDao.readEntity
     * passes them in.
     */
    public JobPhoto(String jobPhotoGuid, String jobGuid, String fileName, Date clientCreateTime, String isDeleted, int localChangedType, String fileNeedUpload) {
        this.jobPhotoGuid = jobPhotoGuid;
        this.jobGuid = jobGuid;
        this.fileName = fileName;
        this.clientCreateTime = clientCreateTime;
        this.isDeleted = isDeleted;
        this.localChangedType = localChangedType;
        this.fileNeedUpload = fileNeedUpload;
    }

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

    /**
     * Reads the fields in the order writeToParcel writes them. Dates travel as epoch milliseconds,
     * with -1 standing for null.
     */
    protected JobPhoto(Parcel in) {
        // Strings may be null; Parcel's writeString and readString carry null through unchanged.
        jobPhotoGuid = in.readString();
        jobGuid = in.readString();
        fileName = in.readString();
        long clientCreateTimeTime = in.readLong();
        clientCreateTime = clientCreateTimeTime == -1 ? null : new Date(clientCreateTimeTime);
        isDeleted = in.readString();
        // Each read here must match the type and position of its write in writeToParcel; a
        // mismatch misreads every field after it.
        localChangedType = in.readInt();
        fileNeedUpload = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobPhotoGuid);
        dest.writeString(jobGuid);
        dest.writeString(fileName);
        dest.writeLong(clientCreateTime != null ? clientCreateTime.getTime() : -1);
        dest.writeString(isDeleted);
        dest.writeInt(localChangedType);
        dest.writeString(fileNeedUpload);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android unparcels through a public static field with exactly this name; newArray lets it
     * build typed arrays when an array or list of photos is unparceled.
     */
    public static final Parcelable.Creator<JobPhoto> CREATOR = new Parcelable.Creator<JobPhoto>() {
        @Override
        public JobPhoto createFromParcel(Parcel in) {
            return new JobPhoto(in);
        }

        @Override
        public JobPhoto[] newArray(int size) {
            return new JobPhoto[size];
        }
    };
}
