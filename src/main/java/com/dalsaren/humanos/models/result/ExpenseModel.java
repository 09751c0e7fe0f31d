/*
 * Works in both directions. Gson reads stored claims into this shape, and a new claim is filled
 * through the setters and then written out. It inherits ContactReqInfo, so one JSON object fills
 * both the requester fields and the claim. Some fields are public and also have accessors, so they
 * can be changed without the setters.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * An expense claim. Serializable because it is passed in fragment arguments. Boxed fields stay
 * null (and are left out of the JSON sent) when not set.
 */
public class ExpenseModel extends ContactReqInfo implements Serializable {
    /**
     * Null for a claim that the server has not stored yet.
     */
    @SerializedName("ExpenseID")
    public Integer expenseID;

    /**
     * A primitive, so it is written as 0 when never set instead of being left out like the boxed
     * fields.
     */
    @SerializedName("UserID")
    private int userID;

    /**
     * Public as well as reachable through getOnDate and setOnDate.
     */
    @SerializedName("OnDate")
    public Date onDate;

    /**
     * Primitive long with a setter but no getter; written as 0 unless set.
     */
    @SerializedName("ExpenseTypeID")
    private long expenseTypeID;

    /**
     * Boxed, so an unset project (null, left out) and an id of 0 (sent) stay distinct.
     */
    @SerializedName("ProjectID")
    private Long projectID;

    /**
     * ExpenseTypeModel gives cost as amount times rate, but nothing here computes it: amount 120
     * at rate 5.0 means cost must be set to 600.0 separately.
     */
    @SerializedName("Amount")
    private Double amount;

    @SerializedName("Cost")
    private Double cost;

    /**
     * Both mileage ends are boxed and stored independently; no distance is derived from them here.
     */
    @SerializedName("MileageStart")
    private Double mileageStart;

    @SerializedName("MileageEnd")
    private Double mileageEnd;

    /**
     * Each end has an id field and a free-text Other field, filled independently through setters;
     * the ids have no getters.
     */
    @SerializedName("FromLocationID")
    private Long fromLocationID;

    @SerializedName("ToLocationID")
    private Long toLocationID;

    @SerializedName("FromLocationOther")
    private String fromLocationOther;

    @SerializedName("ToLocationOther")
    private String toLocationOther;

    /**
     * Primitive with only a setter, so it is sent as 0 unless set.
     */
    @SerializedName("DistanceType")
    private int distanceType;

    @SerializedName("Note")
    private String note;

    /**
     * Value of enumExpenseStatus, used as an ordinal into its values().
     */
    @SerializedName("ExpenseStatus")
    public int expenseStatus;

    /**
     * Public and boxed; null when the ApproveUserID key is missing.
     */
    @SerializedName("ApproveUserID")
    public Long approveUserID;

    @SerializedName("ApproveTime")
    private Date approveTime;

    @SerializedName("ApproveNote")
    private String approveNote;

    /**
     * Up to five attachment names, one per field, each read and set on its own.
     */
    @SerializedName("AttnFile")
    private String attnFile;

    @SerializedName("AttnFile2")
    private String attnFile2;

    @SerializedName("AttnFile3")
    private String attnFile3;

    @SerializedName("AttnFile4")
    private String attnFile4;

    @SerializedName("AttnFile5")
    private String attnFile5;

    /**
     * Raw flag string, read through getIsVisibleForApprove.
     */
    @SerializedName("IsVisibleForApprove")
    private String isVisibleForApprove;

    /**
     * Set only through setClientCreateTime and never read here; it is written out with the claim.
     */
    @SerializedName("ClientCreateTime")
    private Date clientCreateTime;

    /**
     * String flag with a setter only; no getter reads it back.
     */
    @SerializedName("IsDeleted")
    private String isDeleted;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public Date getOnDate() {
        return onDate;
    }

    public void setOnDate(Date onDate) {
        this.onDate = onDate;
    }

    public void setExpenseTypeID(long expenseTypeID) {
        this.expenseTypeID = expenseTypeID;
    }

    public Long getProjectID() {
        return projectID;
    }

    public void setProjectID(Long projectID) {
        this.projectID = projectID;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public Double getMileageStart() {
        return mileageStart;
    }

    public void setMileageStart(Double mileageStart) {
        this.mileageStart = mileageStart;
    }

    public Double getMileageEnd() {
        return mileageEnd;
    }

    public void setMileageEnd(Double mileageEnd) {
        this.mileageEnd = mileageEnd;
    }

    public void setFromLocationID(Long fromLocationID) {
        this.fromLocationID = fromLocationID;
    }

    public void setToLocationID(Long toLocationID) {
        this.toLocationID = toLocationID;
    }

    public String getFromLocationOther() {
        return fromLocationOther;
    }

    public void setFromLocationOther(String fromLocationOther) {
        this.fromLocationOther = fromLocationOther;
    }

    public String getToLocationOther() {
        return toLocationOther;
    }

    public void setToLocationOther(String toLocationOther) {
        this.toLocationOther = toLocationOther;
    }

    public void setDistanceType(int distanceType) {
        this.distanceType = distanceType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getExpenseStatus() {
        return expenseStatus;
    }

    public void setExpenseStatus(int expenseStatus) {
        this.expenseStatus = expenseStatus;
    }

    public Long getApproveUserID() {
        return approveUserID;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public String getApproveNote() {
        return approveNote;
    }

    public void setApproveNote(String approveNote) {
        this.approveNote = approveNote;
    }

    public String getAttnFile() {
        return attnFile;
    }

    public void setAttnFile(String attnFile) {
        this.attnFile = attnFile;
    }

    public String getAttnFile2() {
        return attnFile2;
    }

    public void setAttnFile2(String attnFile2) {
        this.attnFile2 = attnFile2;
    }

    public String getAttnFile3() {
        return attnFile3;
    }

    public void setAttnFile3(String attnFile3) {
        this.attnFile3 = attnFile3;
    }

    public String getAttnFile4() {
        return attnFile4;
    }

    public void setAttnFile4(String attnFile4) {
        this.attnFile4 = attnFile4;
    }

    public String getAttnFile5() {
        return attnFile5;
    }

    public void setAttnFile5(String attnFile5) {
        this.attnFile5 = attnFile5;
    }

    /**
     * Only exactly "Y" is true.
     */
    public boolean getIsVisibleForApprove() {
        return "Y".equals(isVisibleForApprove);
    }

    public void setClientCreateTime(Date clientCreateTime) {
        this.clientCreateTime = clientCreateTime;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}
