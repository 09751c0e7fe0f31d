/*
 * Holds a response listing overtime requests, together with day-shift and night-shift OT counts
 * and an admin flag. The counts are kept as the strings sent, so callers must parse them if they
 * need numbers. The admin flag is converted to a boolean by its getter.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestOvertimeDataListOnlineDao {
    @SerializedName("Data")
    private List<RequestOvertimeItem> RequestOvertimeItems;

    public List<RequestOvertimeItem> getRequestOvertimeItems() {
        return RequestOvertimeItems;
    }

    public void setRequestOvertimeItems(List<RequestOvertimeItem> requestOvertimeItems) {
        RequestOvertimeItems = requestOvertimeItems;
    }

    @SerializedName("CountOTNightShift")
    private String countOTNightShift;

    @SerializedName("CountOTDayShift")
    private String countOTDayShift;

    @SerializedName("IsAdmin")
    private String isAdmin;

    /**
     * Returns the raw count string, which may be null if the key was absent.
     */
    public String getCountOTNightShift() {
        return countOTNightShift;
    }

    public void setCountOTNightShift(String countOTNightShift) {
        this.countOTNightShift = countOTNightShift;
    }

    public String getCountOTDayShift() {
        return countOTDayShift;
    }

    public void setCountOTDayShift(String countOTDayShift) {
        this.countOTDayShift = countOTDayShift;
    }

    /**
     * A null or absent IsAdmin gives false; only the exact string "Y" gives true.
     */
    public boolean getIsAdmin() {
        if (isAdmin == null) return false;
        return isAdmin.equals("Y");
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
