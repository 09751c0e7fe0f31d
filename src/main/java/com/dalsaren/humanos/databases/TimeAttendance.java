/*
 * Holds one attendance record as fifty-five fields that Gson maps to and from JSON keys through
 * @SerializedName: identity and day, valid and actual clock-in and clock-out data, break and rest
 * data, worked hours, and Log copies of the clock-in and clock-out data. Plain getters and setters
 * expose every field with no checks, and isHoliday and isWeekend read bits of attendanceStatus.
 * The Parcelable part moves the same fields between Android components. writeToParcel writes them
 * in one fixed sequence and the protected Parcel constructor reads them back in that same
 * sequence, so the two must always change together. CREATOR is the entry point the platform calls
 * to rebuild an instance.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.constants.enumAttendanceStatus;

import java.util.Date;

/**
 * One shift of a user on one day, filled by Gson from the sync table "time_attendances" and from the
 * TimeAttendance endpoints, and sent back as JSON when a clock time is stamped or corrected.
 *
 * onDate is the local midnight of the day. attendanceStatus is a bit set of enumAttendanceStatus
 * values; isHoliday and isWeekend test its bits. When a clock time is made again, the screen copies
 * the recorded clock-in or clock-out values into the Log fields before it overwrites them.
 */
public class TimeAttendance implements Parcelable {

