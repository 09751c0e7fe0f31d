/*
 * Holds a document request list with two text flags, read by Gson. The admin flag is turned into a
 * boolean, while the approval flag is returned raw.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.RequestDocumentItem;

import java.util.List;

public class RequestDocumentListOnlineDataDao {


    @SerializedName("Data")
    private List<RequestDocumentItem> requestDocumentItemsList;

    @SerializedName("IsAllowApprove")
    private String IsAllowApprove;

    @SerializedName("IsAdmin")
    private String isAdmin;

    public List<RequestDocumentItem> getRequestDocumentItemsList() {
        return requestDocumentItemsList;
    }

    public void setRequestDocumentItemsList(List<RequestDocumentItem> requestDocumentItemsList) {
        this.requestDocumentItemsList = requestDocumentItemsList;
    }

    /**
     * Returns the text unchanged; callers must interpret it themselves.
     */
    public String getIsAllowApprove() {
        return IsAllowApprove;
    }

    public void setIsAllowApprove(String isAllowApprove) {
        IsAllowApprove = isAllowApprove;
    }

    /**
     * Only exactly "Y" gives true. Null, "N" or lowercase "y" all give false.
     */
    public boolean getIsAdmin() {
        if (isAdmin == null) return false;
        return isAdmin.equals("Y");
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
