/*
 * Carries a substitute-shift request between Android components by writing and reading its fields
 * in one fixed order. writeToParcel appends the superclass state and then every field declared
 * here. The Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that
 * same sequence. Dates travel as their getTime() millisecond value, and strings pass through
 * writeString and readString. The no-argument constructor leaves long and int fields at 0 and
 * reference fields at null until Gson or the setters fill them.
 */
package com.dalsaren.humanos.models.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.result.ContactReqInfoParcel;

import java.util.Date;

/**
 * Substitute-shift request read from JSON by Gson and passed between components as a Parcelable,
 * its own fields after its superclass's.
 */
public class RequestSubstituteModel extends ContactReqInfoParcel implements Parcelable {

    /**
     * The superclass fields are read first, then these in the order writeToParcel writes them. A
     * date written as -1 is read back as null.
     */
    public RequestSubstituteModel(Parcel in) {
        // Reads the superclass's share of the parcel so that the cursor sits at substituteShiftID
        // when the reads below begin.
        super(in);
        // Each read here must match the type and position of its write in writeToParcel. Inserting
        // one readLong anywhere would shift every later value by one slot, for example putting
        // toUserID into fromUserID.
        substituteShiftID = in.readLong();
        appTaskID = in.readLong();
        fromUserID = in.readLong();
        toUserID = in.readLong();
        toTimeAttendanceID = in.readLong();
        isAllowForwardOT = in.readString();
        isDeleted = in.readString();
        // readInt pairs with writeInt for the status. Reading it as a long would consume bytes
        // belonging to requestNote.
        reqSubstituteStatus = in.readInt();
        requestNote = in.readString();
        requestBy = in.readLong();
        long tmpRequestTime = in.readLong();
        // -1 is the marker writeToParcel uses for a null Date; any other value becomes a Date with
        // that many milliseconds.
        requestTime = tmpRequestTime != -1 ? new Date(tmpRequestTime) : null;
        approveNote = in.readString();
        approveBy = in.readLong();
        long tmpApproveTime = in.readLong();
        approveTime = tmpApproveTime != -1 ? new Date(tmpApproveTime) : null;
        long tmpCreateTime = in.readLong();
        createTime = tmpCreateTime != -1 ? new Date(tmpCreateTime) : null;
        createBy = in.readLong();
        long tmpUpdateTime = in.readLong();
        updateTime = tmpUpdateTime != -1 ? new Date(tmpUpdateTime) : null;
        updateBy = in.readLong();
        long tmpOnDate = in.readLong();
        onDate = tmpOnDate != -1 ? new Date(tmpOnDate) : null;
        displayTimeTable = in.readString();
        long tmpValidClockInTime = in.readLong();
        validClockInTime = tmpValidClockInTime != -1 ? new Date(tmpValidClockInTime) : null;
        long tmpValidClockOutTime = in.readLong();
        validClockOutTime = tmpValidClockOutTime != -1 ? new Date(tmpValidClockOutTime) : null;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances, so renaming it
     * breaks unparcelling.
     */
    public static final Creator<RequestSubstituteModel> CREATOR = new Creator<RequestSubstituteModel>() {
        @Override
        public RequestSubstituteModel createFromParcel(Parcel in) {
            return new RequestSubstituteModel(in);
        }

        @Override
        public RequestSubstituteModel[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new RequestSubstituteModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must stay first so the order matches the Parcel constructor.
        super.writeToParcel(parcel, flags);
        // Same order as the constructor's reads: IDs, the two strings, the int status, then notes,
        // user IDs and dates interleaved.
        parcel.writeLong(substituteShiftID);
        parcel.writeLong(appTaskID);
        parcel.writeLong(fromUserID);
        parcel.writeLong(toUserID);
        parcel.writeLong(toTimeAttendanceID);
        parcel.writeString(isAllowForwardOT);
        parcel.writeString(isDeleted);
        parcel.writeInt(reqSubstituteStatus);
        parcel.writeString(requestNote);
        parcel.writeLong(requestBy);
        // A null requestTime is written as -1L, which the constructor turns back into null. A
        // non-null one is written as its millisecond value.
        parcel.writeLong(requestTime != null ? requestTime.getTime() : -1L);
        parcel.writeString(approveNote);
        parcel.writeLong(approveBy);
        parcel.writeLong(approveTime != null ? approveTime.getTime() : -1L);
        parcel.writeLong(createTime != null ? createTime.getTime() : -1L);
        parcel.writeLong(createBy);
        parcel.writeLong(updateTime != null ? updateTime.getTime() : -1L);
        parcel.writeLong(updateBy);
        parcel.writeLong(onDate != null ? onDate.getTime() : -1L);
        parcel.writeString(displayTimeTable);
        parcel.writeLong(validClockInTime != null ? validClockInTime.getTime() : -1L);
        parcel.writeLong(validClockOutTime != null ? validClockOutTime.getTime() : -1L);
    }

    /**
     * Used by Gson and by code that fills the object through setters; the parcel path uses the
     * constructor taking a Parcel instead.
     */
    public RequestSubstituteModel() {
    }

    /**
     * Primitive long, so a missing or null JSON value leaves 0 and no absent state can be
     * distinguished; the same holds for the other long and int fields.
     */
    @SerializedName("SubstituteShiftID")
    private long substituteShiftID;

    @SerializedName("AppTaskID")
    private long appTaskID;

    @SerializedName("FromUserID")
    private long fromUserID;

    @SerializedName("ToUserID")
    private long toUserID;

    @SerializedName("ToTimeAttendanceID")
    private long toTimeAttendanceID;

    /**
     * Flag kept as a raw string and passed through unchanged, including when null.
     */
    @SerializedName("IsAllowForwardOT")
    private String isAllowForwardOT;

    @SerializedName("IsDeleted")
    private String isDeleted;

    @SerializedName("ReqSubstituteStatus")
    private int reqSubstituteStatus;

    @SerializedName("RequestNote")
    private String requestNote;

    @SerializedName("RequestBy")
    private long requestBy;

    /**
     * Each Date is nullable, and the -1 encoding in writeToParcel exists so that null survives the
     * parcel round trip.
     */
    @SerializedName("RequestTime")
    private Date requestTime;

    @SerializedName("ApproveNote")
    private String approveNote;

    @SerializedName("ApproveBy")
    private long approveBy;

    @SerializedName("ApproveTime")
    private Date approveTime;

    @SerializedName("CreateTime")
    private Date createTime;

    @SerializedName("CreateBy")
    private long createBy;

    @SerializedName("UpdateTime")
    private Date updateTime;

    @SerializedName("UpdateBy")
    private long updateBy;

    @SerializedName("OnDate")
    private Date onDate;

    @SerializedName("DisplayTimeTable")
    private String displayTimeTable;

    @SerializedName("ValidClockInTime")
    private Date validClockInTime;

    @SerializedName("ValidClockOutTime")
    private Date validClockOutTime;


    public long getSubstituteShiftID() {
        return substituteShiftID;
    }

    public void setSubstituteShiftID(long substituteShiftID) {
        this.substituteShiftID = substituteShiftID;
    }

    public long getAppTaskID() {
        return appTaskID;
    }

    public void setAppTaskID(long appTaskID) {
        this.appTaskID = appTaskID;
    }

    public long getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(long fromUserID) {
        this.fromUserID = fromUserID;
    }

    public long getToUserID() {
        return toUserID;
    }

    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
    }

    public long getToTimeAttendanceID() {
        return toTimeAttendanceID;
    }

    public void setToTimeAttendanceID(long toTimeAttendanceID) {
        this.toTimeAttendanceID = toTimeAttendanceID;
    }

    public String getIsAllowForwardOT() {
        return isAllowForwardOT;
    }

    public void setIsAllowForwardOT(String isAllowForwardOT) {
        this.isAllowForwardOT = isAllowForwardOT;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getReqSubstituteStatus() {
        return reqSubstituteStatus;
    }

    public void setReqSubstituteStatus(int reqSubstituteStatus) {
        this.reqSubstituteStatus = reqSubstituteStatus;
    }

    public String getRequestNote() {
        return requestNote;
    }

    public void setRequestNote(String requestNote) {
        this.requestNote = requestNote;
    }

    public long getRequestBy() {
        return requestBy;
    }

    public void setRequestBy(long requestBy) {
        this.requestBy = requestBy;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    public String getApproveNote() {
        return approveNote;
    }

    public void setApproveNote(String approveNote) {
        this.approveNote = approveNote;
    }

    public long getApproveBy() {
        return approveBy;
    }

    public void setApproveBy(long approveBy) {
        this.approveBy = approveBy;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    public Date getOnDate() {
        return onDate;
    }

    public void setOnDate(Date onDate) {
        this.onDate = onDate;
    }

    public String getDisplayTimeTable() {
        return displayTimeTable;
    }

    public void setDisplayTimeTable(String displayTimeTable) {
        this.displayTimeTable = displayTimeTable;
    }

    public Date getValidClockInTime() {
        return validClockInTime;
    }

    public void setValidClockInTime(Date validClockInTime) {
        this.validClockInTime = validClockInTime;
    }

    public Date getValidClockOutTime() {
        return validClockOutTime;
    }

    public void setValidClockOutTime(Date validClockOutTime) {
        this.validClockOutTime = validClockOutTime;
    }
}