    /**
     * Primitive long, so it can never be null; when a JSON object lacks the key, it keeps the
     * default 0 set by the no-arg constructor.
     */
    @SerializedName("TimeAttendanceID")
    private long timeAttendanceId;
    /**
     * Also primitive, so a missing UserID key reads as 0 rather than as absent.
     */
    @SerializedName("UserID")
    private long userId;
    @SerializedName("OnDate")
    private Date onDate;
    /**
     * Boxed Integer so that a missing or JSON-null ShiftNo stays null and is not confused with
     * shift 0; the parcel code keeps that null through writeValue and readValue.
     */
    @SerializedName("ShiftNo")
    private Integer shiftNo;
    @SerializedName("ValidClockInTime")
    private Date validClockInTime;
    @SerializedName("ValidClockOutTime")
    private Date validClockOutTime;
    /**
     * Nullable bit set; a null here makes both isHoliday and isWeekend return false, not throw.
     */
    @SerializedName("AttendanceStatus")
    private Integer attendanceStatus;
    /**
     * Start of the clock-in group, which runs through unusualClockInNote; the clock-out group
     * further down has the same fields in the same order.
     */
    @SerializedName("ClockInTime")
    private Date clockInTime;
    @SerializedName("ClockInStatus")
    private Integer clockInStatus;
    @SerializedName("ClockInLocationID")
    private Long clockInLocationId;
    @SerializedName("ClockInLocationIdentifyType")
    private Integer clockInLocationIdentifyType;
    @SerializedName("ClockInLocationText")
    private String clockInLocationText;
    /**
     * Coordinates are kept as text, not as numbers, so any arithmetic on them needs parsing by the
     * caller; a null survives the parcel through writeString and readString.
     */
    @SerializedName("ClockInLatitude")
    private String clockInLatitude;
    @SerializedName("ClockInLongitude")
    private String clockInLongitude;
    @SerializedName("ClockInDistance")
    private Integer clockInDistance;
    @SerializedName("ClockInBeaconID")
    private Long clockInBeaconId;
    @SerializedName("UnusualClockInType")
    private Integer unusualClockInType;
    @SerializedName("UnusualClockInNote")
    private String unusualClockInNote;
    /**
     * Clock-out group, field for field the same as the clock-in group above, including the unusual
     * type and note.
     */
    @SerializedName("ClockOutTime")
    private Date clockOutTime;
    @SerializedName("ClockOutStatus")
    private Integer clockOutStatus;
    @SerializedName("ClockOutLocationID")
    private Long clockOutLocationId;
    @SerializedName("ClockOutLocationIdentifyType")
    private Integer clockOutLocationIdentifyType;
    @SerializedName("ClockOutLocationText")
    private String clockOutLocationText;
    @SerializedName("ClockOutLatitude")
    private String clockOutLatitude;
    @SerializedName("ClockOutLongitude")
    private String clockOutLongitude;
    @SerializedName("ClockOutDistance")
    private Integer clockOutDistance;
    @SerializedName("ClockOutBeaconID")
    private Long clockOutBeaconId;
    @SerializedName("UnusualClockOutType")
    private Integer unusualClockOutType;
    @SerializedName("UnusualClockOutNote")
    private String unusualClockOutNote;
    /**
     * Break and rest data: actual and valid break bounds as Dates, and two rest time codes as
     * text.
     */
    @SerializedName("TimeBreakStart")
    private Date timeBreakStart;
    @SerializedName("TimeBreakEnd")
    private Date timeBreakEnd;
    @SerializedName("ValidBreakStart")
    private Date validBreakStart;
    @SerializedName("ValidBreakEnd")
    private Date validBreakEnd;
    @SerializedName("StartRestTimeCode")
    private String startRestTimeCode;
    @SerializedName("EndRestTimeCode")
    private String endRestTimeCode;
    /**
     * Primitive int, unlike most status-like fields here, so it cannot carry null; an absent key
     * gives 0, and the parcel moves it with writeInt and readInt.
     */
    @SerializedName("RestTimeConfig")
    private int restTimeConfig;
    /**
     * Hours as a double; both hour totals are primitives, so an absent key reads as 0.0 and cannot
     * be told apart from a real zero.
     */
    @SerializedName("NormalWorkingHour")
    private double normalWorkingHour;
    @SerializedName("OtWorkingHour")
    private double otWorkingHour;
    /**
     * Boxed, so it may be null; it travels through the parcel as a tagged value like the other
     * Integer fields.
     */
    @SerializedName("SubmitClockTimeType")
    private Integer submitClockTimeType;
    /**
     * Log clock-in group: time, status, location ID, identify type, coordinates, distance and
     * beacon ID. It has no location text and no unusual type or note, so code that copies the
     * clock-in group here has nowhere to put those three values.
     */
    @SerializedName("LogClockInTime")
    private Date logClockInTime;
    @SerializedName("LogClockInStatus")
    private Integer logClockInStatus;
    @SerializedName("LogClockInLocationID")
    private Long logClockInLocationId;
    @SerializedName("LogClockInLocationIdentifyType")
    private Integer logClockInLocationIdentifyType;
    @SerializedName("LogClockInLatitude")
    private String logClockInLatitude;
    @SerializedName("LogClockInLongitude")
    private String logClockInLongitude;
    @SerializedName("LogClockInDistance")
    private Integer logClockInDistance;
    @SerializedName("LogClockInBeaconID")
    private Long logClockInBeaconId;
    /**
     * Log clock-out group, with the same subset of fields as the Log clock-in group and the same
     * three clock-out fields left out.
     */
    @SerializedName("LogClockOutTime")
    private Date logClockOutTime;
    @SerializedName("LogClockOutStatus")
    private Integer logClockOutStatus;
    @SerializedName("LogClockOutLocationID")
    private Long logClockOutLocationId;
    @SerializedName("LogClockOutLocationIdentifyType")
    private Integer logClockOutLocationIdentifyType;
    @SerializedName("LogClockOutLatitude")
    private String logClockOutLatitude;
    @SerializedName("LogClockOutLongitude")
    private String logClockOutLongitude;
    @SerializedName("LogClockOutDistance")
    private Integer logClockOutDistance;
    @SerializedName("LogClockOutBeaconID")
    private Long logClockOutBeaconId;

    /**
     * Every reference field starts null and every primitive at zero; Gson fills in only the keys
     * present in the JSON on top of these defaults.
     */
    public TimeAttendance() {
    }

    /**
     * Builds a record that carries only its ID, with every other field null or zero; with Gson's
     * default settings the null fields are left out when such an object is written as JSON.
     */
    public TimeAttendance(long timeAttendanceId) {
        this.timeAttendanceId = timeAttendanceId;
    }

