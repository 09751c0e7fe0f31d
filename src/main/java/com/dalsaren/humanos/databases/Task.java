/*
 * Holds one task record as a plain mutable bean that travels three ways: Gson fills it from the
 * JSON keys named in the @SerializedName annotations, TaskDao stores and loads it through SQLite,
 * and the Parcelable methods copy it between Android components. writeToParcel and the Parcel
 * constructor must list the fields in exactly the same order and with the same types, because a
 * Parcel carries no field names. Nullable numbers and dates are flattened to -1 on the way into a
 * Parcel and turned back into null on the way out.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Task implements Parcelable {
    /**
     * Primitive key, so it is 0 until set and can never be null; TaskDao uses it as the TASK
     * table's primary key.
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
     * Dates travel as epoch milliseconds, both in the Parcel and in the TASK table.
     */
    @SerializedName("StartTime")
    private Date startTime;

    @SerializedName("EndTime")
    private Date endTime;

    /**
     * Primitive, so it defaults to 0 and is always written; unlike the boxed fields it has no null
     * marker in either the Parcel or the table.
     */
    @SerializedName("JobStatus")
    private int jobStatus;

    @SerializedName("JobDoneTime")
    private Date jobDoneTime;

    @SerializedName("DisplayUntil")
    private Date displayUntil;

    @SerializedName("Remark")
    private String remark;

    @SerializedName("IsActive")
    private String isActive;

    @SerializedName("SubID")
    private Long SubID;

    @SerializedName("JobID")
    private Long JobID;

    @SerializedName("DepartmentID")
    private Long DepartmentID;

    @SerializedName("PhaseType")
    private Integer phaseType;

    @SerializedName("DepartmentName")
    private String departmentName;

    @SerializedName("CreateBy")
    private Long createBy;

    // Constructors
    public Task() {
    }

    public Task(long taskId) {
        this.taskId = taskId;
    }

    /**
     * Full constructor used by TaskDao.readEntity. Its parameters put phaseType before
     * departmentName, which is the reverse of the Parcel order, so check both places when adding a
     * field.
     */
    public Task(long taskId, String jobDetail, Long projectId, Long locationId, String jobCode, Date startTime,
                Date endTime, int jobStatus, Date jobDoneTime, Date displayUntil, String remark, String isActive,
                Long SubID, Long JobID, Long DepartmentID, Integer phaseType, String departmentName, Long createBy) {
        this.taskId = taskId;
        this.jobDetail = jobDetail;
        this.projectId = projectId;
        this.locationId = locationId;
        this.jobCode = jobCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.jobStatus = jobStatus;
        this.jobDoneTime = jobDoneTime;
        this.displayUntil = displayUntil;
        this.remark = remark;
        this.isActive = isActive;
        this.SubID = SubID;
        this.JobID = JobID;
        this.DepartmentID = DepartmentID;
        this.phaseType = phaseType;
        this.departmentName = departmentName;
        this.createBy = createBy;
    }

    // Getters and setters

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

    public int getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(int jobStatus) {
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

    public Long getSubID() {
        return SubID;
    }

    public void setSubID(Long SubID) {
        this.SubID = SubID;
    }

    public Long getJobID() {
        return JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public Long getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(Long DepartmentID) {
        this.DepartmentID = DepartmentID;
    }

    public Integer getPhaseType() {
        return phaseType;
    }

    public void setPhaseType(Integer phaseType) {this.phaseType = phaseType; }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) { this.createBy = createBy; }

    // Implement Parcelable
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(taskId);
        parcel.writeString(jobDetail);
        // -1 stands for null here and in the reader below. A real value of -1 therefore comes back
        // as null; for example, projectId = -1L is read back as null.
        parcel.writeLong(projectId != null ? projectId : -1);
        parcel.writeLong(locationId != null ? locationId : -1);
        parcel.writeString(jobCode);
        // A Date is written as its getTime() milliseconds. A date exactly one millisecond before
        // the epoch (getTime() == -1) collides with the null marker.
        parcel.writeLong(startTime != null ? startTime.getTime() : -1);
        parcel.writeLong(endTime != null ? endTime.getTime() : -1);
        parcel.writeInt(jobStatus);
        parcel.writeLong(jobDoneTime != null ? jobDoneTime.getTime() : -1);
        parcel.writeLong(displayUntil != null ? displayUntil.getTime() : -1);
        parcel.writeString(remark);
        parcel.writeString(isActive);
        parcel.writeLong(SubID != null ? SubID : -1);
        parcel.writeLong(JobID != null ? JobID : -1);
        parcel.writeLong(DepartmentID != null ? DepartmentID : -1);
        // departmentName is written before phaseType, and the Parcel constructor reads them in
        // that same order. Swapping either side would shift every later read.
        parcel.writeString(departmentName);
        parcel.writeInt(phaseType != null ? phaseType : -1);
        parcel.writeLong(createBy != null ? createBy : -1);
    }

    /**
     * Android looks up this public static field by name to rebuild a Task from a Parcel or to
     * allocate arrays of them.
     */
    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected Task(Parcel in) {
        taskId = in.readLong();
        jobDetail = in.readString();
        // readLong returns a primitive that is boxed into Long. The following == -1 compares
        // unboxed numbers, so the -1 marker is recognised even though the field is a Long.
        projectId = (Long) in.readLong();
        if (projectId == -1) {
            projectId = null;
        }
        locationId = (Long) in.readLong();
        if (locationId == -1) {
            locationId = null;
        }
        jobCode = in.readString();
        long startTimeMillis = in.readLong();
        startTime = startTimeMillis == -1 ? null : new Date(startTimeMillis);
        long endTimeMillis = in.readLong();
        endTime = endTimeMillis == -1 ? null : new Date(endTimeMillis);
        jobStatus = in.readInt();
        long jobDoneTimeMillis = in.readLong();
        jobDoneTime = jobDoneTimeMillis == -1 ? null : new Date(jobDoneTimeMillis);
        long displayUntilMillis = in.readLong();
        displayUntil = displayUntilMillis == -1 ? null : new Date(displayUntilMillis);
        remark = in.readString();
        isActive = in.readString();
        SubID = (Long) in.readLong();
        if (SubID == -1) {
            SubID = null;
        }
        JobID = (Long) in.readLong();
        if (JobID == -1) {
            JobID = null;
        }
        DepartmentID = (Long) in.readLong();
        if (DepartmentID == -1) {
            DepartmentID = null;
        }
        departmentName = in.readString();
        // The readInt result is boxed into Integer before the -1 check.
        phaseType = in.readInt();
        if (phaseType == -1) {
            phaseType = null;
        }
        createBy = (Long) in.readLong();
        if (createBy == -1) {
            createBy = null;
        }
    }
}
