/*
 * Holds one clock-time correction request as a plain bean with three constructors: no-argument,
 * key-only and all-fields, plus a getter and setter per field. Gson writes the fields directly
 * from JSON through the SerializedName keys. RequestAttendanceDao reads them through the getters
 * to bind a row, and fills them through the full constructor or the setters when loading one. The
 * full constructor's parameter order is the column order the DAO passes cursor values in, so the
 * two must change together.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Request to correct a clock time, filled by Gson from the sync table "request_attendances" and
 * from the response to POST RequestAttendance. The columns are those that schema step 1018 of
 * CustomOpenHelper creates; requestStatus holds an enumRequestAttendanceStatus value.
 */
public class RequestAttendance {

    /**
     * The key is a primitive long, so an instance built without it carries 0, and the DAO binds
     * that 0 as the primary key.
     */
    @SerializedName("RequestAttendanceID")
    private long requestAttendanceId;
    /**
     * Primitive, so JSON without "UserID" leaves 0 rather than null; this matches the NOT NULL
     * USER_ID column.
     */
    @SerializedName("UserID")
    private long userId;
    /**
     * The DAO stores every Date field as its millisecond value. A Date of 1500 ms is written as
     * 1500 and read back as an equal Date. A null Date stays null.
     */
    @SerializedName("OnDate")
    private Date onDate;
    /**
     * shiftNo, requestType and requestStatus are primitives: a missing JSON key leaves 0, never
     * null.
     */
    @SerializedName("ShiftNo")
    private int shiftNo;
    @SerializedName("RequestType")
    private int requestType;
    @SerializedName("RequestStatus")
    private int requestStatus;
    /**
     * Both times may be null independently; the DAO writes each only when set.
     */
    @SerializedName("ClockTime")
    private Date clockTime;
    @SerializedName("ValidClockTime")
    private Date validClockTime;
    @SerializedName("ClockTimeStatus")
    private int clockTimeStatus;
    @SerializedName("LocationIdentifyType")
    private int locationIdentifyType;
    /**
     * Coordinates are kept as text exactly as received. Neither this class nor the DAO parses them
     * as numbers.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    /**
     * This and the other boxed Long and Integer fields can be null when the JSON omits them or
     * sends null. The DAO then leaves their columns NULL.
     */
    @SerializedName("LocationID")
    private Long locationId;
    @SerializedName("Distance")
    private Integer distance;
    @SerializedName("BeaconID")
    private Long beaconId;
    /**
     * A String rather than a boolean, so whatever text the JSON carries is kept and stored
     * unchanged.
     */
    @SerializedName("IsDeleted")
    private String isDeleted;
    @SerializedName("Note")
    private String note;
    /**
     * Null until the JSON or a setter supplies it, like the other approval fields below.
     */
    @SerializedName("RequestBy")
    private Long requestBy;
    @SerializedName("RequestTime")
    private Date requestTime;
    @SerializedName("ApproveBy")
    private Long approveBy;
    @SerializedName("ApproveTime")
    private Date approveTime;
    @SerializedName("ApproveNote")
    private String approveNote;
    /**
     * Primitive like the other int fields, so it defaults to 0 and maps to a NOT NULL column.
     */
    @SerializedName("UnusualClockType")
    private int unusualClockType;
    @SerializedName("TimeAttendanceID")
    private Long timeAttendanceId;

    /**
     * Leaves every field at its default: 0 for primitives, null for objects.
     */
    public RequestAttendance() {
    }

    /**
     * Sets only the key. A DAO insert of such an object writes 0 into the NOT NULL int columns and
     * NULL into the rest.
     */
    public RequestAttendance(long requestAttendanceId) {
        this.requestAttendanceId = requestAttendanceId;
    }

    /**
     * Parameters are positional and several share a type, such as the ints shiftNo, requestType
     * and requestStatus. Swapping two of them still compiles but mixes columns.
     * RequestAttendanceDao.readEntity passes cursor columns 0 to 23 in exactly this order.
     */
    public RequestAttendance(long requestAttendanceId, long userId, Date onDate, int shiftNo, int requestType, int requestStatus, Date clockTime, Date validClockTime, int clockTimeStatus, int locationIdentifyType, String latitude, String longitude, Long locationId, Integer distance, Long beaconId, String isDeleted, String note, Long requestBy, Date requestTime, Long approveBy, Date approveTime, String approveNote, int unusualClockType, Long timeAttendanceId) {
        this.requestAttendanceId = requestAttendanceId;
        this.userId = userId;
        this.onDate = onDate;
        this.shiftNo = shiftNo;
        this.requestType = requestType;
        this.requestStatus = requestStatus;
        this.clockTime = clockTime;
        this.validClockTime = validClockTime;
        this.clockTimeStatus = clockTimeStatus;
        this.locationIdentifyType = locationIdentifyType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationId = locationId;
        this.distance = distance;
        this.beaconId = beaconId;
        this.isDeleted = isDeleted;
        this.note = note;
        this.requestBy = requestBy;
        this.requestTime = requestTime;
        this.approveBy = approveBy;
        this.approveTime = approveTime;
        this.approveNote = approveNote;
        this.unusualClockType = unusualClockType;
        this.timeAttendanceId = timeAttendanceId;
    }

    public long getRequestAttendanceId() {
        return requestAttendanceId;
    }

    /**
     * Also called by RequestAttendanceDao.updateKeyAfterInsert to write back the row id of an
     * insert.
     */
    public void setRequestAttendanceId(long requestAttendanceId) {
        this.requestAttendanceId = requestAttendanceId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Date getOnDate() {
        return onDate;
    }

    public void setOnDate(Date onDate) {
        this.onDate = onDate;
    }

    public int getShiftNo() {
        return shiftNo;
    }

    public void setShiftNo(int shiftNo) {
        this.shiftNo = shiftNo;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public Date getClockTime() {
        return clockTime;
    }

    public void setClockTime(Date clockTime) {
        this.clockTime = clockTime;
    }

    public Date getValidClockTime() {
        return validClockTime;
    }

    public void setValidClockTime(Date validClockTime) {
        this.validClockTime = validClockTime;
    }

    public int getClockTimeStatus() {
        return clockTimeStatus;
    }

    public void setClockTimeStatus(int clockTimeStatus) {
        this.clockTimeStatus = clockTimeStatus;
    }

    public int getLocationIdentifyType() {
        return locationIdentifyType;
    }

    public void setLocationIdentifyType(int locationIdentifyType) {
        this.locationIdentifyType = locationIdentifyType;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Long getBeaconId() {
        return beaconId;
    }

    public void setBeaconId(Long beaconId) {
        this.beaconId = beaconId;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getRequestBy() {
        return requestBy;
    }

    public void setRequestBy(Long requestBy) {
        this.requestBy = requestBy;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    public Long getApproveBy() {
        return approveBy;
    }

    public void setApproveBy(Long approveBy) {
        this.approveBy = approveBy;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    public String getApproveNote() {
        return approveNote;
    }

    public void setApproveNote(String approveNote) {
        this.approveNote = approveNote;
    }

    public int getUnusualClockType() {
        return unusualClockType;
    }

    public void setUnusualClockType(int unusualClockType) {
        this.unusualClockType = unusualClockType;
    }

    public Long getTimeAttendanceId() {
        return timeAttendanceId;
    }

    public void setTimeAttendanceId(Long timeAttendanceId) {
        this.timeAttendanceId = timeAttendanceId;
    }
}
