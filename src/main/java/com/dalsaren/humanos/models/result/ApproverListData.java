/*
 * Holds the approver list that Gson reads from the JSON key "Data"; the list stays null when that
 * key is absent.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApproverListData {
    @SerializedName("Data")
    private List<ApproverModel> approverList;

    public void setApproverList(List<ApproverModel> approverList) {
        this.approverList = approverList;
    }

    public List<ApproverModel> getApproverList() {
        return approverList;
    }
}
