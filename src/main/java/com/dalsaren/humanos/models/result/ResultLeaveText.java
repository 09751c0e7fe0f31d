/*
 * Gson envelope whose "Data" object is itself keyed "Data" for its text. A response shaped
 * {"Result":{...},"Data":{"Data":"...","OnDateLeaveEnd":...}} puts the inner string in leaveText
 * and the end date in onDateLeaveEnd.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ResultLeaveText {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private LeaveTextModel data;

    public ResultLeaveText() {
    }

    public ResultDao getResultDao() {
        return resultDao;
    }

    public void setResultDao(ResultDao resultDao) {
        this.resultDao = resultDao;
    }

    public LeaveTextModel getData() {
        return data;
    }

    public void setData(LeaveTextModel data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every instance is bound to an enclosing ResultLeaveText.
     */
    public class LeaveTextModel {
        public LeaveTextModel() {
        }

        @SerializedName("Data")
        private String leaveText;

        /**
         * Has a getter but no setter, so it is set only by deserialization.
         */
        @SerializedName("OnDateLeaveEnd")
        private Date onDateLeaveEnd;

        public String getLeaveText() {
            return leaveText;
        }

        public void setLeaveText(String leaveText) {
            this.leaveText = leaveText;
        }

        public Date getOnDateLeaveEnd() {
            return onDateLeaveEnd;
        }
    }
}
