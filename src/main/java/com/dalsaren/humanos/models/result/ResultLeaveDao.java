/*
 * Gson fills this with a leave returned by the server, as Result plus a Data object holding one
 * Leave entity.
 */
package com.dalsaren.humanos.models.result;

import com.dalsaren.humanos.databases.Leave;
import com.google.gson.annotations.SerializedName;

public class ResultLeaveDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private LeaveData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public LeaveData getData() {
        return data;
    }

    /**
     * The saved leave, written into the local database by the callers.
     */
    public class LeaveData {
        /**
         * Parsed straight into the Leave database class, so the JSON keys must match that class's
         * own SerializedName mappings.
         */
        @SerializedName("Data")
        private Leave leave;

        public Leave getLeave() {
            return leave;
        }
    }
}
