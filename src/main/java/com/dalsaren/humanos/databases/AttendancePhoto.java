/*
 * Entity for one attendance photo row. AttendancePhotoDao uses it for the ATTENDANCE_PHOTO table,
 * and Gson maps each field to its SerializedName.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

/**
 * Photo taken at a clock stamp. The clock screen sends it as the JSON part next to the photo file;
 * clockType holds an enumClockType value and clockSubType an enumClockSubType value.
 */
public class AttendancePhoto {

    /**
     * Primary key; greenDAO copies the SQLite row id back into it after an insert.
     */
    @SerializedName("AttendancePhotoID")
    private long attendancePhotoId;
    /**
     * A primitive, so an unset value is 0 rather than null, matching the NOT NULL column.
     */
    @SerializedName("TimeAttendanceID")
    private long timeAttendanceID;
    @SerializedName("FileName")
    private String fileName;
    /**
     * Deletion flag kept as text rather than a boolean, matching the TEXT column.
     */
    @SerializedName("IsDeleted")
    private String isDeleted;
    /**
     * Boxed so that a missing JSON value or a NULL column stays null, and the DAO then leaves its
     * slot unbound.
     */
    @SerializedName("ClockType")
    private Integer clockType;
    @SerializedName("ClockSubType")
    private Integer clockSubType;

    /**
     * No-argument constructor, which Gson uses when building the object from JSON.
     */
    public AttendancePhoto() {
    }

    public AttendancePhoto(long attendancePhotoId) {
        this.attendancePhotoId = attendancePhotoId;
    }

    /**
     * Arguments follow column order; readEntity calls this constructor when loading a row.
     */
    public AttendancePhoto(long attendancePhotoId, long timeAttendanceID, String fileName, String isDeleted, Integer clockType, Integer clockSubType) {
        this.attendancePhotoId = attendancePhotoId;
        this.timeAttendanceID = timeAttendanceID;
        this.fileName = fileName;
        this.isDeleted = isDeleted;
        this.clockType = clockType;
        this.clockSubType = clockSubType;
    }

    public long getAttendancePhotoId() {
        return attendancePhotoId;
    }

    public void setAttendancePhotoId(long attendancePhotoId) {
        this.attendancePhotoId = attendancePhotoId;
    }

    public long getTimeAttendanceID() {
        return timeAttendanceID;
    }

    public void setTimeAttendanceID(long timeAttendanceID) {
        this.timeAttendanceID = timeAttendanceID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getClockType() {
        return clockType;
    }

    public void setClockType(Integer clockType) {
        this.clockType = clockType;
    }

    public Integer getClockSubType() {
        return clockSubType;
    }

    public void setClockSubType(Integer clockSubType) {
        this.clockSubType = clockSubType;
    }
}
