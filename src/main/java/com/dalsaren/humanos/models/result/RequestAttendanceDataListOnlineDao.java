/*
 * Wraps a list of attendance request items from the Data key, plus an IsAdmin string that the
 * getter turns into a boolean.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestAttendanceDataListOnlineDao {

    @SerializedName("Data")
    private List<RequestAttendanceItem> RequestAttendanceItems;

    @SerializedName("IsAdmin")
    private String isAdmin;

    public List<RequestAttendanceItem> getRequestAttendanceItems() {
        return RequestAttendanceItems;
    }

    public void setRequestAttendanceItems(List<RequestAttendanceItem> requestAttendanceItems) {
        RequestAttendanceItems = requestAttendanceItems;
    }

    /**
     * Null maps to false, and only the exact string Y gives true, so y or Yes also read as false.
     */
    public boolean getIsAdmin() {
        if (this.isAdmin == null)
            return false;
        else
            return this.isAdmin.equals("Y");
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
