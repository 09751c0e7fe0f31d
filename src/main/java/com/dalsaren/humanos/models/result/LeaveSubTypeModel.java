/*
 * Holds one leave sub-type as Gson reads it from JSON: a numeric id under "LeaveSubTypeID" and a
 * display name under "LeaveName", with getters only, so values are fixed once parsed.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because lists of it are put in dialog arguments.
 */
public class LeaveSubTypeModel implements Serializable {
    @SerializedName("LeaveSubTypeID")
    private long leaveSubTypeID;

    @SerializedName("LeaveName")
    private String leaveName;

    public long getLeaveSubTypeID() {
        return leaveSubTypeID;
    }

    public String getLeaveName() {
        return leaveName;
    }
}
