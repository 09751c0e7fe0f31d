/*
 * Holds one job record as Gson reads it from JSON, with each @SerializedName key mapped onto a
 * field, and lets that record pass between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR is the entry point Android calls to rebuild an instance. Strings and primitives
 * are written directly, while every boxed number and Date is written as a primitive, with -1
 * standing for null. The getters and setters expose the fields without checks.
 */
package com.dalsaren.humanos.models.result.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class JobModel implements Parcelable {

    @SerializedName("JobGuid")
    private String jobGuid;

    /**
     * Like the other boxed ids, this stays null when the JSON lacks the key, and it is parcelled
     * as -1 in that case.
     */
    @SerializedName("ProjectID")
    private Long projectId;

    @SerializedName("JobDetail")
    private String jobDetail;

    /**
     * Primitive, unlike the other id fields, so it holds 0 rather than null when the JSON lacks
     * UserID, and it is parcelled without the -1 sentinel.
     */
    @SerializedName("UserID")
    private long userId;

    @SerializedName("OnDate")
    private Date onDate;

    @SerializedName("JobCode")
    private String jobCode;

    /**
     * Coordinates are kept as the text the JSON gives, and nothing in this class parses them into
     * numbers.
     */
    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("LocationID")
    private Long locationId;

    @SerializedName("Distance")
    private Integer distance;

    /**
     * Date fields are only stored here and are parcelled as epoch milliseconds; turning JSON text
     * into a Date is left to the Gson instance that reads this type.
     */
    @SerializedName("StartTime")
    private Date startTime;

    @SerializedName("EndTime")
    private Date endTime;

    /**
     * Nullable; in the parcel -1.0 marks null, so a real total of -1.0 hours comes back as null.
     */
    @SerializedName("TotalHour")
    private Double totalHour;

    /**
     * Primitive, so it is never null; Gson leaves it at 0 when JobStatus is missing from the JSON.
     */
    @SerializedName("JobStatus")
    private int jobStatus;

    @SerializedName("Note")
    private String note;

    @SerializedName("ApproveUserID")
    private Long approveUserId;

    @SerializedName("ApproveTime")
    private Date approveTime;

    @SerializedName("ClientCreateTime")
    private Date clientCreateTime;

    /**
     * Kept as the raw JSON text and parcelled as-is; this class never interprets its value.
     */
    @SerializedName("IsDeleted")
    private String isDeleted;

    @SerializedName("TaskID")
    private Long taskId;

    /**
     * Primitive like jobStatus, so a missing SourceType key leaves 0.
     */
    @SerializedName("SourceType")
    private int sourceType;

    @SerializedName("CheckInTime")
    private Date checkInTime;

    @SerializedName("CheckInLocationID")
    private Long checkInLocationId;

    @SerializedName("CheckInLatitude")
    private String checkInLatitude;

    @SerializedName("CheckInLongitude")
    private String checkInLongitude;

    @SerializedName("CheckInDistance")
    private Integer checkInDistance;

    @SerializedName("CheckInBeaconID")
    private Long checkInBeaconId;

    @SerializedName("CheckOutTime")
    private Date checkOutTime;

    @SerializedName("CheckOutLocationID")
    private Long checkOutLocationId;

    @SerializedName("CheckOutLatitude")
    private String checkOutLatitude;

    @SerializedName("CheckOutLongitude")
    private String checkOutLongitude;

    @SerializedName("CheckOutDistance")
    private Integer checkOutDistance;

    @SerializedName("CheckOutBeaconID")
    private Long checkOutBeaconId;

    @SerializedName("JobDoneTime")
    private Date jobDoneTime;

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

    @SerializedName("AppTaskID")
    private Long appTaskId;

    @SerializedName("RequestJobStatus")
    private Integer requestJobStatus;

    @SerializedName("ApproveNote")
    private String approveNote;

    @SerializedName("DepartmentName")
    private String departmentName;

    /**
     * Leaves every reference field null and every primitive 0, so an instance parcelled straight
     * after construction writes -1 for every sentinel-encoded field.
     */
    public JobModel() {
    }

    /**
     * Rebuilds a record from a parcel written by writeToParcel. Each read must match that method's
     * write in type and position, because a Parcel carries no field names, and one misplaced read
     * shifts every later value.
     */
    protected JobModel(Parcel in) {
        jobGuid = in.readString();
        jobDetail = in.readString();
        userId = in.readLong();
        jobCode = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        jobStatus = in.readInt();
        note = in.readString();
        sourceType = in.readInt();
        isDeleted = in.readString();
        checkInLatitude = in.readString();
        checkInLongitude = in.readString();
        checkOutLatitude = in.readString();
        checkOutLongitude = in.readString();
        departmentName = in.readString();
        approveNote = in.readString();

        // Each sentinel-encoded value is read as a primitive and turned back into null when it
        // equals -1. For example, -1 for onDate yields null, while 1000 yields new Date(1000). A
        // genuine -1, such as an id of -1 or a Date one millisecond before the epoch, therefore
        // also comes back as null.
        long tmpOnDate = in.readLong();
        onDate = tmpOnDate == -1 ? null : new Date(tmpOnDate);

        long tmpProjectId = in.readLong();
        projectId = tmpProjectId == -1 ? null : tmpProjectId;

        long tmpLocationId = in.readLong();
        locationId = tmpLocationId == -1 ? null : tmpLocationId;

        // Integer fields use readInt to match the writeInt calls; a readLong here would take eight
        // bytes instead of four and misalign every read after it.
        int tmpDistance = in.readInt();
        distance = tmpDistance == -1 ? null : tmpDistance;

        long tmpStartTime = in.readLong();
        startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);

        long tmpEndTime = in.readLong();
        endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);

        // The stored double is compared with -1 after widening, so only exactly -1.0 maps to null,
        // and a value such as 7.5 comes back unchanged.
        double tmpTotalHour = in.readDouble();
        totalHour = tmpTotalHour == -1 ? null : tmpTotalHour;

        long tmpApproveUserId = in.readLong();
        approveUserId = tmpApproveUserId == -1 ? null : tmpApproveUserId;

        long tmpApproveTime = in.readLong();
        approveTime = tmpApproveTime == -1 ? null : new Date(tmpApproveTime);

        long tmpClientCreateTime = in.readLong();
        clientCreateTime = tmpClientCreateTime == -1 ? null : new Date(tmpClientCreateTime);

        long tmpTaskId = in.readLong();
        taskId = tmpTaskId == -1 ? null : tmpTaskId;

        long tmpCheckInLocationId = in.readLong();
        checkInLocationId = tmpCheckInLocationId == -1 ? null : tmpCheckInLocationId;

        int tmpCheckInDistance = in.readInt();
        checkInDistance = tmpCheckInDistance == -1 ? null : tmpCheckInDistance;

        long tmpCheckInTime = in.readLong();
        checkInTime = tmpCheckInTime == -1 ? null : new Date(tmpCheckInTime);

        long tmpCheckOutLocationId = in.readLong();
        checkOutLocationId = tmpCheckOutLocationId == -1 ? null : tmpCheckOutLocationId;

        int tmpCheckOutDistance = in.readInt();
        checkOutDistance = tmpCheckOutDistance == -1 ? null : tmpCheckOutDistance;

        long tmpCheckOutTime = in.readLong();
        checkOutTime = tmpCheckOutTime == -1 ? null : new Date(tmpCheckOutTime);

        long tmpJobDoneTime = in.readLong();
        jobDoneTime = tmpJobDoneTime == -1 ? null : new Date(tmpJobDoneTime);

        long tmpSubId = in.readLong();
        subId = tmpSubId == -1 ? null : tmpSubId;

        long tmpJobId = in.readLong();
        jobId = tmpJobId == -1 ? null : tmpJobId;

        long tmpDepartmentId = in.readLong();
        departmentId = tmpDepartmentId == -1 ? null : tmpDepartmentId;

        long tmpCheckInBeaconId = in.readLong();
        checkInBeaconId = tmpCheckInBeaconId == -1 ? null : tmpCheckInBeaconId;

        long tmpCheckOutBeaconId = in.readLong();
        checkOutBeaconId = tmpCheckOutBeaconId == -1 ? null : tmpCheckOutBeaconId;

        int tmpPhaseType = in.readInt();
        phaseType = tmpPhaseType == -1 ? null : tmpPhaseType;

        long tmpWbsId = in.readLong();
        wbsId = tmpWbsId == -1 ? null : tmpWbsId;

        long tmpVendorId = in.readLong();
        vendorId = tmpVendorId == -1 ? null : tmpVendorId;

        long tmpWorkOrderId = in.readLong();
        workOrderId = tmpWorkOrderId == -1 ? null : tmpWorkOrderId;

        long tmpAppTaskId = in.readLong();
        appTaskId = tmpAppTaskId == -1 ? null : tmpAppTaskId;

        // Last value in the layout; anything appended to writeToParcel after requestJobStatus must
        // be read after this line.
        int tmpRequestJobStatus = in.readInt();
        requestJobStatus = tmpRequestJobStatus == -1 ? null : tmpRequestJobStatus;
    }

    /**
     * Android calls createFromParcel to rebuild a JobModel from parcelled data, for example when
     * it is read from an Intent or Bundle; newArray supplies typed arrays when arrays of this type
     * are unparcelled.
     */
    public static final Creator<JobModel> CREATOR = new Creator<JobModel>() {
        @Override
        public JobModel createFromParcel(Parcel in) {
            return new JobModel(in);
        }

        @Override
        public JobModel[] newArray(int size) {
            return new JobModel[size];
        }
    };

    /**
     * The parcel holds no file descriptors, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen string and primitive fields first, then the nullable fields as primitives
     * with -1 in place of null, without consulting the flags argument. The order here defines the
     * layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobGuid);
        dest.writeString(jobDetail);
        dest.writeLong(userId);
        dest.writeString(jobCode);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(jobStatus);
        dest.writeString(note);
        dest.writeInt(sourceType);
        dest.writeString(isDeleted);
        dest.writeString(checkInLatitude);
        dest.writeString(checkInLongitude);
        dest.writeString(checkOutLatitude);
        dest.writeString(checkOutLongitude);
        dest.writeString(departmentName);
        dest.writeString(approveNote);

        // Dates are written as epoch milliseconds from getTime(); a Date at 2000 ms is written as
        // 2000 and read back as new Date(2000).
        dest.writeLong(onDate != null ? onDate.getTime() : -1);
        // A non-null Long is unboxed into the long written here, and null becomes -1.
        dest.writeLong(projectId != null ? projectId : -1);
        dest.writeLong(locationId != null ? locationId : -1);
        dest.writeInt(distance != null ? distance : -1);

        dest.writeLong(startTime != null ? startTime.getTime() : -1);
        dest.writeLong(endTime != null ? endTime.getTime() : -1);
        // Written as a double, so a fractional total such as 7.5 survives the round trip; null
        // becomes -1.0.
        dest.writeDouble(totalHour != null ? totalHour : -1);
        dest.writeLong(approveUserId != null ? approveUserId : -1);
        dest.writeLong(approveTime != null ? approveTime.getTime() : -1);
        dest.writeLong(clientCreateTime != null ? clientCreateTime.getTime() : -1);

        dest.writeLong(taskId != null ? taskId : -1);
        dest.writeLong(checkInLocationId != null ? checkInLocationId : -1);
        dest.writeInt(checkInDistance != null ? checkInDistance : -1);
        dest.writeLong(checkInTime != null ? checkInTime.getTime() : -1);
        dest.writeLong(checkOutLocationId != null ? checkOutLocationId : -1);
        dest.writeInt(checkOutDistance != null ? checkOutDistance : -1);
        dest.writeLong(checkOutTime != null ? checkOutTime.getTime() : -1);
        dest.writeLong(jobDoneTime != null ? jobDoneTime.getTime() : -1);

        dest.writeLong(subId != null ? subId : -1);
        dest.writeLong(jobId != null ? jobId : -1);
        dest.writeLong(departmentId != null ? departmentId : -1);
        dest.writeLong(checkInBeaconId != null ? checkInBeaconId : -1);
        dest.writeLong(checkOutBeaconId != null ? checkOutBeaconId : -1);

        // phaseType and requestJobStatus are the Integer fields in this block and use writeInt,
        // while the rest are Long ids written with writeLong.
        dest.writeInt(phaseType != null ? phaseType : -1);
        dest.writeLong(wbsId != null ? wbsId : -1);
        dest.writeLong(vendorId != null ? vendorId : -1);
        dest.writeLong(workOrderId != null ? workOrderId : -1);
        dest.writeLong(appTaskId != null ? appTaskId : -1);
        dest.writeInt(requestJobStatus != null ? requestJobStatus : -1);

    }

    public String getJobGuid() {
        return jobGuid;
    }

    public void setJobGuid(String jobGuid) {
        this.jobGuid = jobGuid;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getJobDetail() {
        return jobDetail;
    }

    public void setJobDetail(String jobDetail) {
        this.jobDetail = jobDetail;
    }

    /**
     * Boxes the primitive field, so this never returns null and gives 0 when UserID was absent.
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * The argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Date getOnDate() {
        return onDate;
    }

    public void setOnDate(Date onDate) {
        this.onDate = onDate;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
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

    public Double getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(Double totalHour) {
        this.totalHour = totalHour;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public Date getClientCreateTime() {
        return clientCreateTime;
    }

    public void setClientCreateTime(Date clientCreateTime) {
        this.clientCreateTime = clientCreateTime;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public Date getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(Date checkInTime) {
        this.checkInTime = checkInTime;
    }

    public Long getCheckInLocationId() {
        return checkInLocationId;
    }

    public void setCheckInLocationId(Long checkInLocationId) {
        this.checkInLocationId = checkInLocationId;
    }

    public String getCheckInLatitude() {
        return checkInLatitude;
    }

    public void setCheckInLatitude(String checkInLatitude) {
        this.checkInLatitude = checkInLatitude;
    }

    public String getCheckInLongitude() {
        return checkInLongitude;
    }

    public void setCheckInLongitude(String checkInLongitude) {
        this.checkInLongitude = checkInLongitude;
    }

    public Integer getCheckInDistance() {
        return checkInDistance;
    }

    public void setCheckInDistance(Integer checkInDistance) {
        this.checkInDistance = checkInDistance;
    }

    public Long getCheckInBeaconId() {
        return checkInBeaconId;
    }

    public void setCheckInBeaconId(Long checkInBeaconId) {
        this.checkInBeaconId = checkInBeaconId;
    }

    public Date getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(Date checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public Long getCheckOutLocationId() {
        return checkOutLocationId;
    }

    public void setCheckOutLocationId(Long checkOutLocationId) {
        this.checkOutLocationId = checkOutLocationId;
    }

    public String getCheckOutLatitude() {
        return checkOutLatitude;
    }

    public void setCheckOutLatitude(String checkOutLatitude) {
        this.checkOutLatitude = checkOutLatitude;
    }

    public String getCheckOutLongitude() {
        return checkOutLongitude;
    }

    public void setCheckOutLongitude(String checkOutLongitude) {
        this.checkOutLongitude = checkOutLongitude;
    }

    public Integer getCheckOutDistance() {
        return checkOutDistance;
    }

    public void setCheckOutDistance(Integer checkOutDistance) {
        this.checkOutDistance = checkOutDistance;
    }

    public Long getCheckOutBeaconId() {
        return checkOutBeaconId;
    }

    public void setCheckOutBeaconId(Long checkOutBeaconId) {
        this.checkOutBeaconId = checkOutBeaconId;
    }

    public Date getJobDoneTime() {
        return jobDoneTime;
    }

    public void setJobDoneTime(Date jobDoneTime) {
        this.jobDoneTime = jobDoneTime;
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

    public Long getAppTaskId() {
        return appTaskId;
    }

    public void setAppTaskId(Long appTaskId) {
        this.appTaskId = appTaskId;
    }

    public Integer getRequestJobStatus() {
        return requestJobStatus;
    }

    public void setRequestJobStatus(Integer requestJobStatus) {
        this.requestJobStatus = requestJobStatus;
    }

    public String getApproveNote() { return approveNote; }

    public void setApproveNote(String approveNote) { this.approveNote = approveNote; }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

}
