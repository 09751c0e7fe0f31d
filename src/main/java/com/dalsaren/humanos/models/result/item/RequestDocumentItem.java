/*
 * Holds one document-request record that Gson fills from JSON, matching each field to the key in
 * its @SerializedName annotation, alongside whatever ContactReqInfo contributes. Most accessors
 * pass their field through unchanged. A few convert on read: the two "Y"-flag strings become
 * booleans, a missing task status becomes 0, and the template fields are copied into a new
 * DocumentTypeItem. Implementing Serializable lets instances go through Java object serialization,
 * which also depends on what ContactReqInfo and any referenced objects allow.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ContactReqInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * Gson reads fields by reflection, so renaming a Java field is harmless to parsing, but editing an
 * annotation string changes which JSON key feeds that field.
 */
public class RequestDocumentItem extends ContactReqInfo implements Serializable{
    @SerializedName("UserID")
    private long userId;
    @SerializedName("RequestDocID")
    private long requestDocId;
    @SerializedName("DocumentTypeID")
    private long documentTypeId;
    @SerializedName("RequestStatus")
    private int requestStatus;
    @SerializedName("RequestNote")
    private String requestNote;
    @SerializedName("OnDate")
    private Date onDate;
    @SerializedName("IsDeleted")
    private String isDeleted;
    @SerializedName("RequestDocLanguage")
    private int requestDocLanguage;
    @SerializedName("TaskStatus")
    private Integer taskStatus;
    @SerializedName("TravelStart")
    private Date travelStart;
    @SerializedName("TravelEnd")
    private Date travelEnd;
    @SerializedName("OnDutyDate")
    private Date onDutyDate;
    @SerializedName("ApproveUserID")
    private long approveUserId;
    @SerializedName("ApproveTime")
    private Date approveTime;
    @SerializedName("ApproveNote")
    private String approveNote;
    @SerializedName("OriginalFileTH")
    private String originalFileTH;
    @SerializedName("OriginalFileEN")
    private String originalFileEN;
    @SerializedName("SubmitFileTH")
    private String submitFileTH;
    @SerializedName("SubmitFileEN")
    private String submitFileEN;
    @SerializedName("ReqDocTemplateID")
    private long reqDocTemplateId;
    @SerializedName("DocumentName")
    private String documentName;
    @SerializedName("DocumentNameE")
    private String documentNameE;
    @SerializedName("DocumentType")
    private int documentType;
    @SerializedName("CountryID")
    private long countryId;
    @SerializedName("CountryName")
    private String countryName;
    @SerializedName("SignatureIDTH")
    private long signatureIDTH;
    @SerializedName("SignatureIDEN")
    private long signatureIDEN;
    @SerializedName("CreateTime")
    private Date createTime;
    @SerializedName("ClientID")
    private int clientId;
    @SerializedName("CurrentTaskUserID")
    private int currentTaskUserId;
    @SerializedName("CurrentTaskGroupID")
    private int currentTaskGroupId;
    @SerializedName("IsVisibleForApprove")
    private String isVisibleForApprove;
    @SerializedName("Salary")
    private String salary;
    @SerializedName("OtherIncome")
    private String otherIncome;
    @SerializedName("AuthorizedSignatureID")
    private long authorizedSignatureId;
    @SerializedName("AuthorizedSignatureNameE")
    private String authorizedSignatureNameE;
    @SerializedName("AuthorizedSignatureNameT")
    private String authorizedSignatureNameT;
    @SerializedName("IsApproverCanManageSalary")
    private String isApproverCanManageSalary;
    @SerializedName("AppTaskID")
    private long appTaskId;
    @SerializedName("RunningNo")
    private String runningNo;
    @SerializedName("SeqNo")
    private long seqNo;
    @SerializedName("DocumentNo")
    private String documentNo;
    @SerializedName("DocumentDate")
    private Date documentDate;
    @SerializedName("ReceiveNet")
    private String receiveNet;

    private DocumentTypeItem documentTypeItem;

    /**
     * Gson calls a no-arg constructor when one exists, so deserialization runs this and
     * ContactReqInfo's constructor before any JSON values are written into fields.
     */
    public RequestDocumentItem() {
        super();
    }

    public long getRequestDocId() {
        return requestDocId;
    }

