/*
 * Read-only record filled by Gson. The ids default to 0 when their keys are absent.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A person who can be chosen as approver or work replacement. Serializable because it is put in
 * intent extras.
 */
public class ApproverModel implements Serializable {
    @SerializedName("UserID")
    private int userID;

    @SerializedName("ContactID")
    private int contactID;

    /**
     * Null when FullName is missing or null in the JSON.
     */
    @SerializedName("FullName")
    private String fullName;

    public int getUserID() {
        return userID;
    }

    public int getContactID() {
        return contactID;
    }

    public String getFullName() {
        return fullName;
    }
}
