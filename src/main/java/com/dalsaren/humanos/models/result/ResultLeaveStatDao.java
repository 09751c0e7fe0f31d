package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills this with leave statistics, as Result plus a Data object whose own "Data" array holds
 * one LeaveStatItemDao per row.
 */
public class ResultLeaveStatDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private LeaveStatData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    /**
     * The getter is named for the wrapper, not getData as in most envelopes, yet it still returns
     * the whole Data object.
     */
    public LeaveStatData getLeaveStatDataDao() {
        return data;
    }

    public class LeaveStatData {
        @SerializedName("Data")
        private List<LeaveStatItemDao> leaveStatItems;

        public List<LeaveStatItemDao> getLeaveStatItems() {
            return leaveStatItems;
        }
    }
}
