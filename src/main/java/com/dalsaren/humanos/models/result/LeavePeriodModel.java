/*
 * One leave period tied to a time-attendance entry, with start and end dates, a day amount and
 * text, filled by Gson and marked Serializable.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class LeavePeriodModel implements Serializable {

    /**
     * Primitive long, so a missing key gives 0.
     */
    @SerializedName("TimeAttendanceID")
    private long timeAttendanceID;
    @SerializedName("StartDate")
    private Date startDate;
    @SerializedName("EndDate")
    private Date endDate;
    /**
     * Primitive double, unlike LeaveModel's Double, so an absent "AmountDay" reads as 0.0 rather
     * than null and getAmountDay never needs a null check.
     */
    @SerializedName("AmountDay")
    private double amountDay;
    @SerializedName("LeaveText")
    private String leaveText;
    @SerializedName("OnDateLeaveEnd")
    private Date onDateLeaveEnd;

    public long getTimeAttendanceID() {
        return timeAttendanceID;
    }

    public void setTimeAttendanceID(long timeAttendanceID) {
        this.timeAttendanceID = timeAttendanceID;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public double getAmountDay() {
        return amountDay;
    }

    public void setAmountDay(double amountDay) {
        this.amountDay = amountDay;
    }

    public String getLeaveText() {
        return leaveText;
    }

    public void setLeaveText(String leaveText) {
        this.leaveText = leaveText;
    }

    /**
     * Getter only; onDateLeaveEnd is set solely by deserialization, since no setter exists.
     */
    public Date getOnDateLeaveEnd() { return onDateLeaveEnd; }

}
