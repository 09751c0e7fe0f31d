/*
 * Describes one overtime detail line: the attendance record it belongs to, raw and valid clock-in
 * and clock-out times, the OT window, normal and over-rate hours with their rates and rate types,
 * and summed OT and assigned working hours. Gson fills it from the JSON keys named by
 * @SerializedName. Callers can also build it through the constructors, which route each value
 * through the matching setter. Most numeric fields are boxed, so absent keys stay null; the two
 * sums and otDetailOption are primitives that default to 0 and have getters only.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RequestOvertimeDetailItem extends ContactReqInfo {
    @SerializedName("ValidClockInTime")
    private Date ValidClockInTime;
    @SerializedName("ValidClockOutTime")
    private Date ValidClockOutTime;
    @SerializedName("ClockInTime")
    private Date ClockInTime;
    @SerializedName("ClockOutTime")
    private Date ClockOutTime;
    /**
     * Boxed IDs and amounts stay null when their keys are missing, and unboxing a getter result
     * without a null check throws NullPointerException.
     */
    @SerializedName("OtRequestDetailID")
    private Long otRequestDetailID;
    @SerializedName("OtRequestID")
    private Long otRequestID;
    @SerializedName("UserID")
    private Long userID;
    @SerializedName("TimeAttendanceID")
    private Long timeAttendanceID;
    @SerializedName("OtStatus")
    private Integer otStatus;
    @SerializedName("ChangeDesc")
    private String changeDesc;
    @SerializedName("NormalRate")
    private Double NormalRate;
    @SerializedName("NormalRateType")
    private Integer NormalRateType;
    @SerializedName("NormalHour")
    private Double NormalHour;
    @SerializedName("OverRate")
    private Double OverRate;
    @SerializedName("OverRateType")
    private Integer OverRateType;
    @SerializedName("OverHour")
    private Double OverHour;
    @SerializedName("OtStart")
    private Date otStart;
    @SerializedName("OtEnd")
    private Date otEnd;
    /**
     * These primitive fields keep 0 when the key is missing or null, and with no setters they are
     * filled only by deserialization.
     */
    @SerializedName("SumOtHour")
    private double sumOtHour;
    @SerializedName("SumAssignedWorkingHour")
    private double sumAssignedWorkingHour;
    @SerializedName("OtDetailOption")
    private int otDetailOption;

    /**
     * Every field starts as null or 0, and Gson then overwrites those whose keys are present.
     */
    public RequestOvertimeDetailItem() {
    }

    /**
     * Sets only the detail ID; the long argument is boxed on its way into setOtRequestDetailID,
     * and every other field keeps its null or 0 default.
     */
    public RequestOvertimeDetailItem(long otRequestDetailID) {
        setOtRequestDetailID(otRequestDetailID);
    }

    /**
     * Stores the twelve ID, status, rate and hour arguments through their setters in parameter
     * order, keeping null arguments as null. Clock times, the OT window, the sums and
     * otDetailOption keep their defaults.
     */
    public RequestOvertimeDetailItem(Long otRequestDetailID, Long otRequestID, Long userID, Long timeAttendanceID, Integer otStatus, String changeDesc, Double normalRate, Integer normalRateType, Double normalHour, Double overRate, Integer overRateType, Double overHour) {
        setOtRequestDetailID(otRequestDetailID);
        setOtRequestID(otRequestID);
        setUserID(userID);
        setTimeAttendanceID(timeAttendanceID);
        setOtStatus(otStatus);
        setChangeDesc(changeDesc);
        setNormalRate(normalRate);
        setNormalRateType(normalRateType);
        setNormalHour(normalHour);
        setOverRate(overRate);
        setOverRateType(overRateType);
        setOverHour(overHour);
    }

    public Long getOtRequestDetailID() {
        return otRequestDetailID;
    }

    public void setOtRequestDetailID(Long otRequestDetailID) {
        this.otRequestDetailID = otRequestDetailID;
    }

    public Long getOtRequestID() {
        return otRequestID;
    }

    public void setOtRequestID(Long otRequestID) {
        this.otRequestID = otRequestID;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Long getTimeAttendanceID() {
        return timeAttendanceID;
    }

    public void setTimeAttendanceID(Long timeAttendanceID) {
        this.timeAttendanceID = timeAttendanceID;
    }

    public Integer getOtStatus() {
        return otStatus;
    }

    public void setOtStatus(Integer otStatus) {
        this.otStatus = otStatus;
    }

    public String getChangeDesc() {
        return changeDesc;
    }

    public void setChangeDesc(String changeDesc) {
        this.changeDesc = changeDesc;
    }

    /**
     * Boxed, so this returns null when NormalRate was absent.
     */
    public Double getNormalRate() {
        return NormalRate;
    }

    public void setNormalRate(Double normalRate) {
        NormalRate = normalRate;
    }

    public Integer getNormalRateType() {
        return NormalRateType;
    }

    public void setNormalRateType(Integer normalRateType) {
        NormalRateType = normalRateType;
    }

    public Double getNormalHour() {
        return NormalHour;
    }

    public void setNormalHour(Double normalHour) {
        NormalHour = normalHour;
    }

    public Double getOverRate() {
        return OverRate;
    }

    public void setOverRate(Double overRate) {
        OverRate = overRate;
    }

    public Integer getOverRateType() {
        return OverRateType;
    }

    public void setOverRateType(Integer overRateType) {
        OverRateType = overRateType;
    }

    public Double getOverHour() {
        return OverHour;
    }

    public void setOverHour(Double overHour) {
        OverHour = overHour;
    }

    public Date getClockInTime() {
        return ClockInTime;
    }

    public void setClockInTime(Date clockInTime) {
        ClockInTime = clockInTime;
    }

    public Date getClockOutTime() {
        return ClockOutTime;
    }

    public void setClockOutTime(Date clockOutTime) {
        ClockOutTime = clockOutTime;
    }

    /**
     * The valid clock times are separate fields from ClockInTime and ClockOutTime, each mapped to
     * its own JSON key, so setting one pair leaves the other unchanged.
     */
    public Date getValidClockInTime() {
        return ValidClockInTime;
    }

    public void setValidClockInTime(Date validClockInTime) {
        ValidClockInTime = validClockInTime;
    }

    public Date getValidClockOutTime() {
        return ValidClockOutTime;
    }

    public void setValidClockOutTime(Date validClockOutTime) {
        ValidClockOutTime = validClockOutTime;
    }

    public Date getOtStart() {
        return otStart;
    }

    public void setOtStart(Date otStart) {
        this.otStart = otStart;
    }

    public Date getOtEnd() {
        return otEnd;
    }

    public void setOtEnd(Date otEnd) {
        this.otEnd = otEnd;
    }

    /**
     * Returns 0 when OtDetailOption is absent, since the field is primitive.
     */
    public int getOtDetailOption() {
        return otDetailOption;
    }

    public double getSumAssignedWorkingHour() {
        return sumAssignedWorkingHour;
    }

    /**
     * 0.0 when SumOtHour is absent or null, so it cannot show a missing sum.
     */
    public double getSumOtHour() {
        return sumOtHour;
    }
}
