/*
 * Represents a project in three forms: a Gson-mapped JSON object, a row handled by MasProjectDao,
 * and a Parcelable that Android can pass between components. writeToParcel and the Parcel
 * constructor form a pair that must list the four fields in the same order and with the same
 * types. CREATOR is what Android calls to rebuild instances from a Parcel.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Project master row, filled by Gson from the sync table "mas_projects" and sent back as JSON when
 * a project is created or edited. A projectId of 0 marks a project not yet saved on the server.
 */
public class MasProject implements Parcelable {

    @SerializedName("ProjectID")
    private long projectId;
    @SerializedName("ProjectName")
    private String projectName;
    @SerializedName("IconFileName")
    private String iconFileName;
    @SerializedName("IsActive")
    private String isActive;

    public MasProject() {
    }

    public MasProject(long projectId) {
        this.projectId = projectId;
    }

    public MasProject(long projectId, String projectName, String iconFileName, String isActive) {
        this.projectId = projectId;
        this.projectName = projectName;
        this.iconFileName = iconFileName;
        this.isActive = isActive;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MasProject(Parcel in) {
        // Any mismatch with writeToParcel shifts every later field; for example, projectName could
        // be read into iconFileName. Add new fields to both at the same position.
        projectId = in.readLong();
        projectName = in.readString();
        iconFileName = in.readString();
        isActive = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One writeLong, then three writeString calls; null strings are written as well and read
        // back as null.
        dest.writeLong(projectId);
        dest.writeString(projectName);
        dest.writeString(iconFileName);
        dest.writeString(isActive);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so it must
     * keep that name.
     */
    public static final Parcelable.Creator<MasProject> CREATOR = new Parcelable.Creator<MasProject>() {
        @Override
        public MasProject createFromParcel(Parcel in) {
            return new MasProject(in);
        }

        @Override
        public MasProject[] newArray(int size) {
            return new MasProject[size];
        }
    };
}
