/*
 * Read-only record filled by Gson with no setters. Its dates use the date format of the reading
 * Gson instance.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One shift of a user in the today attendance report.
 */
public class AttendanceReportItemDao {
    /**
     * The four times are independent server fields; any of them is null when its key is absent.
     */
    @SerializedName("ClockInTime")
    private Date clockInTime;

    @SerializedName("ClockOutTime")
    private Date clockOutTime;

    @SerializedName("ValidClockInTime")
    private Date validClockInTime;

    @SerializedName("ValidClockOutTime")
    private Date validClockOutTime;

    @SerializedName("ClockInLocationName")
    private String clockInLocationName;

    @SerializedName("ClockOutLocationName")
    private String clockOutLocationName;

    /**
     * Plain ints, so a missing status reads as 0. AttendanceStatus, by contrast, is boxed, so a
     * missing value stays null and can be told apart from an empty bit set.
     */
    @SerializedName("ClockInStatus")
    private int clockInStatus;

    @SerializedName("ClockOutStatus")
    private int clockOutStatus;

    /**
     * Bit set of enumAttendanceStatus; null when not sent.
     */
    @SerializedName("AttendanceStatus")
    private Integer attendanceStatus;

    public Date getClockInTime() {
        return clockInTime;
    }

    public Date getClockOutTime() {
        return clockOutTime;
    }

    public Date getValidClockInTime() {
        return validClockInTime;
    }

    public Date getValidClockOutTime() {
        return validClockOutTime;
    }

    public String getClockInLocationName() {
        return clockInLocationName;
    }

    public String getClockOutLocationName() {
        return clockOutLocationName;
    }

    public int getClockInStatus() {
        return clockInStatus;
    }

    public int getClockOutStatus() {
        return clockOutStatus;
    }

    /**
     * Returns the boxed value; unboxing it straight into an int throws when it is null.
     */
    public Integer getAttendanceStatus() {
        return attendanceStatus;
    }
}