    public void setRequestDocId(long requestDocId) {
        this.requestDocId = requestDocId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getDocumentTypeId() {
        return documentTypeId;
    }

    /**
     * Builds a new DocumentTypeItem on every call from four flat fields, so changing the returned
     * object never writes back into this item. For example, reqDocTemplateId 12 with documentName
     * "A" yields an item carrying 12 and "A". With reqDocTemplateId 0 the object is returned with
     * none of its setters called.
     */
    public DocumentTypeItem getDocumentTypeItem() {
        DocumentTypeItem document = new DocumentTypeItem();
        // A template id of 0 (the default when "ReqDocTemplateID" is absent) or below is treated
        // as no template, so names and type are not copied.
        if (reqDocTemplateId > 0) {
            document.setReqDocTemplateID(reqDocTemplateId);
            document.setDocumentName(documentName);
            document.setDocumentNameE(documentNameE);
            document.setDocumentType(documentType);
        }
        return document;
    }

    /**
     * Writes documentTypeId, which getDocumentTypeId returns; it leaves documentType, the value
     * getDocumentTypeItem copies, unchanged.
     */
    public void setDocumentType(long documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getRequestNote() {
        return requestNote;
    }

    public void setRequestNote(String requestNote) {
        this.requestNote = requestNote;
    }

    public Date getOnDate() {
        return onDate;
    }

    public void setOnDate(Date onDate) {
        this.onDate = onDate;
    }

    /**
     * Returned as the raw string, unlike the two flags below that are turned into booleans, so
     * callers must do their own comparison.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getRequestDocLanguage() {
        return requestDocLanguage;
    }

    public void setRequestDocLanguage(Integer language) {
        this.requestDocLanguage = language;
    }

    public Date getTravelStart() {
        return travelStart;
    }

    public void setTravelStart(Date travelStart) {
        this.travelStart = travelStart;
    }

    public Date getTravelEnd() {
        return travelEnd;
    }

    public void setTravelEnd(Date travelEnd) {
        this.travelEnd = travelEnd;
    }

    public Date getOnDutyDate() {
        return onDutyDate;
    }

    public void setOnDutyDate(Date onDutyDate) {
        this.onDutyDate = onDutyDate;
    }

    /**
     * The primitive field is boxed on return, so the result is never null; it is 0 when the JSON
     * had no "ApproveUserID".
     */
    public Long getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(Long approveUserId) {
        this.approveUserId = approveUserId;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    public String getApproveNote() {
        return approveNote;
    }

    public void setApproveNote(String approveNote) {
        this.approveNote = approveNote;
    }

    public String getOriginalFileTH() {
        return originalFileTH;
    }

    public void setOriginalFileTH(String originalFileTH) {
        this.originalFileTH = originalFileTH;
    }

    public String getOriginalFileEN() {
        return originalFileEN;
    }

    public void setOriginalFileEN(String originalFileEN) {
        this.originalFileEN = originalFileEN;
    }

    public String getSubmitFileTH() {
        return submitFileTH;
    }

    public void setSubmitFileTH(String submitFileTH) {
        this.submitFileTH = submitFileTH;
    }

    public String getSubmitFileEN() {
        return submitFileEN;
    }

    public void setSubmitFileEN(String submitFileEN) {
        this.submitFileEN = submitFileEN;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Boxed from a primitive long, so it is never null and reads 0 when "SignatureIDTH" was
     * absent; the same holds for getSignatureIDEN.
     */
    public Long getSignatureIDTH() {
        return signatureIDTH;
    }

    public void setSignatureIDTH(long signatureIDTH) {
        this.signatureIDTH = signatureIDTH;
    }

    public Long getSignatureIDEN() {
        return signatureIDEN;
    }

    public void setSignatureIDEN(long signatureIDEN) {
        this.signatureIDEN = signatureIDEN;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getCurrentTaskUserId() {
        return currentTaskUserId;
    }

    public void setCurrentTaskUserId(int currentTaskUserId) {
        this.currentTaskUserId = currentTaskUserId;
    }

    public int getCurrentTaskGroupId() {
        return currentTaskGroupId;
    }

    public void setCurrentTaskGroupId(int currentTaskGroupId) {
        this.currentTaskGroupId = currentTaskGroupId;
    }

    /**
     * True only for the exact, case-sensitive string "Y"; "y", "N", an empty string or null all
     * give false. The null check comes first so a missing key cannot cause a NullPointerException.
     */
    public boolean getIsVisibleForApprove() {
        return (isVisibleForApprove != null && isVisibleForApprove.equals("Y"));
    }

    public void setIsVisibleForApprove(String isVisibleForApprove) {
        this.isVisibleForApprove = isVisibleForApprove;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentNameE() {
        return documentNameE;
    }

    public void setDocumentNameE(String documentNameE) {
        this.documentNameE = documentNameE;
    }

    public long getReqDocTemplateId() {
        return reqDocTemplateId;
    }

    public void setReqDocTemplateId(long reqDocTemplateId) {
        this.reqDocTemplateId = reqDocTemplateId;
    }

    public long getAuthorizedSignatureId() {
        return authorizedSignatureId;
    }

    public void setAuthorizedSignatureId(long authorizedSignatureId) {
        this.authorizedSignatureId = authorizedSignatureId;
    }

    /**
     * Salary and other income stay as text exactly as received; nothing here parses them into
     * numbers.
     */
    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getOtherIncome() {
        return otherIncome;
    }

    public void setOtherIncome(String otherIncome) {
        this.otherIncome = otherIncome;
    }

    public String getAuthorizedSignatureNameE() {
        return authorizedSignatureNameE;
    }

    public void setAuthorizedSignatureNameE(String authorizedSignatureNameE) {
        this.authorizedSignatureNameE = authorizedSignatureNameE;
    }

    public String getAuthorizedSignatureNameT() {
        return authorizedSignatureNameT;
    }

    public void setAuthorizedSignatureNameT(String authorizedSignatureNameT) {
        this.authorizedSignatureNameT = authorizedSignatureNameT;
    }

    /**
     * Uses the same rule as getIsVisibleForApprove: only an exact "Y" counts as true, and null or
     * any other text counts as false.
     */
    public boolean getIsApproverCanManageSalary() {
        return (isApproverCanManageSalary != null && isApproverCanManageSalary.equals("Y"));
    }

    public void setIsApproverCanManageSalary(String isApproverCanManageSalary) {
        this.isApproverCanManageSalary = isApproverCanManageSalary;
    }

    /**
     * Maps null to 0, so callers never have to unbox a null. For example, JSON without
     * "TaskStatus" reads as 0, and "TaskStatus": 3 reads as 3.
     */
    public Integer getTaskStatus() {
        return (taskStatus == null) ? 0 : taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * There is no setter for this field, so its value can only arrive through Gson from the
     * "RunningNo" key.
     */
    public String getRunningNo() {
        return runningNo;
    }

    /**
     * Kept as text as received; no numeric conversion or formatting happens here.
     */
    public String getReceiveNet() {
        return receiveNet;
    }

    public void setReceiveNet(String receiveNet) {
        this.receiveNet = receiveNet;
    }

}
