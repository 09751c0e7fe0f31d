/*
 * Wraps the leave subtype list Gson reads from the Data key; it stays null when that key is
 * absent, and it has no setter.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveTypeListDao {

    @SerializedName("Data")
    private List<LeaveSubTypeModel> leaveSubTypeList;

    public List<LeaveSubTypeModel> getLeaveSubTypeList() {
        return leaveSubTypeList;
    }
}
