/*
 * Carries a list of leave records from "Data" together with manager and admin flags, a leave
 * choice value and a carry amount, all filled by Gson. Only getIsAdmin turns its flag into a
 * boolean; the other strings are returned as received.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveDataOnline {
    @SerializedName("Data")
    private List<LeaveModel> leave;

    public List<LeaveModel> getLeave() {
        return leave;
    }

    public void setLeave(List<LeaveModel> leave) {
        this.leave = leave;
    }

    /**
     * Returned as raw text by getIsManager, so callers compare the string themselves.
     */
    @SerializedName("IsManager")
    private String IsManager;

    public String getIsManager() {
        return IsManager;
    }

    public void setIsManager(String isManager) {
        IsManager = isManager;
    }

    @SerializedName("leaveChoiceValue")
    private String leaveChoiceValue;

    public String getLeaveChoiceValue() {
        return leaveChoiceValue;
    }

    public void setLeaveChoiceValue(String leaveChoiceValue) {
        this.leaveChoiceValue = leaveChoiceValue;
    }

    @SerializedName("IsAdmin")
    private String isAdmin;

    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("LeaveCarryUseAmtTime")
    private int leaveCarryUseAmtTime;

    public int getLeaveCarryUseAmtTime() {
        return leaveCarryUseAmtTime;
    }

    public void setLeaveCarryUseAmtTime(int leaveCarryUseAmtTime) {
        this.leaveCarryUseAmtTime = leaveCarryUseAmtTime;
    }

    public boolean getIsAdmin() {
        // Null or any text other than exactly "Y", such as "y" or "N", gives false.
        if (isAdmin == null) {
            return false;
        }
        return isAdmin.equals("Y");
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
