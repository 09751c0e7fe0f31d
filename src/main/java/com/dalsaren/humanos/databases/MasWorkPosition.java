/*
 * Holds a single WorkPositionID mapped from JSON by Gson and stored by MasWorkPositionDao as the
 * table's key.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

/**
 * Work position master row, filled by Gson from the sync table "mas_work_positions".
 */
public class MasWorkPosition {

    /**
     * Stays 0 when the JSON key is absent, and 0 is then stored as a key.
     */
    @SerializedName("WorkPositionID")
    private long workPositionId;

    public MasWorkPosition() {
    }

    public MasWorkPosition(long workPositionId) {
        this.workPositionId = workPositionId;
    }

    public long getWorkPositionId() {
        return workPositionId;
    }

    public void setWorkPositionId(long workPositionId) {
        this.workPositionId = workPositionId;
    }
}
