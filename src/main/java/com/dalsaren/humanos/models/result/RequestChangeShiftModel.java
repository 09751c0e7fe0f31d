/*
 * Holds one shift-change request as Gson reads it from JSON, with each field bound to the key in
 * its @SerializedName annotation, on top of what ContactReqInfo adds. The request pairs a
 * from-date, time table and attendance record with their to-side counterparts, and adds approval
 * and publish stamps. Most accessors return fields unchanged. The IsVisibleForApprove string is
 * turned into a boolean by its getter, while IsDeleted stays a raw string. Several ID fields are
 * primitive long but have Long getters and both Long and long setters, so boxing happens at the
 * accessors.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RequestChangeShiftModel extends ContactReqInfo {
    /**
     * Primitive long and int fields stay 0 when their JSON key is absent or null, so a 0 here
     * cannot be told apart from a missing value.
     */
    @SerializedName("ChangeShiftRequestID")
    private long changeShiftRequestID;
    @SerializedName("UserID")
    private long userID;
    @SerializedName("ChangeShiftStatus")
    private int changeShiftStatus;
    @SerializedName("ChangeShiftType")
    private int changeShiftType;
    @SerializedName("Note")
    private String note;
    @SerializedName("RequestTime")
    private Date requestTime;
    @SerializedName("FromDate")
    private Date fromDate;
    @SerializedName("FromTimeTableID")
    private long fromTimeTableID;
    @SerializedName("FromTimeAttendanceID")
    private long fromTimeAttendanceID;
    @SerializedName("ToDate")
    private Date toDate;
    @SerializedName("ToTimeAttendanceID")
    private long toTimeAttendanceID;
    @SerializedName("ToTimeTableID")
    private long toTimeTableID;
    @SerializedName("ApproveNote")
    private String approveNote;
    @SerializedName("ApproveBy")
    private long approveBy;
    @SerializedName("ApproveTime")
    private Date approveTime;
    @SerializedName("PublishBy")
    private long publishBy;
    @SerializedName("PublishTime")
    private Date publishTime;
    /**
     * Kept as the raw string from JSON; getIsVisibleForApprove converts it to a boolean.
     */
    @SerializedName("IsVisibleForApprove")
    private String isVisibleForApprove;
    /**
     * This flag has no boolean getter and is returned exactly as received.
     */
    @SerializedName("IsDeleted")
    private String isDeleted;
    @SerializedName("AppTaskID")
    private long appTaskID;
    @SerializedName("FromTimeCode")
    private String fromTimeCode;
    @SerializedName("ToTimeCode")
    private String toTimeCode;

    /**
     * True only for the exact, case-sensitive string "Y"; null, "N", "y" or any other value gives
     * false, so a missing key reads as not visible.
     */
    public boolean getIsVisibleForApprove() {
        return isVisibleForApprove != null && isVisibleForApprove.equals("Y");
    }

    public long getChangeShiftRequestID() {
        return changeShiftRequestID;
    }

    public void setChangeShiftRequestID(long changeShiftRequestID) {
        this.changeShiftRequestID = changeShiftRequestID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getChangeShiftStatus() {
        return changeShiftStatus;
    }

    public void setChangeShiftStatus(int changeShiftStatus) {
        this.changeShiftStatus = changeShiftStatus;
    }

    public int getChangeShiftType() {
        return changeShiftType;
    }

    public void setChangeShiftType(int changeShiftType) {
        this.changeShiftType = changeShiftType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * Autoboxes the primitive field, so the result is never null; an absent FromTimeTableID key
     * shows up as 0.
     */
    public Long getFromTimeTableID() {
        return fromTimeTableID;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException; a call with a primitive
     * long argument binds to the long overload further down instead.
     */
    public void setFromTimeTableID(Long fromTimeTableID) {
        this.fromTimeTableID = fromTimeTableID;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    /**
     * Same boxing rule as getFromTimeTableID: never null, and 0 when the key was missing.
     */
    public Long getToTimeTableID() {
        return toTimeTableID;
    }

    /**
     * Null throws NullPointerException on unboxing; primitive arguments go to
     * setToTimeTableID(long).
     */
    public void setToTimeTableID(Long toTimeTableID) {
        this.toTimeTableID = toTimeTableID;
    }

    public String getApproveNote() {
        return approveNote;
    }

    public void setApproveNote(String approveNote) {
        this.approveNote = approveNote;
    }

    /**
     * Returns 0 rather than null when no approver ID was sent, since the field is primitive.
     */
    public Long getApproveBy() {
        return approveBy;
    }

    /**
     * Null throws NullPointerException on unboxing; primitive arguments bind to
     * setApproveBy(long).
     */
    public void setApproveBy(Long approveBy) {
        this.approveBy = approveBy;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    /**
     * Like getApproveBy, this gives 0 rather than null when PublishBy is missing.
     */
    public Long getPublishBy() {
        return publishBy;
    }

    public void setPublishBy(Long publishBy) {
        this.publishBy = publishBy;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Returns the raw string, which may be null; callers have to compare it themselves.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getAppTaskID() {
        return appTaskID;
    }

    public void setAppTaskID(long appTaskID) {
        this.appTaskID = appTaskID;
    }

    public long getFromTimeAttendanceID() {
        return fromTimeAttendanceID;
    }

    public void setFromTimeAttendanceID(long fromTimeAttendanceID) {
        this.fromTimeAttendanceID = fromTimeAttendanceID;
    }

    /**
     * Primitive overload of setFromTimeTableID(Long); both write the same field.
     */
    public void setFromTimeTableID(long fromTimeTableID) {
        this.fromTimeTableID = fromTimeTableID;
    }

    public long getToTimeAttendanceID() {
        return toTimeAttendanceID;
    }

    public void setToTimeAttendanceID(long toTimeAttendanceID) {
        this.toTimeAttendanceID = toTimeAttendanceID;
    }

    public void setToTimeTableID(long toTimeTableID) {
        this.toTimeTableID = toTimeTableID;
    }

    public void setApproveBy(long approveBy) {
        this.approveBy = approveBy;
    }

    public void setPublishBy(long publishBy) {
        this.publishBy = publishBy;
    }

    /**
     * FromTimeCode and ToTimeCode have no setters, so their values come only from deserialization.
     */
    public String getFromTimeCode() {
        return fromTimeCode;
    }

    public String getToTimeCode() {
        return toTimeCode;
    }
}
