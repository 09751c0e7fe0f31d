/*
 * Gson fills this with today's leave report, as Result plus a Data object whose own "Data" array
 * holds LeaveReportItemDao rows.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultTodayLeaveReportDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private TodayLeaveReportData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public TodayLeaveReportData getTodayLeaveReportDataDao() {
        return data;
    }

    /**
     * Wraps the list because the outer "Data" is an object; if the inner key is missing the list
     * stays null.
     */
    public class TodayLeaveReportData {
        @SerializedName("Data")
        private List<LeaveReportItemDao> leaveReportItems;

        public List<LeaveReportItemDao> getLeaveReportItems() {
            return leaveReportItems;
        }
    }
}
