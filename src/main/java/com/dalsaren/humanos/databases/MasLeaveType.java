/*
 * Holds one leave type as received from JSON via Gson and as stored by MasLeaveTypeDao: id, name,
 * active marker, sequence number and sex allowance. The boxed Integer fields let a missing JSON
 * value or a NULL column stay null instead of turning into 0.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

/**
 * Leave type master row, filled by Gson from the sync table "mas_leave_types". A null or 0
 * SexAllowance means the type is open to both sexes.
 */
public class MasLeaveType {

    @SerializedName("LeaveTypeID")
    private long leaveTypeId;
    @SerializedName("LeaveName")
    private String leaveName;
    @SerializedName("IsActive")
    private String isActive;
    /**
     * This is Integer rather than int so the DAO can bind NULL when no sequence number is set.
     * Callers that unbox it must check for null first.
     */
    @SerializedName("SeqNo")
    private Integer seqNo;
    @SerializedName("SexAllowance")
    private Integer sexAllowance;

    public MasLeaveType() {
    }

    public MasLeaveType(long leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    /**
     * The argument order matches the cursor column order that MasLeaveTypeDao.readEntity passes
     * in.
     */
    public MasLeaveType(long leaveTypeId, String leaveName, String isActive, Integer seqNo, Integer sexAllowance) {
        this.leaveTypeId = leaveTypeId;
        this.leaveName = leaveName;
        this.isActive = isActive;
        this.seqNo = seqNo;
        this.sexAllowance = sexAllowance;
    }

    public long getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(long leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public Integer getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(Integer seqNo) {
        this.seqNo = seqNo;
    }

    public Integer getSexAllowance() {
        return sexAllowance;
    }

    public void setSexAllowance(Integer sexAllowance) {
        this.sexAllowance = sexAllowance;
    }
}
