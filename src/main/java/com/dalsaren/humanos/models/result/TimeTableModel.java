/*
 * Models one timetable entry that Gson can fill from JSON and Android can pass between components
 * as a Parcelable. writeToParcel writes the five fields, and the Parcel constructor reads them
 * back in the same order and with the same types. CREATOR is the hook the platform calls to
 * rebuild instances and arrays.
 */
package com.dalsaren.humanos.models.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TimeTableModel implements Parcelable {
    /**
     * Parcelable requires a public static field named CREATOR; the platform looks it up by that
     * name.
     */
    public static final Parcelable.Creator<TimeTableModel> CREATOR = new Parcelable.Creator<TimeTableModel>() {
        @Override
        public TimeTableModel createFromParcel(Parcel source) {
            return new TimeTableModel(source);
        }

        @Override
        public TimeTableModel[] newArray(int size) {
            return new TimeTableModel[size];
        }
    };
    @SerializedName("TimeTableID")
    private long timeTableID;
    @SerializedName("Text")
    private String timeTableText;
    /**
     * The name and the two check-in and check-out codes have no accessors, so they only travel
     * through JSON and the parcel.
     */
    @SerializedName("TimeTableName")
    private String timeTableName;
    @SerializedName("ValidCheckInTimeCode")
    private String validCheckInTimeCode;
    @SerializedName("ValidCheckOutTimeCode")
    private String validCheckOutTimeCode;

    public long getTimeTableID() {
        return timeTableID;
    }

    public void setTimeTableID(long timeTableID) {
        this.timeTableID = timeTableID;
    }

    public String getTimeTableText() {
        return timeTableText;
    }

    public void setTimeTableText(String timeTableText) {
        this.timeTableText = timeTableText;
    }

    public TimeTableModel() {
    }

    /**
     * Reads one long followed by four strings, matching writeToParcel step for step. A field added
     * to only one of the two methods shifts every later value into the wrong field.
     */
    protected TimeTableModel(Parcel in) {
        this.timeTableID = in.readLong();
        this.timeTableText = in.readString();
        this.timeTableName = in.readString();
        this.validCheckInTimeCode = in.readString();
        this.validCheckOutTimeCode = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timeTableID);
        dest.writeString(this.timeTableText);
        dest.writeString(this.timeTableName);
        dest.writeString(this.validCheckInTimeCode);
        dest.writeString(this.validCheckOutTimeCode);
    }
}