    /**
     * Takes every field positionally in declaration order. Many neighbouring parameters share a
     * type, such as the latitude and longitude Strings or the Date and Integer runs, so swapped
     * arguments still compile and land in the wrong fields.
     */
    public TimeAttendance(long timeAttendanceId, long userId, Date onDate, Integer shiftNo, Date validClockInTime, Date validClockOutTime, Integer attendanceStatus, Date clockInTime, Integer clockInStatus, Long clockInLocationId, Integer clockInLocationIdentifyType, String clockInLocationText, String clockInLatitude, String clockInLongitude, Integer clockInDistance, Long clockInBeaconId, Integer unusualClockInType, String unusualClockInNote, Date clockOutTime, Integer clockOutStatus, Long clockOutLocationId, Integer clockOutLocationIdentifyType, String clockOutLocationText, String clockOutLatitude, String clockOutLongitude, Integer clockOutDistance, Long clockOutBeaconId, Integer unusualClockOutType, String unusualClockOutNote, Date timeBreakStart, Date timeBreakEnd, Date validBreakStart, Date validBreakEnd, String startRestTimeCode, String endRestTimeCode, int restTimeConfig, double normalWorkingHour, double otWorkingHour, Integer submitClockTimeType, Date logClockInTime, Integer logClockInStatus, Long logClockInLocationId, Integer logClockInLocationIdentifyType, String logClockInLatitude, String logClockInLongitude, Integer logClockInDistance, Long logClockInBeaconId, Date logClockOutTime, Integer logClockOutStatus, Long logClockOutLocationId, Integer logClockOutLocationIdentifyType, String logClockOutLatitude, String logClockOutLongitude, Integer logClockOutDistance, Long logClockOutBeaconId) {
        this.timeAttendanceId = timeAttendanceId;
        this.userId = userId;
        this.onDate = onDate;
        this.shiftNo = shiftNo;
        this.validClockInTime = validClockInTime;
        this.validClockOutTime = validClockOutTime;
        this.attendanceStatus = attendanceStatus;
        this.clockInTime = clockInTime;
        this.clockInStatus = clockInStatus;
        this.clockInLocationId = clockInLocationId;
        this.clockInLocationIdentifyType = clockInLocationIdentifyType;
        this.clockInLocationText = clockInLocationText;
        this.clockInLatitude = clockInLatitude;
        this.clockInLongitude = clockInLongitude;
        this.clockInDistance = clockInDistance;
        this.clockInBeaconId = clockInBeaconId;
        this.unusualClockInType = unusualClockInType;
        this.unusualClockInNote = unusualClockInNote;
        this.clockOutTime = clockOutTime;
        this.clockOutStatus = clockOutStatus;
        this.clockOutLocationId = clockOutLocationId;
        this.clockOutLocationIdentifyType = clockOutLocationIdentifyType;
        this.clockOutLocationText = clockOutLocationText;
        this.clockOutLatitude = clockOutLatitude;
        this.clockOutLongitude = clockOutLongitude;
        this.clockOutDistance = clockOutDistance;
        this.clockOutBeaconId = clockOutBeaconId;
        this.unusualClockOutType = unusualClockOutType;
        this.unusualClockOutNote = unusualClockOutNote;
        this.timeBreakStart = timeBreakStart;
        this.timeBreakEnd = timeBreakEnd;
        this.validBreakStart = validBreakStart;
        this.validBreakEnd = validBreakEnd;
        this.startRestTimeCode = startRestTimeCode;
        this.endRestTimeCode = endRestTimeCode;
        this.restTimeConfig = restTimeConfig;
        this.normalWorkingHour = normalWorkingHour;
        this.otWorkingHour = otWorkingHour;
        this.submitClockTimeType = submitClockTimeType;
        this.logClockInTime = logClockInTime;
        this.logClockInStatus = logClockInStatus;
        this.logClockInLocationId = logClockInLocationId;
        this.logClockInLocationIdentifyType = logClockInLocationIdentifyType;
        this.logClockInLatitude = logClockInLatitude;
        this.logClockInLongitude = logClockInLongitude;
        this.logClockInDistance = logClockInDistance;
        this.logClockInBeaconId = logClockInBeaconId;
        this.logClockOutTime = logClockOutTime;
        this.logClockOutStatus = logClockOutStatus;
        this.logClockOutLocationId = logClockOutLocationId;
        this.logClockOutLocationIdentifyType = logClockOutLocationIdentifyType;
        this.logClockOutLatitude = logClockOutLatitude;
        this.logClockOutLongitude = logClockOutLongitude;
        this.logClockOutDistance = logClockOutDistance;
        this.logClockOutBeaconId = logClockOutBeaconId;
    }

