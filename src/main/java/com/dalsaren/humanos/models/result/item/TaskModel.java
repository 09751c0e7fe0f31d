/*
 * Holds one task record that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and lets that record pass between Android components as a Parcelable. writeToParcel
 * flattens the fields into a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. Boxed numbers and dates are written with -1 in place of
 * null. Adding, removing or reordering a field therefore means changing both methods together.
 */
package com.dalsaren.humanos.models.result.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The only declared constructor takes a Parcel, so Java generates no no-argument constructor, and
 * other code gets instances from Gson or through CREATOR.
 */
public class TaskModel implements Parcelable {
    /**
     * taskId is the one primitive numeric field, so it can never be null and is parcelled as is,
     * without the -1 sentinel used for the boxed fields.
     */
    @SerializedName("TaskID")
    private long taskId;
    @SerializedName("JobDetail")
    private String jobDetail;
    @SerializedName("ProjectID")
    private Long projectId;
    @SerializedName("LocationID")
    private Long locationId;
    @SerializedName("JobCode")
    private String jobCode;
    /**
     * Each Date field is parcelled as milliseconds since the epoch, taken from getTime() and
     * rebuilt with new Date(long).
     */
    @SerializedName("StartTime")
    private Date startTime;
    @SerializedName("EndTime")
    private Date endTime;
    /**
     * jobStatus and phaseType are Integer and travel through writeInt and readInt, while the boxed
     * ids are Long and use writeLong and readLong; changing a field's type means changing both
     * sides to match.
     */
    @SerializedName("JobStatus")
    private Integer jobStatus;
    @SerializedName("JobDoneTime")
    private Date jobDoneTime;
    @SerializedName("DisplayUntil")
    private Date displayUntil;
    @SerializedName("Remark")
    private String remark;
    /**
     * isActive is held and parcelled as a String, not a boolean.
     */
    @SerializedName("IsActive")
    private String isActive;
    @SerializedName("ClientID")
    private Long clientId;
    @SerializedName("CustomerID")
    private Long customerId;
    @SerializedName("SubID")
    private Long subId;
    @SerializedName("JobID")
    private Long jobId;
    @SerializedName("DepartmentID")
    private Long departmentId;
    @SerializedName("PhaseType")
    private Integer phaseType;
    @SerializedName("WbsID")
    private Long wbsId;
    @SerializedName("VendorID")
    private Long vendorId;
    @SerializedName("WorkOrderID")
    private Long workOrderId;
    @SerializedName("DepartmentName")
    private String departmentName;

    /**
     * Reads must follow writeToParcel's order exactly: taskId, then five strings, then the
     * sentinel-coded values. A read out of step hands one field's bytes to another. Any -1 read
     * becomes null; for example, -1L for projectId gives null, while 42 gives Long 42. A real
     * value of -1 also comes back as null.
     */
    protected TaskModel(Parcel in) {
        taskId = in.readLong();
        // The strings need no sentinel, because Parcel's readString returns null where writeString
        // was given null.
        jobDetail = in.readString();
        jobCode = in.readString();
        remark = in.readString();
        isActive = in.readString();
        departmentName = in.readString();
        long projectIdT = in.readLong();
        projectId = projectIdT == -1L ? null : projectIdT;
        long locationIdT = in.readLong();
        locationId = locationIdT == -1L ? null : locationIdT;
        // A written 1000 becomes new Date(1000), one second after the epoch, and -1 becomes null.
        long startTimeT = in.readLong();
        startTime = startTimeT == -1L ? null : new Date(startTimeT);
        long endTimeT = in.readLong();
        endTime = endTimeT == -1L ? null : new Date(endTimeT);
        int jobStatusT = in.readInt();
        jobStatus = jobStatusT == -1 ? null : jobStatusT;
        long jobDoneTimeT = in.readLong();
        jobDoneTime = jobDoneTimeT == -1L ? null : new Date(jobDoneTimeT);
        long displayUntilT = in.readLong();
        displayUntil = displayUntilT == -1L ? null : new Date(displayUntilT);
        long clientIdT = in.readLong();
        clientId = clientIdT == -1L ? null : clientIdT;
        long customerIdT = in.readLong();
        customerId = customerIdT == -1L ? null : customerIdT;
        long subIdT = in.readLong();
        subId = subIdT == -1L ? null : subIdT;
        long jobIdT = in.readLong();
        jobId = jobIdT == -1L ? null : jobIdT;
        long departmentIdT = in.readLong();
        departmentId = departmentIdT == -1L ? null : departmentIdT;
        int phaseTypeT = in.readInt();
        // The int is compared with -1L; it widens to long, so this matches -1 just as the
        // jobStatus check does.
        phaseType = phaseTypeT == -1L ? null : phaseTypeT;
        long wbsIdT = in.readLong();
        wbsId = wbsIdT == -1L ? null : wbsIdT;
        long vendorIdT = in.readLong();
        vendorId = vendorIdT == -1L ? null : vendorIdT;
        long workOrderIdT = in.readLong();
        workOrderId = workOrderIdT == -1L ? null : workOrderIdT;
    }

