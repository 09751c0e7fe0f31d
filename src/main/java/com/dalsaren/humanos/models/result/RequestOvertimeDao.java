/*
 * Carries one overtime request response: the request itself under Data, its detail lines under
 * OtDetail, and two Y/N flags. IsAllowApprove is returned as the raw string, while IsManager is
 * exposed only through a boolean getter.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestOvertimeDao {
    @SerializedName("Data")
    private RequestOvertimeItem requestOvertimeItem;
    @SerializedName("OtDetail")
    private List<RequestOvertimeDetailItem> requestOvertimeDetailList;
    @SerializedName("IsAllowApprove")
    private String IsAllowApprove;
    @SerializedName("IsManager")
    private String IsManager;

    public RequestOvertimeItem getRequestOvertimeItem() {
        return requestOvertimeItem;
    }

    public void setRequestOvertimeItem(RequestOvertimeItem requestOvertimeItem) {
        this.requestOvertimeItem = requestOvertimeItem;
    }

    public List<RequestOvertimeDetailItem> getRequestOvertimeDetailList() {
        return requestOvertimeDetailList;
    }

    public String getIsAllowApprove() {
        return IsAllowApprove;
    }

    public void setIsAllowApprove(String isAllowApprove) {
        IsAllowApprove = isAllowApprove;
    }

    /**
     * Null or any value other than the exact string "Y" gives false.
     */
    public boolean getIsManager() {
        if (IsManager == null) return false;
        return IsManager.equals("Y");
    }
}
