/*
 * Holds one leave request as a bean that Gson fills through the SerializedName keys and LeaveDao
 * stores in the LEAVE table, keyed by leaveId. Unlike JobSign and MasBeacon, it has no parcel
 * support.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Leave request row, filled by Gson from the sync table "leaves". leaveStatus holds an
 * enumLeaveStatus value, and a deleted leave is kept with IsDeleted "Y".
 */
public class Leave {

    /**
     * Primitive long, so a leave built with the no-argument constructor has id 0 until set;
     * LeaveDao copies the insert rowId back into it.
     */
    @SerializedName("LeaveID")
    private long leaveId;
    @SerializedName("UserID")
    private long userId;
    @SerializedName("LeaveTypeID")
    private long leaveTypeId;
    /**
     * Nullable, like endDate; LeaveDao stores it as epoch milliseconds and leaves the column NULL
     * when it is unset.
     */
    @SerializedName("StartDate")
    private Date startDate;
    @SerializedName("EndDate")
    private Date endDate;
    /**
     * Primitive int, so it reads 0 when the JSON omits it, and it always reaches the database as a
     * number.
     */
    @SerializedName("LeaveStatus")
    private int leaveStatus;
    @SerializedName("IsDeleted")
    private String isDeleted;

    public Leave() {
    }

    public Leave(long leaveId) {
        this.leaveId = leaveId;
    }

    public Leave(long leaveId, long userId, long leaveTypeId, Date startDate, Date endDate, int leaveStatus, String isDeleted) {
        this.leaveId = leaveId;
        this.userId = userId;
        this.leaveTypeId = leaveTypeId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.leaveStatus = leaveStatus;
        this.isDeleted = isDeleted;
    }

    public long getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(long leaveId) {
        this.leaveId = leaveId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(long leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(int leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}
