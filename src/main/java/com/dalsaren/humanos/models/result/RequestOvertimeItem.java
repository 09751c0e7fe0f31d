/*
 * Holds one overtime request decoded by Gson. Each field is filled from the JSON key given in its
 * SerializedName annotation. A key missing from the JSON leaves its field null, or 0 for the
 * primitive otOption. Apart from plain accessors, two getters reshape what they return:
 * getIsVisibleForApprove turns a stored string flag into a boolean, and getTaskStatus replaces
 * null with 0. An item may carry a nested list of RequestOvertimeDetailItem, and
 * RequestStoreCalOTHourListOnlineDao reuses this type for its rate data list. Several fields are
 * public and also have accessors, so direct access and the getters read the same value.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Gson also fills the fields declared in ContactReqInfo from the same JSON object, so one decoded
 * item carries both sets.
 */
public class RequestOvertimeItem extends ContactReqInfo {
    /**
     * The JSON key comes from the annotation string, not the Java field name. Renaming a field
     * keeps decoding working, but editing the annotation string changes which key is read.
     */
    @SerializedName("OtRequestID")
    private Long otRequestID;

    @SerializedName("UserID")
    private Long userID;

    @SerializedName("OtStart")
    private Date otStart;

    @SerializedName("OtEnd")
    private Date otEnd;

    @SerializedName("TaskDetail")
    private String taskDetail;

    @SerializedName("OtStatus")
    private Integer otStatus;

    @SerializedName("ApproveTime")
    private Date approveTime;

    @SerializedName("ApproveBy")
    private Long approveBy;

    /**
     * Rates and hours are boxed Doubles, so a missing key gives null. Unboxing such a value in
     * arithmetic, for example normalRate * normalHour, throws NullPointerException, so check for
     * null first.
     */
    @SerializedName("NormalRate")
    private Double normalRate;

    @SerializedName("NormalRateType")
    private Integer normalRateType;

    @SerializedName("NormalHour")
    private Double normalHour;

    @SerializedName("OverRate")
    private Double overRate;

    @SerializedName("OverRateType")
    private Integer overRateType;

    @SerializedName("OverHour")
    private Double overHour;

    @SerializedName("Reason")
    private String reason;

    @SerializedName("ChangeDesc")
    private String changeDesc;

    @SerializedName("CreateTime")
    private Date createTime;

    @SerializedName("ProjectID")
    private Long projectID;

    /**
     * Kept and returned as the raw string with no boolean conversion, unlike isVisibleForApprove.
     */
    @SerializedName("IsLeaveQuota")
    private String isLeaveQuota;

    @SerializedName("RequestBy")
    private Integer requestBy;

    @SerializedName("RequestTime")
    private Date requestTime;

    /**
     * Null when the key is absent. The getter hands out this same list object, so changes a caller
     * makes to it are seen through this item.
     */
    @SerializedName("RequestOvertimeDetails")
    private List<RequestOvertimeDetailItem> requestOvertimeDetails;

    /**
     * Public yet also wrapped by a getter and setter, so writes through either path land in the
     * same field.
     */
    @SerializedName("NextApproverID")
    public Integer nextApproverID;

    @SerializedName("NextApproverID2")
    public Integer nextApproverID2;

    @SerializedName("DepartmentID")
    public Integer departmentID;

    /**
     * Primitive int, unlike its boxed neighbours. A response without OtOption leaves it at 0, and
     * getOtOption can never return null.
     */
    @SerializedName("OtOption")
    public int otOption;

    @SerializedName("DetailOtOption")
    public Integer detailOtOption;

    @SerializedName("SumAssignedWorkingHour")
    public Double sumAssignedWorkingHour;

    @SerializedName("SumOtHour")
    public Double sumOtHour;

    @SerializedName("DetailOtStatus")
    public Integer detailOtStatus;

    @SerializedName("DetailOtStart")
    public Date detailOtStart;

    @SerializedName("DetailOtEnd")
    public Date detailOtEnd;

    /**
     * Stored exactly as received. Only getIsVisibleForApprove interprets it, while the setter
     * still takes the string.
     */
    @SerializedName("IsVisibleForApprove")
    private String isVisibleForApprove;

    @SerializedName("OTRateID")
    public Integer otRateID;

    @SerializedName("CompLeaveRateID")
    private Integer compLeaveRateID;

    @SerializedName("TaskStatus")
    private Integer taskStatus;

    /**
     * The capitalised Java names have no effect on decoding, because the annotation fixes the key.
     */
    @SerializedName("OTReasonID")
    private Long OTReasonID;

    @SerializedName("OtReason")
    private String OtReason;

    public Long getOtRequestID() {
        return otRequestID;
    }

