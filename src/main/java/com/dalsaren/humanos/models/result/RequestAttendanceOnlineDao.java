/*
 * Wraps a single attendance request from the Data key, plus an IsManager string that is returned
 * as raw text and not converted to a boolean.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class RequestAttendanceOnlineDao {

    @SerializedName("Data")
    private RequestAttendanceItem requestAttendanceItem;

    @SerializedName("IsManager")
    private String IsManager;

    public RequestAttendanceItem getRequestAttendanceItem() {
        return requestAttendanceItem;
    }

    public void setRequestAttendanceItem(RequestAttendanceItem requestAttendanceItem) {
        this.requestAttendanceItem = requestAttendanceItem;
    }

    public String getIsManager() {
        return IsManager;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this
     * assignment reaches the field without needing this.
     */
    public void setIsManager(String isManager) {
        IsManager = isManager;
    }
}
