/*
 * Holds only the key of a time_controls row; Gson fills it from TimeControlID and TimeControlDao
 * reads and writes it.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

/**
 * Row of the sync table "time_controls". No screen reads it; the table exists so that DaoMaster can
 * create, drop and register it.
 */
public class TimeControl {

    @SerializedName("TimeControlID")
    private long timeControlId;

    /**
     * Gson and other reflective code can build the object through this empty constructor before
     * setting the field.
     */
    public TimeControl() {
    }

    public TimeControl(long timeControlId) {
        this.timeControlId = timeControlId;
    }

    public long getTimeControlId() {
        return timeControlId;
    }

    public void setTimeControlId(long timeControlId) {
        this.timeControlId = timeControlId;
    }
}
