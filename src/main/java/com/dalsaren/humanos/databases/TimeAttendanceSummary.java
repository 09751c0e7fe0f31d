/*
 * Holds one day of the attendance summary as Gson builds it from the server reply. Nothing writes
 * it afterwards because the class has only getters. Gson fills each field by reflection under its
 * JSON key, so a key missing from the reply leaves the Java default.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One day of the work schedule as TimeAttendance/GetAttendanceSummanry returns it. It is a plain
 * API model and has no table.
 */
public class TimeAttendanceSummary {

    /**
     * A long, so an absent TimeAttendanceID reads as 0 and cannot be told apart from a real id of
     * 0.
     */
    @SerializedName("TimeAttendanceID")
    private long timeAttendanceId;
    @SerializedName("OnDate")
    private Date onDate;
    @SerializedName("TimeTableName")
    private String timeTableName;
    @SerializedName("ValidClockInTime")
    private Date validClockInTime;
    @SerializedName("ValidClockOutTime")
    private Date validClockOutTime;
    @SerializedName("ClockInTime")
    private Date clockInTime;
    @SerializedName("ClockOutTime")
    private Date clockOutTime;
    /**
     * Primitive, so an absent ClockInStatus reads as 0 rather than null; the same holds for
     * ClockOutStatus and PayAmount.
     */
    @SerializedName("ClockInStatus")
    private int clockInStatus;
    @SerializedName("ClockOutStatus")
    private int clockOutStatus;
    /**
     * Bit set of enumAttendanceStatus values.
     */
    @SerializedName("AttendanceStatus")
    private Integer attendanceStatus;
    /**
     * Text shown on the day status board. The marker "##@@##" in it is replaced by the pay amount.
     */
    @SerializedName("DescText")
    private String descText;
    @SerializedName("PayAmount")
    private double payAmount;

    public long getTimeAttendanceId() {
        return timeAttendanceId;
    }

    public Date getOnDate() {
        return onDate;
    }

    public String getTimeTableName() {
        return timeTableName;
    }

    public Date getValidClockInTime() {
        return validClockInTime;
    }

    public Date getValidClockOutTime() {
        return validClockOutTime;
    }

    public Date getClockInTime() {
        return clockInTime;
    }

    public Date getClockOutTime() {
        return clockOutTime;
    }

    public int getClockInStatus() {
        return clockInStatus;
    }

    public int getClockOutStatus() {
        return clockOutStatus;
    }

    /**
     * Boxed, unlike the two clock statuses, so an absent AttendanceStatus key leaves it null and
     * callers must check before unboxing.
     */
    public Integer getAttendanceStatus() {
        return attendanceStatus;
    }

    public String getDescText() {
        return descText;
    }

    public double getPayAmount() {
        return payAmount;
    }
}