    public long getTimeAttendanceId() {
        return timeAttendanceId;
    }

    public void setTimeAttendanceId(long timeAttendanceId) {
        this.timeAttendanceId = timeAttendanceId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it with setTime also changes
     * this record.
     */
    public Date getOnDate() {
        return onDate;
    }

    /**
     * Stores the given reference without copying, so later changes to that Date by the caller show
     * up here.
     */
    public void setOnDate(Date onDate) {
        this.onDate = onDate;
    }

    public Integer getShiftNo() {
        return shiftNo;
    }

    public void setShiftNo(Integer shiftNo) {
        this.shiftNo = shiftNo;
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

    /**
     * May return null; unboxing the result straight into an int in a caller would throw
     * NullPointerException.
     */
    public Integer getAttendanceStatus() {
        return attendanceStatus;
    }

    /**
     * Replacing the bit set changes what isHoliday and isWeekend report, since both read this
     * field on every call.
     */
    public void setAttendanceStatus(Integer attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public Date getClockInTime() {
        return clockInTime;
    }

    public void setClockInTime(Date clockInTime) {
        this.clockInTime = clockInTime;
    }

    public Integer getClockInStatus() {
        return clockInStatus;
    }

    public void setClockInStatus(Integer clockInStatus) {
        this.clockInStatus = clockInStatus;
    }

    public Long getClockInLocationId() {
        return clockInLocationId;
    }

    public void setClockInLocationId(Long clockInLocationId) {
        this.clockInLocationId = clockInLocationId;
    }

    public Integer getClockInLocationIdentifyType() {
        return clockInLocationIdentifyType;
    }

    public void setClockInLocationIdentifyType(Integer clockInLocationIdentifyType) {
        this.clockInLocationIdentifyType = clockInLocationIdentifyType;
    }

    public String getClockInLocationText() {
        return clockInLocationText;
    }

    public void setClockInLocationText(String clockInLocationText) {
        this.clockInLocationText = clockInLocationText;
    }

    public String getClockInLatitude() {
        return clockInLatitude;
    }

    public void setClockInLatitude(String clockInLatitude) {
        this.clockInLatitude = clockInLatitude;
    }

    public String getClockInLongitude() {
        return clockInLongitude;
    }

    public void setClockInLongitude(String clockInLongitude) {
        this.clockInLongitude = clockInLongitude;
    }

    public Integer getClockInDistance() {
        return clockInDistance;
    }

    public void setClockInDistance(Integer clockInDistance) {
        this.clockInDistance = clockInDistance;
    }

    public Long getClockInBeaconId() {
        return clockInBeaconId;
    }

    public void setClockInBeaconId(Long clockInBeaconId) {
        this.clockInBeaconId = clockInBeaconId;
    }

    public Integer getUnusualClockInType() {
        return unusualClockInType;
    }

    public void setUnusualClockInType(Integer unusualClockInType) {
        this.unusualClockInType = unusualClockInType;
    }

    public String getUnusualClockInNote() {
        return unusualClockInNote;
    }

    public void setUnusualClockInNote(String unusualClockInNote) {
        this.unusualClockInNote = unusualClockInNote;
    }

    public Date getClockOutTime() {
        return clockOutTime;
    }

    public void setClockOutTime(Date clockOutTime) {
        this.clockOutTime = clockOutTime;
    }

    public Integer getClockOutStatus() {
        return clockOutStatus;
    }

    public void setClockOutStatus(Integer clockOutStatus) {
        this.clockOutStatus = clockOutStatus;
    }

    public Long getClockOutLocationId() {
        return clockOutLocationId;
    }

    public void setClockOutLocationId(Long clockOutLocationId) {
        this.clockOutLocationId = clockOutLocationId;
    }

    public Integer getClockOutLocationIdentifyType() {
        return clockOutLocationIdentifyType;
    }

    public void setClockOutLocationIdentifyType(Integer clockOutLocationIdentifyType) {
        this.clockOutLocationIdentifyType = clockOutLocationIdentifyType;
    }

    public String getClockOutLocationText() {
        return clockOutLocationText;
    }

    public void setClockOutLocationText(String clockOutLocationText) {
        this.clockOutLocationText = clockOutLocationText;
    }

    public String getClockOutLatitude() {
        return clockOutLatitude;
    }

    public void setClockOutLatitude(String clockOutLatitude) {
        this.clockOutLatitude = clockOutLatitude;
    }

    public String getClockOutLongitude() {
        return clockOutLongitude;
    }

    public void setClockOutLongitude(String clockOutLongitude) {
        this.clockOutLongitude = clockOutLongitude;
    }

    public Integer getClockOutDistance() {
        return clockOutDistance;
    }

    public void setClockOutDistance(Integer clockOutDistance) {
        this.clockOutDistance = clockOutDistance;
    }

    public Long getClockOutBeaconId() {
        return clockOutBeaconId;
    }

    public void setClockOutBeaconId(Long clockOutBeaconId) {
        this.clockOutBeaconId = clockOutBeaconId;
    }

    public Integer getUnusualClockOutType() {
        return unusualClockOutType;
    }

    public void setUnusualClockOutType(Integer unusualClockOutType) {
        this.unusualClockOutType = unusualClockOutType;
    }

    public String getUnusualClockOutNote() {
        return unusualClockOutNote;
    }

    public void setUnusualClockOutNote(String unusualClockOutNote) {
        this.unusualClockOutNote = unusualClockOutNote;
    }

    public Date getTimeBreakStart() {
        return timeBreakStart;
    }

    public void setTimeBreakStart(Date timeBreakStart) {
        this.timeBreakStart = timeBreakStart;
    }

    public Date getTimeBreakEnd() {
        return timeBreakEnd;
    }

    public void setTimeBreakEnd(Date timeBreakEnd) {
        this.timeBreakEnd = timeBreakEnd;
    }

    public Date getValidBreakStart() {
        return validBreakStart;
    }

    public void setValidBreakStart(Date validBreakStart) {
        this.validBreakStart = validBreakStart;
    }

    public Date getValidBreakEnd() {
        return validBreakEnd;
    }

    public void setValidBreakEnd(Date validBreakEnd) {
        this.validBreakEnd = validBreakEnd;
    }

    public String getStartRestTimeCode() {
        return startRestTimeCode;
    }

    public void setStartRestTimeCode(String startRestTimeCode) {
        this.startRestTimeCode = startRestTimeCode;
    }

    public String getEndRestTimeCode() {
        return endRestTimeCode;
    }

    public void setEndRestTimeCode(String endRestTimeCode) {
        this.endRestTimeCode = endRestTimeCode;
    }

    /**
     * Primitive result, so callers never see null, only 0 when the value was never set.
     */
    public int getRestTimeConfig() {
        return restTimeConfig;
    }

    public void setRestTimeConfig(int restTimeConfig) {
        this.restTimeConfig = restTimeConfig;
    }

    public double getNormalWorkingHour() {
        return normalWorkingHour;
    }

    public void setNormalWorkingHour(double normalWorkingHour) {
        this.normalWorkingHour = normalWorkingHour;
    }

    public double getOtWorkingHour() {
        return otWorkingHour;
    }

    public void setOtWorkingHour(double otWorkingHour) {
        this.otWorkingHour = otWorkingHour;
    }

    public Integer getSubmitClockTimeType() {
        return submitClockTimeType;
    }

    public void setSubmitClockTimeType(Integer submitClockTimeType) {
        this.submitClockTimeType = submitClockTimeType;
    }

    public Date getLogClockInTime() {
        return logClockInTime;
    }

    public void setLogClockInTime(Date logClockInTime) {
        this.logClockInTime = logClockInTime;
    }

    public Integer getLogClockInStatus() {
        return logClockInStatus;
    }

    public void setLogClockInStatus(Integer logClockInStatus) {
        this.logClockInStatus = logClockInStatus;
    }

    public Long getLogClockInLocationId() {
        return logClockInLocationId;
    }

    public void setLogClockInLocationId(Long logClockInLocationId) {
        this.logClockInLocationId = logClockInLocationId;
    }

    public Integer getLogClockInLocationIdentifyType() {
        return logClockInLocationIdentifyType;
    }

    public void setLogClockInLocationIdentifyType(Integer logClockInLocationIdentifyType) {
        this.logClockInLocationIdentifyType = logClockInLocationIdentifyType;
    }

    public String getLogClockInLatitude() {
        return logClockInLatitude;
    }

    public void setLogClockInLatitude(String logClockInLatitude) {
        this.logClockInLatitude = logClockInLatitude;
    }

    public String getLogClockInLongitude() {
        return logClockInLongitude;
    }

    public void setLogClockInLongitude(String logClockInLongitude) {
        this.logClockInLongitude = logClockInLongitude;
    }

    public Integer getLogClockInDistance() {
        return logClockInDistance;
    }

    public void setLogClockInDistance(Integer logClockInDistance) {
        this.logClockInDistance = logClockInDistance;
    }

    public Long getLogClockInBeaconId() {
        return logClockInBeaconId;
    }

    public void setLogClockInBeaconId(Long logClockInBeaconId) {
        this.logClockInBeaconId = logClockInBeaconId;
    }

    public Date getLogClockOutTime() {
        return logClockOutTime;
    }

    public void setLogClockOutTime(Date logClockOutTime) {
        this.logClockOutTime = logClockOutTime;
    }

    public Integer getLogClockOutStatus() {
        return logClockOutStatus;
    }

    public void setLogClockOutStatus(Integer logClockOutStatus) {
        this.logClockOutStatus = logClockOutStatus;
    }

    public Long getLogClockOutLocationId() {
        return logClockOutLocationId;
    }

    public void setLogClockOutLocationId(Long logClockOutLocationId) {
        this.logClockOutLocationId = logClockOutLocationId;
    }

    public Integer getLogClockOutLocationIdentifyType() {
        return logClockOutLocationIdentifyType;
    }

    public void setLogClockOutLocationIdentifyType(Integer logClockOutLocationIdentifyType) {
        this.logClockOutLocationIdentifyType = logClockOutLocationIdentifyType;
    }

    public String getLogClockOutLatitude() {
        return logClockOutLatitude;
    }

    public void setLogClockOutLatitude(String logClockOutLatitude) {
        this.logClockOutLatitude = logClockOutLatitude;
    }

    public String getLogClockOutLongitude() {
        return logClockOutLongitude;
    }

    public void setLogClockOutLongitude(String logClockOutLongitude) {
        this.logClockOutLongitude = logClockOutLongitude;
    }

    public Integer getLogClockOutDistance() {
        return logClockOutDistance;
    }

    public void setLogClockOutDistance(Integer logClockOutDistance) {
        this.logClockOutDistance = logClockOutDistance;
    }

    public Long getLogClockOutBeaconId() {
        return logClockOutBeaconId;
    }

    public void setLogClockOutBeaconId(Long logClockOutBeaconId) {
        this.logClockOutBeaconId = logClockOutBeaconId;
    }

    /**
     * The null check comes first because the bitwise AND unboxes attendanceStatus. Example, if
     * Holiday's value were 4: a status of 6 gives 6 & 4 = 4, which is above 0, so true; a status
     * of 2 gives 0, so false. Other bits set alongside do not matter.
     */
    public boolean isHoliday() {
        return attendanceStatus != null && (attendanceStatus & enumAttendanceStatus.Holiday.getValue()) > 0;
    }

    /**
     * Tests a separate bit from isHoliday, so one record can be both weekend and holiday at once;
     * a null status gives false here too.
     */
    public boolean isWeekend() {
        return attendanceStatus != null && (attendanceStatus & enumAttendanceStatus.Weekend.getValue()) > 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Dates travel as epoch milliseconds,
     * with -1 standing for null.
     */
    protected TimeAttendance(Parcel in) {
        // The two primitive longs are read with readLong and carry no null marker, which matches
        // how writeToParcel writes them.
        timeAttendanceId = in.readLong();
        userId = in.readLong();
        // Each Date comes back in two steps, the raw long and then the -1 check; a Date whose
        // getTime() was exactly -1 is therefore rebuilt as null.
        long onDateTime = in.readLong();
        onDate = onDateTime == -1 ? null : new Date(onDateTime);
        // readValue returns the boxed Integer, or null when null was written, because writeValue
        // stores a type tag ahead of each value; the cast depends on the writer having used an
        // Integer here.
        shiftNo = (Integer) in.readValue(Integer.class.getClassLoader());
        long validClockInTimeTime = in.readLong();
        validClockInTime = validClockInTimeTime == -1 ? null : new Date(validClockInTimeTime);
        long validClockOutTimeTime = in.readLong();
        validClockOutTime = validClockOutTimeTime == -1 ? null : new Date(validClockOutTimeTime);
        attendanceStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        long clockInTimeTime = in.readLong();
        clockInTime = clockInTimeTime == -1 ? null : new Date(clockInTimeTime);
        clockInStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // Same tagged read, but for a Long; casting it to Integer instead would throw
        // ClassCastException at runtime.
        clockInLocationId = (Long) in.readValue(Long.class.getClassLoader());
        clockInLocationIdentifyType = (Integer) in.readValue(Integer.class.getClassLoader());
        // readString gives back null when writeString wrote null, so the text fields keep their
        // absence.
        clockInLocationText = in.readString();
        clockInLatitude = in.readString();
        clockInLongitude = in.readString();
        clockInDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        clockInBeaconId = (Long) in.readValue(Long.class.getClassLoader());
        unusualClockInType = (Integer) in.readValue(Integer.class.getClassLoader());
        unusualClockInNote = in.readString();
        long clockOutTimeTime = in.readLong();
        clockOutTime = clockOutTimeTime == -1 ? null : new Date(clockOutTimeTime);
        clockOutStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        clockOutLocationId = (Long) in.readValue(Long.class.getClassLoader());
        clockOutLocationIdentifyType = (Integer) in.readValue(Integer.class.getClassLoader());
        clockOutLocationText = in.readString();
        clockOutLatitude = in.readString();
        clockOutLongitude = in.readString();
        clockOutDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        clockOutBeaconId = (Long) in.readValue(Long.class.getClassLoader());
        unusualClockOutType = (Integer) in.readValue(Integer.class.getClassLoader());
        unusualClockOutNote = in.readString();
        long timeBreakStartTime = in.readLong();
        timeBreakStart = timeBreakStartTime == -1 ? null : new Date(timeBreakStartTime);
        long timeBreakEndTime = in.readLong();
        timeBreakEnd = timeBreakEndTime == -1 ? null : new Date(timeBreakEndTime);
        long validBreakStartTime = in.readLong();
        validBreakStart = validBreakStartTime == -1 ? null : new Date(validBreakStartTime);
        long validBreakEndTime = in.readLong();
        validBreakEnd = validBreakEndTime == -1 ? null : new Date(validBreakEndTime);
        startRestTimeCode = in.readString();
        endRestTimeCode = in.readString();
        // Read as a plain int with no tag, matching writeInt in writeToParcel; switching either
        // side to writeValue alone would misalign every later read.
        restTimeConfig = in.readInt();
        normalWorkingHour = in.readDouble();
        otWorkingHour = in.readDouble();
        // Last field before the Log groups; the Log clock-in and clock-out reads that follow
        // mirror each other.
        submitClockTimeType = (Integer) in.readValue(Integer.class.getClassLoader());
        long logClockInTimeTime = in.readLong();
        logClockInTime = logClockInTimeTime == -1 ? null : new Date(logClockInTimeTime);
        logClockInStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        logClockInLocationId = (Long) in.readValue(Long.class.getClassLoader());
        logClockInLocationIdentifyType = (Integer) in.readValue(Integer.class.getClassLoader());
        logClockInLatitude = in.readString();
        logClockInLongitude = in.readString();
        logClockInDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        logClockInBeaconId = (Long) in.readValue(Long.class.getClassLoader());
        long logClockOutTimeTime = in.readLong();
        logClockOutTime = logClockOutTimeTime == -1 ? null : new Date(logClockOutTimeTime);
        logClockOutStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        logClockOutLocationId = (Long) in.readValue(Long.class.getClassLoader());
        logClockOutLocationIdentifyType = (Integer) in.readValue(Integer.class.getClassLoader());
        logClockOutLatitude = in.readString();
        logClockOutLongitude = in.readString();
        logClockOutDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        // Last read. Its position must match the last write, because a parcel has no field names:
        // one extra, missing or reordered read shifts every field after it.
        logClockOutBeaconId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout the Parcel constructor reads; any new field must
        // go into both methods at the same position.
        dest.writeLong(timeAttendanceId);
        dest.writeLong(userId);
        // A null Date is written as -1 so that every Date slot always takes exactly one long.
        dest.writeLong(onDate != null ? onDate.getTime() : -1);
        // writeValue writes a type tag with the value, which lets null boxed fields round-trip
        // while a plain writeInt could not carry null.
        dest.writeValue(shiftNo);
        dest.writeLong(validClockInTime != null ? validClockInTime.getTime() : -1);
        dest.writeLong(validClockOutTime != null ? validClockOutTime.getTime() : -1);
        dest.writeValue(attendanceStatus);
        dest.writeLong(clockInTime != null ? clockInTime.getTime() : -1);
        dest.writeValue(clockInStatus);
        dest.writeValue(clockInLocationId);
        dest.writeValue(clockInLocationIdentifyType);
        // Strings use writeString, which accepts null and lets readString return null for it.
        dest.writeString(clockInLocationText);
        dest.writeString(clockInLatitude);
        dest.writeString(clockInLongitude);
        dest.writeValue(clockInDistance);
        dest.writeValue(clockInBeaconId);
        dest.writeValue(unusualClockInType);
        dest.writeString(unusualClockInNote);
        dest.writeLong(clockOutTime != null ? clockOutTime.getTime() : -1);
        dest.writeValue(clockOutStatus);
        dest.writeValue(clockOutLocationId);
        dest.writeValue(clockOutLocationIdentifyType);
        dest.writeString(clockOutLocationText);
        dest.writeString(clockOutLatitude);
        dest.writeString(clockOutLongitude);
        dest.writeValue(clockOutDistance);
        dest.writeValue(clockOutBeaconId);
        dest.writeValue(unusualClockOutType);
        dest.writeString(unusualClockOutNote);
        dest.writeLong(timeBreakStart != null ? timeBreakStart.getTime() : -1);
        dest.writeLong(timeBreakEnd != null ? timeBreakEnd.getTime() : -1);
        dest.writeLong(validBreakStart != null ? validBreakStart.getTime() : -1);
        dest.writeLong(validBreakEnd != null ? validBreakEnd.getTime() : -1);
        dest.writeString(startRestTimeCode);
        dest.writeString(endRestTimeCode);
        // The one primitive int field, written untagged and read back with readInt.
        dest.writeInt(restTimeConfig);
        // Both hour totals go out as raw doubles, in this order, matching the two readDouble
        // calls.
        dest.writeDouble(normalWorkingHour);
        dest.writeDouble(otWorkingHour);
        // Closes the non-Log data; the Log clock-in block starts with its time as a -1-or-epoch
        // long.
        dest.writeValue(submitClockTimeType);
        dest.writeLong(logClockInTime != null ? logClockInTime.getTime() : -1);
        dest.writeValue(logClockInStatus);
        dest.writeValue(logClockInLocationId);
        dest.writeValue(logClockInLocationIdentifyType);
        dest.writeString(logClockInLatitude);
        dest.writeString(logClockInLongitude);
        dest.writeValue(logClockInDistance);
        dest.writeValue(logClockInBeaconId);
        dest.writeLong(logClockOutTime != null ? logClockOutTime.getTime() : -1);
        dest.writeValue(logClockOutStatus);
        dest.writeValue(logClockOutLocationId);
        dest.writeValue(logClockOutLocationIdentifyType);
        dest.writeString(logClockOutLatitude);
        dest.writeString(logClockOutLongitude);
        dest.writeValue(logClockOutDistance);
        // Final write; the constructor's final read of logClockOutBeaconId has to line up with
        // this one.
        dest.writeValue(logClockOutBeaconId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no written field is a file descriptor; every value is a long, int,
        // double, String or tagged boxed number.
        return 0;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, for
     * example from Intent extras, so this field name and its modifiers must stay as they are.
     */
    public static final Parcelable.Creator<TimeAttendance> CREATOR = new Parcelable.Creator<TimeAttendance>() {
        @Override
        public TimeAttendance createFromParcel(Parcel in) {
            // Hands the whole read to the protected constructor, which consumes the fields in
            // write order.
            return new TimeAttendance(in);
        }

        @Override
        public TimeAttendance[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the platform fills
            // them in.
            return new TimeAttendance[size];
        }
    };
}
