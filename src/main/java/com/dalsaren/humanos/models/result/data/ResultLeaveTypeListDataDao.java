/*
 * Gson target for the leave-type response: the "Data" array binds to a list of LeaveTypeModel and
 * "CanLeaveByHour" to a plain string. A no-argument constructor and setters let code also build
 * the holder by hand.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.LeaveTypeModel;

import java.util.List;

public class ResultLeaveTypeListDataDao
{

    @SerializedName(value = "Data")
    private List<LeaveTypeModel> leaveTypeListData;

    /**
     * Kept as the raw response string and never parsed here, so callers must interpret its value
     * themselves.
     */
    @SerializedName(value = "CanLeaveByHour")
    private String canLeaveByHour;

    public ResultLeaveTypeListDataDao(){ }

    public List<LeaveTypeModel> getLeaveTypeListData() {
        return leaveTypeListData;
    }

    public void setLeaveTypeListData(List<LeaveTypeModel> leaveTypeListData) {
        this.leaveTypeListData = leaveTypeListData;
    }

    public String getCanLeaveByHour()
    {
        return canLeaveByHour;
    }

    public void setCanLeaveByHour(String canLeaveByHour)
    {
        this.canLeaveByHour = canLeaveByHour;
    }
}
