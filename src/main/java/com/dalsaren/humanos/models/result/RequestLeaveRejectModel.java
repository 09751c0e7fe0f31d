/*
 * Represents one request to reject a leave. Gson fills it from the JSON keys named in
 * @SerializedName, and Android passes it between components through Parcelable. writeToParcel and
 * the Parcel constructor are a pair that write and read values in the same order, so a change to
 * one must be mirrored in the other or later values are read from the wrong positions. Dates
 * travel as epoch milliseconds, with -1 marking null. Two getters normalise raw server values: the
 * approval flag becomes a boolean, and a null task status becomes 0.
 */
package com.dalsaren.humanos.models.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RequestLeaveRejectModel implements Parcelable {
    @SerializedName("RequestLeaveRejectID")
    private long requestLeaveRejectId;
    @SerializedName("LeaveID")
    private long leaveId;
    @SerializedName("RequestLeaveRejectStatus")
    private int requestLeaveRejectStatus;
    @SerializedName("Reason")
    private String reason;
    @SerializedName("Note")
    private String note;
    @SerializedName("ApproveUserID")
    private int approveUserID;
    @SerializedName("ApproveTime")
    private Date approveTime;
    @SerializedName("LeaveTypeName")
    private String leaveTypeName;
    @SerializedName("StartDate")
    private Date startDate;
    @SerializedName("EndDate")
    private Date endDate;
    @SerializedName("LeaveReason")
    private String leaveReason;
    /**
     * Boxed, so a missing key stays null; getTaskStatus maps that null to 0.
     */
    @SerializedName("TaskStatus")
    private Integer taskStatus;
    @SerializedName("IsVisibleForApprove")
    private String isVisibleForApprove;

    @SerializedName("ReqPhotoFile")
    private String reqPhotoFile;

    @SerializedName("ReqFullName")
    private String reqFullName;

    public String getReqFullName() {
        return reqFullName;
    }

    public String getReqPhotoFile() {
        return reqPhotoFile;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. For example, the third value
     * read is an int because requestLeaveRejectStatus is the third value written.
     */
    public RequestLeaveRejectModel(Parcel in) {
        requestLeaveRejectId = in.readLong();
        leaveId = in.readLong();
        requestLeaveRejectStatus = in.readInt();
        reason = in.readString();
        note = in.readString();
        approveUserID = in.readInt();
        // -1 is the null marker written by writeToParcel, so a real date exactly one millisecond
        // before the epoch would come back as null.
        long tmpApproveTime = in.readLong();
        approveTime = tmpApproveTime != -1 ? new Date(tmpApproveTime) : null;
        leaveTypeName = in.readString();
        long tmpStartDate = in.readLong();
        startDate = tmpStartDate != -1 ? new Date(tmpStartDate) : null;
        long tmpEndDate = in.readLong();
        endDate = tmpEndDate != -1 ? new Date(tmpEndDate) : null;
        leaveReason = in.readString();
        isVisibleForApprove = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; it delegates to the
     * Parcel constructor above.
     */
    public static final Creator<RequestLeaveRejectModel> CREATOR = new Creator<RequestLeaveRejectModel>() {
        @Override
        public RequestLeaveRejectModel createFromParcel(Parcel in) {
            return new RequestLeaveRejectModel(in);
        }

        @Override
        public RequestLeaveRejectModel[] newArray(int size) {
            return new RequestLeaveRejectModel[size];
        }
    };

    /**
     * No-arg constructor, used by Gson when it creates instances and by callers building one by
     * hand.
     */
    public RequestLeaveRejectModel() {
    }

    public long getRequestLeaveRejectId() {
        return requestLeaveRejectId;
    }

    public void setRequestLeaveRejectId(long requestLeaveRejectId) {
        this.requestLeaveRejectId = requestLeaveRejectId;
    }

    public long getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(long leaveId) {
        this.leaveId = leaveId;
    }

    public int getRequestLeaveRejectStatus() {
        return requestLeaveRejectStatus;
    }

    public void setRequestLeaveRejectStatus(int requestLeaveRejectStatus) {
        this.requestLeaveRejectStatus = requestLeaveRejectStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getApproveUserID() {
        return approveUserID;
    }

    public void setApproveUserID(int approveUserID) {
        this.approveUserID = approveUserID;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    /**
     * True only for the exact string "Y"; null or any other value, including lowercase "y", gives
     * false.
     */
    public boolean getIsVisibleForApprove() {
        return isVisibleForApprove != null && isVisibleForApprove.equals("Y");
    }

    public void setIsVisibleForApprove(String isVisibleForApprove) {
        this.isVisibleForApprove = isVisibleForApprove;
    }

    /**
     * Never returns null: an absent TaskStatus yields 0, so callers can unbox the result without a
     * check.
     */
    public Integer getTaskStatus() {
        return taskStatus == null ? 0 : taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestLeaveRejectId);
        dest.writeLong(leaveId);
        dest.writeInt(requestLeaveRejectStatus);
        // Parcel.writeString accepts null, so the String fields need no null marker, unlike the
        // dates.
        dest.writeString(reason);
        dest.writeString(note);
        dest.writeInt(approveUserID);
        // writeLong cannot carry null, so a null date is written as -1 and the constructor turns
        // it back into null.
        dest.writeLong(approveTime != null ? approveTime.getTime() : -1);
        dest.writeString(leaveTypeName);
        dest.writeLong(startDate != null ? startDate.getTime() : -1);
        dest.writeLong(endDate != null ? endDate.getTime() : -1);
        dest.writeString(leaveReason);
        dest.writeString(isVisibleForApprove);
    }
}
