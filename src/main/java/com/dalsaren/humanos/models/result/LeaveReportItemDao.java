/*
 * Read-only record filled by Gson with no setters; every field is kept as received.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

/**
 * One user on leave in the today leave report.
 */
public class LeaveReportItemDao {
    /**
     * Primitive long, so a missing UserId reads as 0.
     */
    @SerializedName("UserId")
    private long userId;

    /**
     * These JSON keys start lowercase, so SerializedName must match that exactly; the getters
     * getfName and getlName keep the same casing.
     */
    @SerializedName("fName")
    private String fName;

    @SerializedName("lName")
    private String lName;

    @SerializedName("ContactPhotoFile")
    private String contactPhotoFile;

    @SerializedName("LeaveName")
    private String leaveName;

    @SerializedName("LeaveText")
    private String leaveText;

    @SerializedName("Reason")
    private String reason;

    public long getUserId() {
        return userId;
    }

    public String getfName() {
        return fName;
    }

    public String getlName() {
        return lName;
    }

    public String getContactPhotoFile() {
        return contactPhotoFile;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public String getLeaveText() {
        return leaveText;
    }

    public String getReason() {
        return reason;
    }
}
