/*
 * Gson envelope pairing the shared "Result" block, read into ResultDao, with a "Data" block read
 * into ChangeShiftAttendanceData. With getters only, it gets values solely through
 * deserialization.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class ResultChangeShiftAttendanceData {
    public ResultChangeShiftAttendanceData() {

    }

    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ChangeShiftAttendanceData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ChangeShiftAttendanceData getData() {
        return data;
    }
}
