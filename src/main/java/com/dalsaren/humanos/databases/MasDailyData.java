/*
 * Holds one DailyDataID value, mapped from JSON by Gson and stored by MasDailyDataDao as the
 * table's only column, which is also its key.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

/**
 * Row of the sync table "mas_daily_datas". No screen reads it; the table exists so that DaoMaster
 * can create, drop and register it.
 */
public class MasDailyData {

    /**
     * When the JSON key is absent the field stays 0, and 0 is then stored as a real key.
     */
    @SerializedName("DailyDataID")
    private long dailyDataId;

    public MasDailyData() {
    }

    public MasDailyData(long dailyDataId) {
        this.dailyDataId = dailyDataId;
    }

    public long getDailyDataId() {
        return dailyDataId;
    }

    public void setDailyDataId(long dailyDataId) {
        this.dailyDataId = dailyDataId;
    }
}