    public void setOtRequestID(Long otRequestID) {
        this.otRequestID = otRequestID;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Date getOtStart() {
        return otStart;
    }

    public void setOtStart(Date otStart) {
        this.otStart = otStart;
    }

    public Date getOtEnd() {
        return otEnd;
    }

    public void setOtEnd(Date otEnd) {
        this.otEnd = otEnd;
    }

    public String getTaskDetail() {
        return taskDetail;
    }

    public void setTaskDetail(String taskDetail) {
        this.taskDetail = taskDetail;
    }

    public Integer getOtStatus() {
        return otStatus;
    }

    public void setOtStatus(Integer otStatus) {
        this.otStatus = otStatus;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    public Long getApproveBy() {
        return approveBy;
    }

    public void setApproveBy(Long approveBy) {
        this.approveBy = approveBy;
    }

    public Double getNormalRate() {
        return normalRate;
    }

    public void setNormalRate(Double normalRate) {
        this.normalRate = normalRate;
    }

    public Integer getNormalRateType() {
        return normalRateType;
    }

    public void setNormalRateType(Integer normalRateType) {
        this.normalRateType = normalRateType;
    }

    public Double getNormalHour() {
        return normalHour;
    }

    public void setNormalHour(Double normalHour) {
        this.normalHour = normalHour;
    }

    public Double getOverRate() {
        return overRate;
    }

    public void setOverRate(Double overRate) {
        this.overRate = overRate;
    }

    public Integer getOverRateType() {
        return overRateType;
    }

    public void setOverRateType(Integer overRateType) {
        this.overRateType = overRateType;
    }

    public Double getOverHour() {
        return overHour;
    }

    public void setOverHour(Double overHour) {
        this.overHour = overHour;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getChangeDesc() {
        return changeDesc;
    }

    public void setChangeDesc(String changeDesc) {
        this.changeDesc = changeDesc;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getProjectID() {
        return projectID;
    }

    public void setProjectID(Long projectID) {
        this.projectID = projectID;
    }

    public String getIsLeaveQuota() {
        return isLeaveQuota;
    }

    public void setIsLeaveQuota(String isLeaveQuota) {
        this.isLeaveQuota = isLeaveQuota;
    }

    public Integer getRequestBy() {
        return requestBy;
    }

    public void setRequestBy(Integer requestBy) {
        this.requestBy = requestBy;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    public List<RequestOvertimeDetailItem> getRequestOvertimeDetails() {
        return requestOvertimeDetails;
    }

    public void setRequestOvertimeDetails(List<RequestOvertimeDetailItem> requestOvertimeDetails) {
        this.requestOvertimeDetails = requestOvertimeDetails;
    }

    public Integer getNextApproverID() {
        return nextApproverID;
    }

    public void setNextApproverID(Integer nextApproverID) {
        this.nextApproverID = nextApproverID;
    }

    public Integer getNextApproverID2() {
        return nextApproverID2;
    }

    public void setNextApproverID2(Integer nextApproverID2) {
        this.nextApproverID2 = nextApproverID2;
    }

    public Integer getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(Integer departmentID) {
        this.departmentID = departmentID;
    }

    public int getOtOption() {
        return otOption;
    }

    public void setOtOption(int otOption) {
        this.otOption = otOption;
    }

    public Integer getDetailOtOption() {
        return detailOtOption;
    }

    public void setDetailOtOption(Integer detailOtOption) {
        this.detailOtOption = detailOtOption;
    }

    public Double getSumAssignedWorkingHour() {
        return sumAssignedWorkingHour;
    }

    public void setSumAssignedWorkingHour(Double sumAssignedWorkingHour) {
        this.sumAssignedWorkingHour = sumAssignedWorkingHour;
    }

    public Double getSumOtHour() {
        return sumOtHour;
    }

    public void setSumOtHour(Double sumOtHour) {
        this.sumOtHour = sumOtHour;
    }

    public Integer getDetailOtStatus() {
        return detailOtStatus;
    }

    public void setDetailOtStatus(Integer detailOtStatus) {
        this.detailOtStatus = detailOtStatus;
    }

    public Date getDetailOtStart() {
        return detailOtStart;
    }

    public void setDetailOtStart(Date detailOtStart) {
        this.detailOtStart = detailOtStart;
    }

    public Date getDetailOtEnd() {
        return detailOtEnd;
    }

    public void setDetailOtEnd(Date detailOtEnd) {
        this.detailOtEnd = detailOtEnd;
    }

    /**
     * Returns true only for the exact string "Y", since equals is case-sensitive. Null, "N" or "y"
     * all give false. The null test runs first so that equals is never called on a null field.
     */
    public boolean getIsVisibleForApprove() {
        return this.isVisibleForApprove != null && this.isVisibleForApprove.equals("Y");
    }

    public void setIsVisibleForApprove(String isVisibleForApprove) {
        this.isVisibleForApprove = isVisibleForApprove;
    }

    public Integer getOtRateID() {
        return otRateID;
    }

    public void setOtRateID(Integer otRateID) {
        this.otRateID = otRateID;
    }

    public Integer getCompLeaveRateID() {
        return compLeaveRateID;
    }

    public void setCompLeaveRateID(Integer compLeaveRateID) {
        this.compLeaveRateID = compLeaveRateID;
    }

    /**
     * Maps a null status to 0, so callers may unbox the result without a null check. For example,
     * a JSON object with no TaskStatus key yields 0 here.
     */
    public Integer getTaskStatus() {
        return taskStatus == null ? 0 : taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Long getOTReasonID() {
        return OTReasonID;
    }

    public void setOTReasonID(Long OTReasonID) {
        this.OTReasonID = OTReasonID;
    }

    public String getOtReason() {
        return OtReason;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the
     * unqualified name on the left refers to the field, not to the parameter.
     */
    public void setOtReason(String otReason) {
        OtReason = otReason;
    }
}
