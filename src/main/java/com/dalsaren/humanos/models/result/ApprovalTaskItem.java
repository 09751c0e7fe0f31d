/*
 * Holds one approval step exactly as Gson reads it, with getters only. Names come in paired T and
 * E fields that are kept apart, and the flag string is turned into a boolean only by its getter.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * One step of an approval chain. Serializable because it is passed in fragment arguments.
 */
public class ApprovalTaskItem implements Serializable {
    @SerializedName("AppTaskID")
    private int appTaskID;

    /**
     * Gson leaves an int field at 0 when its key is missing, so absent levels read as 0. An absent
     * TaskStatus also reads as 0, which is the first constant of enumTaskStatus.
     */
    @SerializedName("TaskLevel")
    private int taskLevel;

    /**
     * Used as an ordinal into enumTaskStatus.values().
     */
    @SerializedName("TaskStatus")
    private int taskStatus;

    @SerializedName("ApprovalLevel")
    private int approvalLevel;

    @SerializedName("SeqNo")
    private int seqNo;

    @SerializedName("FullNameT")
    private String fullNameT;

    @SerializedName("FullNameE")
    private String fullNameE;

    @SerializedName("ExtraFullnameT")
    private String extraFullnameT;

    @SerializedName("ExtraFullnameE")
    private String extraFullnameE;

    @SerializedName("EmployeeCode")
    private String employeeCode;

    @SerializedName("PhotoFile")
    private String photoFile;

    /**
     * Parsed with the date format of the Gson instance that reads this class; stays null when the
     * key is missing or null.
     */
    @SerializedName("ActionTime")
    private Date actionTime;

    @SerializedName("Description")
    private String description;

    /**
     * Kept as the raw flag string and read only through getIsFinishedFlow.
     */
    @SerializedName("IsFinishedFlow")
    private String isFinishedFlow;

    public int getAppTaskID() {
        return appTaskID;
    }

    public int getTaskLevel() {
        return taskLevel;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getApprovalLevel() {
        return approvalLevel;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getFullNameT() {
        return fullNameT;
    }

    public String getFullNameE() {
        return fullNameE;
    }

    public String getExtraFullnameT() {
        return extraFullnameT;
    }

    public String getExtraFullnameE() {
        return extraFullnameE;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public Date getActionTime() {
        return actionTime;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Only exactly "Y" is true.
     */
    public boolean getIsFinishedFlow() {
        // Calling equals on the literal means a null field gives false rather than a
        // NullPointerException.
        return "Y".equals(isFinishedFlow);
    }
}
