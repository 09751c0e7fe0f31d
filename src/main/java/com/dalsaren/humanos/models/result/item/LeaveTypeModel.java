/*
 * Maps one leave-type record from JSON through Gson and carries it across Android components as a
 * Parcelable. Nullable numeric fields travel through writeValue and readValue, which tag each
 * value with its type so null survives the round trip, while the primitive minLeaveUnit and
 * minLeave use writeInt and writeDouble. Several flag fields arrive as strings and are turned into
 * booleans by their getters; others have no setter and are filled only by Gson or the Parcel
 * constructor.
 */
package com.dalsaren.humanos.models.result.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * LeaveTypeModel.java
 *
 * Chua thong tin phep nghi
 */
public class LeaveTypeModel implements Parcelable {

    @SerializedName("LeaveTypeID")
    private Long LeaveTypeId;
    @SerializedName("LeaveName")
    private String leaveName;
    @SerializedName("OnYear")
    private Integer onYear;
    @SerializedName("IsControlDisease")
    private String isControlDisease;
    @SerializedName("IsAnnualLeave")
    private String isAnnualLeave;
    @SerializedName("IsAllowHalfDayLeave")
    private String isAllowHalfDayLeave;
    @SerializedName("LeaveFlag")
    private Integer leaveFlag;
    @SerializedName("IsDisplayAnnualLeave")
    private String isDisplayAnnualLeave;
    /**
     * Primitive fields default to 0 when the JSON lacks their key, unlike the boxed fields above,
     * which stay null.
     */
    @SerializedName("MinLeaveUnit")
    private int minLeaveUnit;
    @SerializedName("MinLeave")
    private double minLeave;
    @SerializedName("RequiredDoc")
    private Integer requiredDoc;
    @SerializedName("Note")
    private String note;

    public LeaveTypeModel() {

    }

    public Long getLeaveTypeId() {
        return LeaveTypeId;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public Integer getOnYear() {
        return onYear;
    }

    /**
     * Returns the raw string, unlike the three flag getters below that compare against "Y".
     */
    public String getIsAllowHalfDayLeave() {
        return isAllowHalfDayLeave;
    }

    public Integer getLeaveFlag() {
        return leaveFlag;
    }

    /**
     * Only the exact string "Y" yields true; null, "N", "y" or any other value yields false, since
     * equals is case-sensitive.
     */
    public boolean getIsControlDisease() {
        return isControlDisease == null ? false : isControlDisease.equals("Y");
    }

    /**
     * Returns a boxed Boolean but is never null here, because the null case is mapped to false
     * before boxing.
     */
    public Boolean getIsAnnualLeave() {
        return isAnnualLeave == null ? false : isAnnualLeave.equals("Y");
    }

    public boolean getIsDisplayAnnualLeave() {
        return isDisplayAnnualLeave == null ? false : isDisplayAnnualLeave.equals("Y");
    }

    public int getMinLeaveUnit() {
        return minLeaveUnit;
    }

    public void setMinLeaveUnit(int minLeaveUnit) {
        this.minLeaveUnit = minLeaveUnit;
    }

    public double getMinLeave() {
        return minLeave;
    }

    public void setMinLeave(double minLeave) {
        this.minLeave = minLeave;
    }

    public Integer getRequiredDoc() {
        return requiredDoc;
    }

    public void setRequiredDoc(Integer requiredDoc) {
        this.requiredDoc = requiredDoc;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Reads in the exact order of writeToParcel; isAllowHalfDayLeave is read before isAnnualLeave
     * even though the fields are declared the other way round, so changing either side alone would
     * swap those two values.
     */
    protected LeaveTypeModel(Parcel in) {
        LeaveTypeId = (Long) in.readValue(Long.class.getClassLoader());
        leaveName = in.readString();
        onYear = (Integer) in.readValue(Integer.class.getClassLoader());
        isControlDisease = in.readString();
        isAllowHalfDayLeave = in.readString();
        isAnnualLeave = in.readString();
        isDisplayAnnualLeave = in.readString();
        leaveFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        minLeaveUnit = in.readInt();
        minLeave = in.readDouble();
        requiredDoc = (Integer) in.readValue(Integer.class.getClassLoader());
        note = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(LeaveTypeId);
        dest.writeString(leaveName);
        dest.writeValue(onYear);
        dest.writeString(isControlDisease);
        dest.writeString(isAllowHalfDayLeave);
        dest.writeString(isAnnualLeave);
        dest.writeString(isDisplayAnnualLeave);
        dest.writeValue(leaveFlag);
        dest.writeInt(minLeaveUnit);
        dest.writeDouble(minLeave);
        dest.writeValue(requiredDoc);
        dest.writeString(note);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LeaveTypeModel> CREATOR = new Creator<LeaveTypeModel>() {
        @Override
        public LeaveTypeModel createFromParcel(Parcel in) {
            return new LeaveTypeModel(in);
        }

        @Override
        public LeaveTypeModel[] newArray(int size) {
            return new LeaveTypeModel[size];
        }
    };
}
