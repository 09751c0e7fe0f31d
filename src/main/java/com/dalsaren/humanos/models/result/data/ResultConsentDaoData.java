/*
 * Holds a consent response read by Gson: the list of consent items plus the user's recorded action
 * type and time. Each has a getter and a setter.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.ResultConsentDaoDataItem;

import java.util.Date;
import java.util.List;

public class ResultConsentDaoData {

    @SerializedName("Data")
    private List<ResultConsentDaoDataItem> consentList;

    /**
     * A boxed Integer, so it stays null when no action is present in the JSON, instead of
     * defaulting to 0.
     */
    @SerializedName("ConsentActionType")
    private Integer consentActionType;

    /**
     * Gson turns the JSON value into a Date using the date format configured on the Gson instance
     * in use. Text in any other format fails to parse.
     */
    @SerializedName("ConsentActionTime")
    private Date consentActionTime;

    public List<ResultConsentDaoDataItem> getConsentList() {
        return consentList;
    }

    public void setConsentList(List<ResultConsentDaoDataItem> consentList) {
        this.consentList = consentList;
    }

    public Integer getConsentActionType() {
        return consentActionType;
    }

    public void setConsentActionType(Integer consentActionType) {
        this.consentActionType = consentActionType;
    }

    public Date getConsentActionTime() {
        return consentActionTime;
    }

    public void setConsentActionTime(Date consentActionTime) {
        this.consentActionTime = consentActionTime;
    }
}
