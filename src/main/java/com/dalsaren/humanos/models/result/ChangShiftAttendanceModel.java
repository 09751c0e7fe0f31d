/*
 * Holds one time-attendance entry with its valid clock-in and clock-out times and timetable,
 * filled by Gson and moved between Android components as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them: attendance ID, clock-in,
 * clock-out, timetable ID, timetable code, with each date carried as epoch milliseconds.
 */
package com.dalsaren.humanos.models.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ChangShiftAttendanceModel implements Parcelable {
    @SerializedName("TimeAttendanceID")
    private long timeAttendanceID;
    @SerializedName("ValidClockInTime")
    private Date validClockInTime;
    @SerializedName("ValidClockOutTime")
    private Date validClockOutTime;
    @SerializedName("TimeTableID")
    private long timeTableID;
    @SerializedName("TimeTableCode")
    private String timeTableCode;

    public long getTimeAttendanceID() {
        return timeAttendanceID;
    }

    public Date getValidClockInTime() {
        return validClockInTime;
    }

    public Date getValidClockOutTime() {
        return validClockOutTime;
    }

    public long getTimeTableID() {
        return timeTableID;
    }

    public String getTimeTableCode() {
        return timeTableCode;
    }

    public ChangShiftAttendanceModel() {
    }

    /**
     * CREATOR calls this; each read consumes the next value in the parcel, so the sequence must
     * mirror writeToParcel step for step.
     */
    protected ChangShiftAttendanceModel(Parcel in) {
        timeAttendanceID = in.readLong();
        // -1 marks a null date
        long tmpValidClockInTime = in.readLong();
        validClockInTime = tmpValidClockInTime != -1 ? new Date(tmpValidClockInTime) : null;
        long tmpValidClockOutTime = in.readLong();
        validClockOutTime = tmpValidClockOutTime != -1 ? new Date(tmpValidClockOutTime) : null;
        timeTableID = in.readLong();
        timeTableCode = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray sizes
     * arrays of nulls for bulk reads.
     */
    public static final Creator<ChangShiftAttendanceModel> CREATOR = new Creator<ChangShiftAttendanceModel>() {
        @Override
        public ChangShiftAttendanceModel createFromParcel(Parcel in) {
            return new ChangShiftAttendanceModel(in);
        }

        @Override
        public ChangShiftAttendanceModel[] newArray(int size) {
            return new ChangShiftAttendanceModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering or inserting a write here shifts every later read in the constructor,
        // scrambling the rebuilt object.
        dest.writeLong(timeAttendanceID);
        dest.writeLong(validClockInTime != null ? validClockInTime.getTime() : -1L);
        dest.writeLong(validClockOutTime != null ? validClockOutTime.getTime() : -1L);
        dest.writeLong(timeTableID);
        dest.writeString(timeTableCode);
    }
}