    /**
     * Android looks up this static field by name to rebuild a TaskModel from a Parcel.
     * createFromParcel hands the Parcel to the constructor. newArray returns an array of the given
     * size whose slots are all null.
     */
    public static final Creator<TaskModel> CREATOR = new Creator<TaskModel>() {
        @Override
        public TaskModel createFromParcel(Parcel in) {
            return new TaskModel(in);
        }

        @Override
        public TaskModel[] newArray(int size) {
            return new TaskModel[size];
        }
    };

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getJobDetail() {
        return jobDetail;
    }

    public void setJobDetail(String jobDetail) {
        this.jobDetail = jobDetail;
    }

    /**
     * The boxed getters may return null, so unboxing their result into a primitive throws
     * NullPointerException when the value is absent.
     */
    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(Integer jobStatus) {
        this.jobStatus = jobStatus;
    }

    public Date getJobDoneTime() {
        return jobDoneTime;
    }

    public void setJobDoneTime(Date jobDoneTime) {
        this.jobDoneTime = jobDoneTime;
    }

    public Date getDisplayUntil() {
        return displayUntil;
    }

    public void setDisplayUntil(Date displayUntil) {
        this.displayUntil = displayUntil;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getSubId() {
        return subId;
    }

    public void setSubId(Long subId) {
        this.subId = subId;
    }

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getPhaseType() {
        return phaseType;
    }

    public void setPhaseType(Integer phaseType) {
        this.phaseType = phaseType;
    }

    public Long getWbsId() {
        return wbsId;
    }

    public void setWbsId(Long wbsId) {
        this.wbsId = wbsId;
    }

    public Long getVendorId() {
        return vendorId;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads against, field by field.
        dest.writeLong(taskId);
        dest.writeString(jobDetail);
        dest.writeString(jobCode);
        dest.writeString(remark);
        dest.writeString(isActive);
        dest.writeString(departmentName);
        // A null id is written as -1L; for example, projectId null writes -1L and projectId 7
        // writes 7.
        dest.writeLong(projectId == null ? -1L : projectId);
        dest.writeLong(locationId == null ? -1L : locationId);
        // A null date writes -1L, otherwise its epoch milliseconds.
        dest.writeLong(startTime == null ? -1L : startTime.getTime());
        dest.writeLong(endTime == null ? -1L : endTime.getTime());
        // A null jobStatus is written as the int -1 and read back with readInt, so this slot is
        // four bytes rather than eight.
        dest.writeInt(jobStatus == null ? -1 : jobStatus);
        dest.writeLong(jobDoneTime == null ? -1L : jobDoneTime.getTime());
        dest.writeLong(displayUntil == null ? -1L : displayUntil.getTime());
        dest.writeLong(clientId == null ? -1L : clientId);
        dest.writeLong(customerId == null ? -1L : customerId);
        dest.writeLong(subId == null ? -1L : subId);
        dest.writeLong(jobId == null ? -1L : jobId);
        dest.writeLong(departmentId == null ? -1L : departmentId);
        // phaseType, like jobStatus, is an int slot with -1 standing for null.
        dest.writeInt(phaseType == null ? -1 : phaseType);
        dest.writeLong(wbsId == null ? -1L : wbsId);
        dest.writeLong(vendorId == null ? -1L : vendorId);
        dest.writeLong(workOrderId == null ? -1L : workOrderId);
    }
}
