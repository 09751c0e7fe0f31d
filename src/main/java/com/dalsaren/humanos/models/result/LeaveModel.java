/*
 * One leave request record that Gson fills field by field from the JSON key named in each
 * annotation, extending ContactReqInfo and marked Serializable. Most members are plain get/set
 * pairs over those fields. The flag getters for IsAdmin, IsControlDisease, IsAnnualLeave and
 * IsVisibleForApprove turn the raw text into a boolean that is true only for exactly "Y", and
 * getTaskStatus turns a null status into 0. Boxed fields such as Double, Integer and Long stay
 * null when their key is absent, while primitive fields like the ids and leaveStatus fall back to
 * 0.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class LeaveModel extends ContactReqInfo implements Serializable{

    /**
     * Primitive long: an absent or null "LeaveID" leaves 0, so 0 cannot be told from a real id of
     * 0.
     */
    @SerializedName("LeaveID")
    private long leaveId;

    @SerializedName("UserID")
    private long userId;

    @SerializedName("LeaveTypeID")
    private long leaveTypeId;

    @SerializedName("Reason")
    private String reason;

    /**
     * Both dates are parsed by Gson using the date format of the Gson instance doing the reading,
     * not by code in this class.
     */
    @SerializedName("StartDate")
    private Date startDate;

    @SerializedName("EndDate")
    private Date endDate;

    /**
     * Kept as raw text; getIsIncHoliday and getIsAllDayLeave return it unchanged, so unlike
     * getIsAdmin callers must compare the string themselves.
     */
    @SerializedName("IsIncHoliday")
    private String isIncHoliday;

    @SerializedName("IsAllDayLeave")
    private String isAllDayLeave;

    /**
     * Boxed so an absent amount stays null; getAmountDay then returns null, and assigning that to
     * a primitive double throws NullPointerException.
     */
    @SerializedName("AmountDay")
    private Double amountDay;

    /**
     * Same as amountDay: null when "AmountTime" is absent, and unboxing that null throws.
     */
    @SerializedName("AmountTime")
    private Integer amountTime;

    /**
     * Raw flag text; read only through getIsAdmin, which returns a boolean rather than this
     * string.
     */
    @SerializedName("IsAdmin")
    private String isAdmin;

    /**
     * Only this first attachment is private; the next four are public fields that can be changed
     * directly as well as through their setters.
     */
    @SerializedName("AttnFile")
    private String attnFile;

    @SerializedName("AttnFile2")
    public String attnFile2;

    @SerializedName("AttnFile3")
    public String attnFile3;

    @SerializedName("AttnFile4")
    public String attnFile4;

    @SerializedName("AttnFile5")
    public String attnFile5;

    /**
     * Primitive int, so an absent "LeaveStatus" reads as 0.
     */
    @SerializedName("LeaveStatus")
    private int leaveStatus;

    @SerializedName("Note")
    private String note;

    /**
     * Raw text with a raw-text getter; no "Y" conversion is applied to it.
     */
    @SerializedName("IsDeleted")
    private String isDeleted;

    @SerializedName("CreateTime")
    private Date createTime;

    /**
     * Long rather than long, so it can be null when "ApproveUserID" is missing, unlike userId,
     * which falls back to 0.
     */
    @SerializedName("ApproveUserID")
    private Long approveUserId;

    @SerializedName("ApproveTime")
    private Date approveTime;

    /**
     * The three external text fields are stored and returned exactly as received.
     */
    @SerializedName("ExternalStatusText")
    private String externalStatusText;

    @SerializedName("ExternalApprovalPositiveButtonText")
    private String externalApprovalPositiveButtonText;

    @SerializedName("ExternalApprovalNegativeButtonText")
    private String externalApprovalNegativeButtonText;
    /**
     * Boxed, so it is null whenever "ExternalApprovalMethod" is missing or null in the JSON.
     */
    @SerializedName("ExternalApprovalMethod")
    private Integer externalApprovalMethod;
    /**
     * This field starts with a capital letter, and setExternalOnDate assigns it without this
     * because the parameter name differs only in case.
     */
    @SerializedName("ExternalOnDate")
    private Date ExternalOnDate;
    @SerializedName("ExternalConsideration1")
    private String externalConsideration1;
    @SerializedName("ExternalConsideration2")
    private String externalConsideration2;
    /**
     * Boxed level; null when "ExternalApprovalLevel" is absent rather than 0.
     */
    @SerializedName("ExternalApprovalLevel")
    private Integer externalApprovalLevel;
    /**
     * Both next-approver ids are boxed Long values and stay null when their keys are absent.
     */
    @SerializedName("NextApproverID")
    private Long nextApproverID;
    @SerializedName("NextApproverID2")
    private Long nextApproverID2;
    /**
     * Raw choice text, stored and returned without checks.
     */
    @SerializedName("LeaveChoice")
    private String leaveChoice;

    @SerializedName("LeaveText")
    private String leaveText;

    /**
     * Boxed, so an absent "LeaveOtherType" stays null.
     */
    @SerializedName("LeaveOtherType")
    private Integer leaveOtherType;

    @SerializedName("LeaveTypeName")
    private String leaveTypeName;

    /**
     * IsControlDisease and IsAnnualLeave are raw flag text read back as booleans by their getters.
     */
    @SerializedName("IsControlDisease")
    private String isControlDisease;

    @SerializedName("IsAnnualLeave")
    private String isAnnualLeave;

    /**
     * Primitive long, so an absent key gives 0.
     */
    @SerializedName("LeaveSubTypeID")
    private long leaveSubTypeID;

    @SerializedName("LeaveSubTypeName")
    private String leaveSubTypeName;

    @SerializedName("OnDateLeaveEnd")
    private Date onDateLeaveEnd;

    /**
     * Raw flag text; getIsVisibleForApprove reduces it to a boolean.
     */
    @SerializedName("IsVisibleForApprove")
    private String isVisibleForApprove;

    @SerializedName("ApproversFullName")
    private String approversFullName;

    /**
     * Stored boxed and may be null, but getTaskStatus hides that by returning 0 in its place.
     */
    @SerializedName("TaskStatus")
    private Integer taskStatus;

    @SerializedName("WorkReplaceUserID")
    private Integer workReplaceUserID;

    /**
     * Capitalised field name; setWorkReplaceName assigns it without this, relying on the
     * parameter's different case.
     */
    @SerializedName("WorkReplaceName")
    private String WorkReplaceName;

    public long getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(long leaveId) {
        this.leaveId = leaveId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(long leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getIsIncHoliday() {
        return isIncHoliday;
    }

    public void setIsIncHoliday(String isIncHoliday) {
        this.isIncHoliday = isIncHoliday;
    }

    public String getIsAllDayLeave() {
        return isAllDayLeave;
    }

    public void setIsAllDayLeave(String isAllDayLeave) {
        this.isAllDayLeave = isAllDayLeave;
    }

    public Double getAmountDay() {
        return amountDay;
    }

    public void setAmountDay(Double amountDay) {
        this.amountDay = amountDay;
    }

    public Integer getAmountTime() {
        return amountTime;
    }

    public void setAmountTime(Integer amountTime) {
        this.amountTime = amountTime;
    }

    /**
     * Case-sensitive match: "Y" gives true, while null, "y", "N" or an empty string all give
     * false; the null check avoids calling equals on null.
     */
    public boolean getIsAdmin() {
        if(isAdmin == null) {
            return false;
        }
        return isAdmin.equals("Y");
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(int leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getAttnFile() {
        return attnFile;
    }

    public void setAttnFile(String attnFile) {
        this.attnFile = attnFile;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getExternalStatusText() {
        return externalStatusText;
    }

    public void setExternalStatusText(String externalStatusText) {
        this.externalStatusText = externalStatusText;
    }

    public String getExternalApprovalPositiveButtonText() {
        return externalApprovalPositiveButtonText;
    }

    public void setExternalApprovalPositiveButtonText(String externalApprovalPositiveButtonText) {
        this.externalApprovalPositiveButtonText = externalApprovalPositiveButtonText;
    }

    public String getExternalApprovalNegativeButtonText() {
        return externalApprovalNegativeButtonText;
    }

    public void setExternalApprovalNegativeButtonText(String externalApprovalNegativeButtonText) {
        this.externalApprovalNegativeButtonText = externalApprovalNegativeButtonText;
    }

    public Integer getExternalApprovalMethod() {
        return externalApprovalMethod;
    }

    public void setExternalApprovalMethod(Integer externalApprovalMethod) {
        this.externalApprovalMethod = externalApprovalMethod;
    }

    public String getExternalConsideration1() {
        return externalConsideration1;
    }

    public void setExternalConsideration1(String externalConsideration1) {
        this.externalConsideration1 = externalConsideration1;
    }

    public String getExternalConsideration2() {
        return externalConsideration2;
    }

    public void setExternalConsideration2(String externalConsideration2) {
        this.externalConsideration2 = externalConsideration2;
    }

    public Integer getExternalApprovalLevel() {
        return externalApprovalLevel;
    }

    public void setExternalApprovalLevel(Integer externalApprovalLevel) {
        this.externalApprovalLevel = externalApprovalLevel;
    }

    public Date getExternalOnDate() {
        return ExternalOnDate;
    }

    public void setExternalOnDate(Date externalOnDate) {
        ExternalOnDate = externalOnDate;
    }

    public Long getNextApproverID() {
        return nextApproverID;
    }

    public void setNextApproverID(Long nextApproverID) {
        this.nextApproverID = nextApproverID;
    }

    public Long getNextApproverID2() {
        return nextApproverID2;
    }

    public void setNextApproverID2(Long nextApproverID2) {
        this.nextApproverID2 = nextApproverID2;
    }

    public String getLeaveChoice() {
        return leaveChoice;
    }

    public void setLeaveChoice(String leaveChoice) {
        this.leaveChoice = leaveChoice;
    }

    public String getLeaveText() {
        return leaveText;
    }

    public void setLeaveText(String leaveText) {
        this.leaveText = leaveText;
    }

    public Integer getLeaveOtherType() {
        return leaveOtherType;
    }

    public void setLeaveOtherType(Integer leaveOtherType) {
        this.leaveOtherType = leaveOtherType;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    /**
     * Same rule as getIsAdmin: only an exact "Y" gives true, and a missing key gives false.
     */
    public boolean getIsControlDisease() {
        if(isControlDisease == null) {
            return false;
        }
        return isControlDisease.equals("Y");
    }

    public void setIsControlDisease(String isControlDisease) {
        this.isControlDisease = isControlDisease;
    }

    /**
     * Uses the same null-then-"Y" check, so an absent "IsAnnualLeave" counts as false.
     */
    public boolean getIsAnnualLeave() {
        if(isAnnualLeave == null) {
            return false;
        }
        return isAnnualLeave.equals("Y");
    }

    public void setIsAnnualLeave(String isAnnualLeave) {
        this.isAnnualLeave = isAnnualLeave;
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

    public long getLeaveSubTypeID() {
        return leaveSubTypeID;
    }

    public void setLeaveSubTypeID(long leaveSubTypeID) {
        this.leaveSubTypeID = leaveSubTypeID;
    }

    /**
     * No setter exists, so this name is set only by Gson reading "LeaveSubTypeName".
     */
    public String getLeaveSubTypeName() {
        return leaveSubTypeName;
    }

    public Date getOnDateLeaveEnd() {
        return onDateLeaveEnd;
    }

    public void setOnDateLeaveEnd(Date onDateLeaveEnd) {
        this.onDateLeaveEnd = onDateLeaveEnd;
    }

    /**
     * One expression with the same result as the other flag getters: the && stops at null before
     * equals is called.
     */
    public boolean getIsVisibleForApprove() {
        return isVisibleForApprove != null && isVisibleForApprove.equals("Y");
    }

    public void setIsVisibleForApprove(String isVisibleForApprove) {
        this.isVisibleForApprove = isVisibleForApprove;
    }

    public String getApproversFullName() { return approversFullName; }

    public void setApproversFullName(String approversFullName) { this.approversFullName = approversFullName; }

    /**
     * A null status becomes 0, so a caller unboxing the result never hits a null; for example, no
     * "TaskStatus" key gives 0, while 3 gives 3.
     */
    public Integer getTaskStatus() {
        if(taskStatus == null) {
            return 0;
        } else {
            return taskStatus;
        }
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * Boxed Integer, so the result is null when "WorkReplaceUserID" is absent.
     */
    public Integer getWorkReplaceUserID() { return workReplaceUserID; }

    public void setWorkReplaceUserID(Integer workReplaceUserID) { this.workReplaceUserID = workReplaceUserID; }

    public String getWorkReplaceName() { return WorkReplaceName; }

    public void setWorkReplaceName(String workReplaceName) { WorkReplaceName = workReplaceName; }
}
