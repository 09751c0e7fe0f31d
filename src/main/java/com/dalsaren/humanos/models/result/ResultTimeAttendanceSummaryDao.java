/*
 * Gson envelope pairing the shared "Result" block in ResultDao with a "Data" block in
 * ResultTimeAttendanceSummaryData, readable only through its two getters.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class ResultTimeAttendanceSummaryDao {

    public ResultTimeAttendanceSummaryDao() {
    }

    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ResultTimeAttendanceSummaryData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ResultTimeAttendanceSummaryData getData() {
        return data;
    }
}
