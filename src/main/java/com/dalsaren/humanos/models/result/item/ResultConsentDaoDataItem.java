/*
 * Plain data holder that Gson fills from a consent-topic JSON object, with each field bound to the
 * key named in its annotation and each accessor passing its field straight through.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ResultConsentDaoDataItem {
    /**
     * Integer, so a missing "ConsentID" leaves null and getConsentID can return null. The int
     * fields below fall back to 0 instead.
     */
    @SerializedName("ConsentID")
    private Integer consentID;
    @SerializedName("ConsentTopicType")
    private int consentTopicType;
    @SerializedName("Title")
    private String title;
    @SerializedName("Detail")
    private String detail;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("ConsentStatus")
    private int consentStatus;
    /**
     * Parsing this Date depends on how the Gson instance that reads it is configured.
     */
    @SerializedName("PublishTime")
    private Date publishTime;

    public Integer getConsentID() {
        return consentID;
    }

    public void setConsentID(Integer consentID) {
        this.consentID = consentID;
    }

    public int getConsentTopicType() {
        return consentTopicType;
    }

    public void setConsentTopicType(int consentTopicType) {
        this.consentTopicType = consentTopicType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public void setConsentStatus(int consentStatus) {
        this.consentStatus = consentStatus;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }
}
