/*
 * Holds one job record as a plain data object. Gson fills it from JSON or writes it out using the
 * SerializedName keys, and Android can pass it between components as a Parcelable. The fields form
 * groups: identifiers, the job's own position and timing, approval, and separate check-in and
 * check-out positions, distances, times and beacon ids. writeToParcel and the Parcel constructor
 * must name the same fields in the same order with the same widths, because a Parcel is read back
 * strictly in sequence. Nullable numbers and dates travel as -1, and dates as epoch milliseconds;
 * on reading they turn back into null or Date.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Implementing Parcelable together with the public static CREATOR is what lets Android rebuild a
 * Job from a Parcel.
 */
public class Job implements Parcelable {
    /**
     * The annotation string, not the Java field name, ties each field to its JSON key. Renaming
     * the field keeps the mapping, while changing the string breaks it.
     */
    @SerializedName("JobGuid")
    private String jobGuid;

    @SerializedName("ProjectID")
    private Long projectId;

    @SerializedName("JobDetail")
    private String jobDetail;

    /**
     * A primitive long, so a missing UserID in the JSON leaves it at 0. It is parcelled directly,
     * with no null marker.
     */
    @SerializedName("UserID")
    private long userId;

    /**
     * Nullable dates such as this one cross the parcel as getTime() milliseconds, or as -1 when
     * null.
     */
    @SerializedName("OnDate")
    private Date onDate;

    @SerializedName("JobCode")
    private String jobCode;

    /**
     * Coordinates are kept as strings, so they go through writeString and keep null without any
     * sentinel.
     */
    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("LocationID")
    private Long locationId;

    /**
     * Boxed so that it can be null. In the parcel, null is written as -1.
     */
    @SerializedName("Distance")
    private Integer distance;

    @SerializedName("StartTime")
    private Date startTime;

    @SerializedName("EndTime")
    private Date endTime;

    /**
     * A Double, parcelled as a double with -1.0 standing for null.
     */
    @SerializedName("TotalHour")
    private Double totalHour;

    /**
     * A primitive int that defaults to 0 when unset and is parcelled as is.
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
     * Held as a String rather than a boolean, so it travels through writeString and a null
     * survives the round trip.
     */
    @SerializedName("IsDeleted")
    private String isDeleted;

    @SerializedName("TaskID")
    private Long taskId;

    @SerializedName("SourceType")
    private Integer sourceType;

    @SerializedName("CheckInTime")
    private Date checkInTime;

    @SerializedName("CheckInLocationID")
    private Long checkInLocationId;

    @SerializedName("CheckInLatitude")
    private String checkInLatitude;

    @SerializedName("CheckInLongitude")
    private String checkInLongitude;

    /**
     * Check-in and check-out distances are Integers, written with writeInt and a -1 null marker,
     * unlike the long ids around them.
     */
    @SerializedName("CheckInDistance")
    private Integer checkInDistance;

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

    @SerializedName("JobDoneTime")
    private Date jobDoneTime;

    /**
     * These three fields are capitalised, unlike the rest. Their accessors use the same spelling,
     * and the Parcel constructor declares locals with the same names.
     */
    @SerializedName("SubID")
    private Long SubID;

    @SerializedName("JobID")
    private Long JobID;

    @SerializedName("DepartmentID")
    private Long DepartmentID;

    /**
     * Both beacon ids are the last two values in the parcel, so anything added after them must be
     * written and read after them too.
     */
    @SerializedName("CheckInBeaconID")
    private Long checkInBeaconID;

    @SerializedName("CheckOutBeaconID")
    private Long checkOutBeaconID;

    @SerializedName("DepartmentName")
    private String departmentName;

    /**
     * Leaves every object field null and both userId and jobStatus at 0.
     */
    public Job(){}

    /**
     * Sets only the GUID and leaves the rest as the empty constructor would.
     */
    public Job(String JobGuid){
        this.jobGuid = JobGuid;
    }

