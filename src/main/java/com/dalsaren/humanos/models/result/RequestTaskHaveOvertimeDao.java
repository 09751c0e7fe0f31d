/*
 * Gson target that keeps two strings from a response, "Data" as TaskHaveOvertimeText and
 * "OtStatus" as TaskHaveOTStatus; each is null when its key is absent.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class RequestTaskHaveOvertimeDao {

    public RequestTaskHaveOvertimeDao() {
    }

    @SerializedName("Data")
    private String TaskHaveOvertimeText;

    /**
     * Read here as a String, whereas RequestOvertimeItem reads a key of the same name as an
     * Integer.
     */
    @SerializedName("OtStatus")
    private String TaskHaveOTStatus;

    public String getTaskHaveOvertimeText() {
        return TaskHaveOvertimeText;
    }

    public void setTaskHaveOvertimeText(String taskHaveOvertimeText) {
        TaskHaveOvertimeText = taskHaveOvertimeText;
    }

    public String getTaskHaveOTStatus() {
        return TaskHaveOTStatus;
    }

    public void setTaskHaveOTStatus(String taskHaveOTStatus) {
        TaskHaveOTStatus = taskHaveOTStatus;
    }



}
