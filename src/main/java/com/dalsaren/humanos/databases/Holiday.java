/*
 * Plain holder for one holiday's ID and description, built by HolidayDao through the two-argument
 * constructor and by Gson through the no-argument one.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

/**
 * Holiday row, filled by Gson from the sync table "holidays" and from Holiday/GetHolidayOnDate.
 */
public class Holiday {

    /**
     * Primitive long, so a JSON object without HolidayID leaves it at 0, and that 0 becomes the
     * row key when stored.
     */
    @SerializedName("HolidayID")
    private long holidayId;
    @SerializedName("HolidayDesc")
    private String holidayDesc;

    public Holiday() {
    }

    public Holiday(long holidayId) {
        this.holidayId = holidayId;
    }

    public Holiday(long holidayId, String holidayDesc) {
        this.holidayId = holidayId;
        this.holidayDesc = holidayDesc;
    }

    public long getHolidayId() {
        return holidayId;
    }

    public void setHolidayId(long holidayId) {
        this.holidayId = holidayId;
    }

    public String getHolidayDesc() {
        return holidayDesc;
    }

    public void setHolidayDesc(String holidayDesc) {
        this.holidayDesc = holidayDesc;
    }
}