    /**
     * Assigns every field from its argument in declaration order. Many adjacent parameters share a
     * type (Long, Date, String), so swapped arguments still compile.
     */
    public Job(String jobGuid, Long projectId, String jobDetail, long userId,
            Date onDate, String jobCode, String latitude, String longitude,
            Long locationId, Integer distance, Date startTime, Date endTime,
            Double totalHour, int jobStatus, String note, Long approveUserId,
            Date approveTime, Date clientCreateTime, String isDeleted, Long taskId,
            Integer sourceType, Date checkInTime, Long checkInLocationId,
            String checkInLatitude, String checkInLongitude, Integer checkInDistance,
            Date checkOutTime, Long checkOutLocationId, String checkOutLatitude,
            String checkOutLongitude, Integer checkOutDistance, Date jobDoneTime,
            Long SubID, Long JobID, Long DepartmentID, Long checkInBeaconID,
            Long checkOutBeaconID, String departmentName) {
        this.jobGuid = jobGuid;
        this.projectId = projectId;
        this.jobDetail = jobDetail;
        this.userId = userId;
        this.onDate = onDate;
        this.jobCode = jobCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationId = locationId;
        this.distance = distance;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalHour = totalHour;
        this.jobStatus = jobStatus;
        this.note = note;
        this.approveUserId = approveUserId;
        this.approveTime = approveTime;
        this.clientCreateTime = clientCreateTime;
        this.isDeleted = isDeleted;
        this.taskId = taskId;
        this.sourceType = sourceType;
        this.checkInTime = checkInTime;
        this.checkInLocationId = checkInLocationId;
        this.checkInLatitude = checkInLatitude;
        this.checkInLongitude = checkInLongitude;
        this.checkInDistance = checkInDistance;
        this.checkOutTime = checkOutTime;
        this.checkOutLocationId = checkOutLocationId;
        this.checkOutLatitude = checkOutLatitude;
        this.checkOutLongitude = checkOutLongitude;
        this.checkOutDistance = checkOutDistance;
        this.jobDoneTime = jobDoneTime;
        this.SubID = SubID;
        this.JobID = JobID;
        this.DepartmentID = DepartmentID;
        this.checkInBeaconID = checkInBeaconID;
        this.checkOutBeaconID = checkOutBeaconID;
        this.departmentName = departmentName;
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
     * Returns 0 rather than null when no user was set, since the field is primitive.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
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

    /**
     * Can return null, for example after unparcelling a Job whose distance was null or -1.
     */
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

    /**
     * Returns 0 when no status was set, since the field is a primitive int.
     */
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

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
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

    public Date getJobDoneTime() {
        return jobDoneTime;
    }

    public void setJobDoneTime(Date jobDoneTime) {
        this.jobDoneTime = jobDoneTime;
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

    public Long getCheckInBeaconID() {
        return checkInBeaconID;
    }

    public void setCheckInBeaconID(Long checkInBeaconID) {
        this.checkInBeaconID = checkInBeaconID;
    }

    public Long getCheckOutBeaconID() {
        return checkOutBeaconID;
    }

    public void setCheckOutBeaconID(Long checkOutBeaconID) {
        this.checkOutBeaconID = checkOutBeaconID;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and numbers, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Strings are written first. writeString records null itself, so these need no sentinel
        // and come back null exactly as they went in.
        parcel.writeString(jobGuid);
        parcel.writeString(jobDetail);
        // userId is written raw, so a stored 0 reads back as 0.
        parcel.writeLong(userId);
        parcel.writeString(jobCode);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeInt(jobStatus);
        parcel.writeString(note);
        // The ternary unboxes sourceType to an int only when it is non-null. For example,
        // sourceType 2 writes 2, and null writes -1.
        parcel.writeInt(sourceType != null ? sourceType : -1);
        parcel.writeString(isDeleted);
        parcel.writeString(checkInLatitude);
        parcel.writeString(checkInLongitude);
        parcel.writeString(checkOutLatitude);
        parcel.writeString(checkOutLongitude);
        parcel.writeString(departmentName);

        // Dates go out as milliseconds since the epoch, with -1 for null. A Date exactly one
        // millisecond before the epoch has the same value and so reads back as null.
        parcel.writeLong(onDate != null ? onDate.getTime() : -1);
        // Long ids use -1 as the null marker. projectId null writes -1 and reads back null;
        // projectId 7 writes 7 and reads back 7; a real id of -1 also reads back null.
        parcel.writeLong(projectId != null ? projectId : -1);
        parcel.writeLong(locationId != null ? locationId : -1);
        parcel.writeInt(distance != null ? distance : -1);

        parcel.writeLong(startTime != null ? startTime.getTime() : -1);
        parcel.writeLong(endTime != null ? endTime.getTime() : -1);
        // The int literal -1 widens to -1.0 in this double ternary. The reader compares against -1
        // the same way, so null round-trips and a stored -1.0 becomes null.
        parcel.writeDouble(totalHour != null ? totalHour : -1);
        parcel.writeLong(approveUserId != null ? approveUserId : -1);
        parcel.writeLong(approveTime != null ? approveTime.getTime() : -1);
        parcel.writeLong(clientCreateTime != null ? clientCreateTime.getTime() : -1);
        parcel.writeLong(taskId != null ? taskId : -1);
        //CheckIn
        parcel.writeLong(checkInLocationId != null ? checkInLocationId : -1);
        // Check-in values go out as location id, distance, time, which is long, int, long. The
        // reader must take them in that order and with those widths, and the check-out block below
        // follows the same pattern.
        parcel.writeInt(checkInDistance != null ? checkInDistance : -1);
        parcel.writeLong(checkInTime != null ? checkInTime.getTime() : -1);
        //CheckOut
        parcel.writeLong(checkOutLocationId != null ? checkOutLocationId : -1);
        parcel.writeInt(checkOutDistance != null ? checkOutDistance : -1);
        parcel.writeLong(checkOutTime != null ? checkOutTime.getTime() : -1);

        // The final six longs close the parcel. A new field has to be appended both here and at
        // the end of the Parcel constructor, or every later read shifts.
        parcel.writeLong(jobDoneTime != null ? jobDoneTime.getTime() : -1);
        parcel.writeLong(SubID != null ? SubID : -1);
        parcel.writeLong(JobID != null ? JobID : -1);
        parcel.writeLong(DepartmentID != null ? DepartmentID : -1);
        parcel.writeLong(checkInBeaconID != null ? checkInBeaconID : -1);
        parcel.writeLong(checkOutBeaconID != null ? checkOutBeaconID : -1);
    }

    /**
     * Android calls createFromParcel to rebuild a single Job and newArray to allocate arrays when
     * unparcelling several.
     */
    public static final Creator<Job> CREATOR = new Creator<Job>() {
        @Override
        public Job createFromParcel(Parcel in) {
            return new Job(in);
        }

        @Override
        public Job[] newArray(int size) {
            return new Job[size];
        }
    };

    /**
     * Reached through CREATOR. It reads values back in exactly the order and widths writeToParcel
     * used; any mismatch misassigns every following field.
     */
    protected Job(Parcel in) {
        jobGuid = in.readString();
        jobDetail = in.readString();
        userId = in.readLong();
        jobCode = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        jobStatus = in.readInt();
        note = in.readString();
        // Read into a primitive first so the -1 marker can be tested before boxing into the
        // Integer field.
        int sourceT = in.readInt();
        sourceType = sourceT == -1 ? null : sourceT;
        isDeleted = in.readString();
        checkInLatitude = in.readString();
        checkInLongitude = in.readString();
        checkOutLatitude = in.readString();
        checkOutLongitude = in.readString();
        departmentName = in.readString();

        long onDateT = in.readLong();
        // -1 means the writer saw null. Any other value is epoch milliseconds, rebuilt into a new
        // Date.
        onDate = onDateT == -1 ? null : new Date(onDateT);

        long projectI = in.readLong();
        projectId = projectI == -1 ? null : projectI;

        long locationI = in.readLong();
        locationId = locationI == -1 ? null : locationI;

        int distanceV = in.readInt();
        distance = distanceV == -1 ? null : distanceV;

        long startT = in.readLong();
        startTime = startT == -1 ? null : new Date(startT);

        long endT = in.readLong();
        endTime = endT == -1 ? null : new Date(endT);

        double totalH = in.readDouble();
        // Compares the double against -1, which Java widens to -1.0, matching the writer's
        // sentinel.
        totalHour = totalH == -1 ? null : totalH;

        long approveU = in.readLong();
        approveUserId = approveU == -1 ? null : approveU;

        long approveT = in.readLong();
        approveTime = approveT == -1 ? null : new Date(approveT);

        long clientCreateT = in.readLong();
        clientCreateTime = clientCreateT == -1 ? null : new Date(clientCreateT);

        long taskI = in.readLong();
        taskId = taskI == -1 ? null : taskI;

        long checkInL = in.readLong();
        checkInLocationId = checkInL == -1 ? null : checkInL;

        int checkInD = in.readInt();
        checkInDistance = checkInD == -1 ? null : checkInD;

        long checkInT = in.readLong();
        checkInTime = checkInT == -1 ? null : new Date(checkInT);

        long checkOutL = in.readLong();
        checkOutLocationId = checkOutL == -1 ? null : checkOutL;

        int checkOutD = in.readInt();
        checkOutDistance = checkOutD == -1 ? null : checkOutD;

        long checkOutT = in.readLong();
        checkOutTime = checkOutT == -1 ? null : new Date(checkOutT);

        long jobT = in.readLong();
        jobDoneTime = jobT == -1 ? null : new Date(jobT);

        long SubID = in.readLong();
        // The local long shares the field's name and shadows it, so this. is required. Without it
        // the assignment would target the local long instead of the field.
        this.SubID = SubID == -1 ? null : SubID;

        long JobID = in.readLong();
        this.JobID = JobID == -1 ? null : JobID;

        long DepartmentID = in.readLong();
        this.DepartmentID = DepartmentID == -1 ? null : DepartmentID;

        long checkInB = in.readLong();
        checkInBeaconID = checkInB == -1 ? null : checkInB;

        long checkOutB = in.readLong();
        // The last read must stay the counterpart of the last write in writeToParcel.
        checkOutBeaconID = checkOutB == -1 ? null : checkOutB;
    }
}
