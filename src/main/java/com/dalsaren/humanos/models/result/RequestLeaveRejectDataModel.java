/*
 * Wraps a leave-reject listing response: the reject records under Data, the related leaves under
 * LeaveData, and an IsAdmin string that the getter turns into a boolean that is true only for the
 * exact value "Y".
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestLeaveRejectDataModel {
    @SerializedName("Data")
    private List<RequestLeaveRejectModel> requestLeaveRejectModel;

    @SerializedName("IsAdmin")
    private String isAdmin;

    @SerializedName("LeaveData")
    private List<LeaveModel> leaveDataItem;

    public List<RequestLeaveRejectModel> getRequestLeaveRejectDataItem() {
        return requestLeaveRejectModel;
    }

    public void setRequestLeaveRejectDataItem(List<RequestLeaveRejectModel> requestLeaveRejectModel) {
        this.requestLeaveRejectModel = requestLeaveRejectModel;
    }

    public List<LeaveModel> getLeaveDataItem() {
        return leaveDataItem;
    }

    /**
     * A missing or null IsAdmin reads as false instead of throwing on equals.
     */
    public boolean getIsAdmin() {
        if (isAdmin == null) return false;
        return isAdmin.equals("Y");
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
