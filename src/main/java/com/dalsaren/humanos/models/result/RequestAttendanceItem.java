/*
 * Holds one attendance request as decoded by Gson. It carries the user, date and shift; request,
 * clock and location or beacon details; notes; the request and approval trail; a reason; a task
 * status; and up to five attachment file strings. Gson also decodes any fields declared in
 * ContactReqInfo, which this class extends. Most accessors pass values straight through. Four
 * getters apply defaults: three turn flag strings into booleans and one turns a null task status
 * into 0, so callers never see null from them.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RequestAttendanceItem extends ContactReqInfo {

    /**
     * Ids, codes and dates use object wrappers, so a key absent from the JSON leaves the field
     * null. Callers that unbox a getter's result must check it first.
     */
    @SerializedName("RequestAttendanceID")
    private Long requestAttendanceID;
    @SerializedName("UserID")
    private Integer userId;
    @SerializedName("OnDate")
    private Date onDate;
    @SerializedName("ShiftNo")
    private Integer shiftNo;
    @SerializedName("RequestType")
    private Integer requestType;
    @SerializedName("RequestStatus")
    private Integer requestStatus;
    /**
     * clockTime and validClockTime are separate fields. Nothing here derives one from the other or
     * from clockTimeStatus.
     */
    @SerializedName("ClockTime")
    private Date clockTime;
    @SerializedName("ValidClockTime")
    private Date validClockTime;
    @SerializedName("ClockTimeStatus")
    private Integer clockTimeStatus;
    @SerializedName("LocationIdentifyType")
    private Integer locationIdentifyType;
    @SerializedName("LocationText")
    private String locationText;
    /**
     * Latitude and longitude are kept as strings. Any numeric use needs parsing by the caller, and
     * a malformed value only shows up at that point.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    @SerializedName("LocationID")
    private Long locationID;
    @SerializedName("Distance")
    private Integer distance;
    @SerializedName("BeaconID")
    private Long beaconID;
    @SerializedName("IsDeleted")
    private String isDeleted;
    @SerializedName("Note")
    private String note;
    @SerializedName("RequestBy")
    private Integer requestBy;
    @SerializedName("RequestTime")
    private Date requestTime;
    @SerializedName("ApproveBy")
    private Integer approveBy;
    @SerializedName("ApproveTime")
    private Date approveTime;
    @SerializedName("UnusualClockType")
    private Integer unusualClockType;
    @SerializedName("ApproveNote")
    private String approveNote;
    @SerializedName("TimeAttendanceID")
    private Long timeAttendanceID;
    @SerializedName("ReasonID")
    private Long reasonID;
    @SerializedName("TaskStatus")
    private Integer taskStatus;
    @SerializedName("ExternalReasonName")
    private String externalReasonName;
    /**
     * This and isVisibleForApprove keep the raw JSON text. Their getters turn it into booleans,
     * treating only Y as true.
     */
    @SerializedName("IsUserInCurrentTask")
    private String isUserInCurrentTask;

    /**
     * The five attachments are separate fields rather than a list. Code that walks all of them has
     * to name each getter in turn.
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

    @SerializedName("IsVisibleForApprove")
    private String isVisibleForApprove;

    /**
     * Leaves every field null; Gson then fills the fields from the JSON.
     */
    public RequestAttendanceItem() {
    }

    /**
     * Builds an item that carries only its request id, boxed from the primitive argument; every
     * other field stays null. Passing a null Long here fails when it is unboxed.
     */
    public RequestAttendanceItem(long requestAttendanceId) {
        this.requestAttendanceID = requestAttendanceId;
    }

    /**
     * Sets 25 fields from the arguments, in the order the fields are declared. It skips
     * locationText, timeAttendanceID, externalReasonName, isUserInCurrentTask, the five attachment
     * fields and isVisibleForApprove, which stay null. A null taskStatus is accepted because
     * getTaskStatus maps it to 0.
     */
    public RequestAttendanceItem(Long requestAttendanceID, Integer userId, Date onDate, Integer shiftNo, Integer requestType,
                                 Integer requestStatus, Date clockTime, Date validClockTime, Integer clockTimeStatus, Integer locationIdentifyType,
                                 String latitude, String longitude, Long locationID, Integer distance, Long beaconID,
                                 String isDeleted, String note, Integer requestBy, Date requestTime, Integer approveBy,
                                 Date approveTime, Integer unusualClockType, String approveNote, Long reasonID, Integer taskStatus) {
        this.requestAttendanceID = requestAttendanceID;
        this.userId = userId;
        this.onDate = onDate;
        this.shiftNo = shiftNo;
        this.requestType = requestType;
        this.requestStatus = requestStatus;
        this.clockTime = clockTime;
        this.validClockTime = validClockTime;
        this.clockTimeStatus = clockTimeStatus;
        this.locationIdentifyType = locationIdentifyType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationID = locationID;
        this.distance = distance;
        this.beaconID = beaconID;
        this.isDeleted = isDeleted;
        this.note = note;
        this.requestBy = requestBy;
        this.requestTime = requestTime;
        this.approveBy = approveBy;
        this.approveTime = approveTime;
        this.unusualClockType = unusualClockType;
        this.approveNote = approveNote;
        this.reasonID = reasonID;
        this.taskStatus = taskStatus;
    }

    public Long getRequestAttendanceID() {
        return requestAttendanceID;
    }

    public void setRequestAttendanceID(Long requestAttendanceID) {
        this.requestAttendanceID = requestAttendanceID;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Date getOnDate() {
        return onDate;
    }

    public void setOnDate(Date onDate) {
        this.onDate = onDate;
    }

    public Integer getShiftNo() {
        return shiftNo;
    }

    public void setShiftNo(Integer shiftNo) {
        this.shiftNo = shiftNo;
    }

    public Integer getRequestType() {
        return requestType;
    }

    public void setRequestType(Integer requestType) {
        this.requestType = requestType;
    }

    public Integer getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(Integer requestStatus) {
        this.requestStatus = requestStatus;
    }

    public Date getClockTime() {
        return clockTime;
    }

    public void setClockTime(Date clockTime) {
        this.clockTime = clockTime;
    }

    public Date getValidClockTime() {
        return validClockTime;
    }

    public void setValidClockTime(Date validClockTime) {
        this.validClockTime = validClockTime;
    }

    public Integer getClockTimeStatus() {
        return clockTimeStatus;
    }

    public void setClockTimeStatus(Integer clockTimeStatus) {
        this.clockTimeStatus = clockTimeStatus;
    }

    public Integer getLocationIdentifyType() {
        return locationIdentifyType;
    }

    public void setLocationIdentifyType(Integer locationIdentifyType) {
        this.locationIdentifyType = locationIdentifyType;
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

    public Long getLocationID() {
        return locationID;
    }

    public void setLocationID(Long locationID) {
        this.locationID = locationID;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Long getBeaconID() {
        return beaconID;
    }

    public void setBeaconID(Long beaconID) {
        this.beaconID = beaconID;
    }

    /**
     * Unlike the three flag getters further down, this hands back the raw text with no conversion.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public Integer getApproveBy() {
        return approveBy;
    }

    public void setApproveBy(Integer approveBy) {
        this.approveBy = approveBy;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    public Integer getUnusualClockType() {
        return unusualClockType;
    }

    public void setUnusualClockType(Integer unusualClockType) {
        this.unusualClockType = unusualClockType;
    }

    public String getApproveNote() {
        return approveNote;
    }

    public void setApproveNote(String approveNote) {
        this.approveNote = approveNote;
    }

    /**
     * The full constructor skips this field, so only Gson or this setter can fill it.
     */
    public Long getTimeAttendanceID() {
        return timeAttendanceID;
    }

    public void setTimeAttendanceID(Long timeAttendanceID) {
        this.timeAttendanceID = timeAttendanceID;
    }
    public Long getReasonID() {
        return reasonID;
    }

    public void setReasonID(Long reasonID) {
        this.reasonID = reasonID;
    }

    /**
     * Independent of reasonID; setting one leaves the other unchanged.
     */
    public String getExternalReasonName() {
        return externalReasonName;
    }

    public void setExternalReasonName(String externalReasonName) {
        this.externalReasonName = externalReasonName;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    /**
     * Returns a Boolean that is never null. Null, empty or any text other than exactly Y gives
     * false, so Y gives true and y gives false.
     */
    public Boolean getIsUserInCurrentTask() {
        if (this.isUserInCurrentTask != null && !this.isUserInCurrentTask.isEmpty() && this.isUserInCurrentTask.equals("Y"))
            return true;
        else
            return false;
    }

    /**
     * Stores the raw text; the boolean view is worked out only when the getter is called.
     */
    public void setIsUserInCurrentTask(String isUserInCurrentTask) {
        this.isUserInCurrentTask = isUserInCurrentTask;
    }

    /**
     * Each attachment getter returns its own field's string unchanged, and a missing key gives
     * null. Nothing checks that the five slots are filled in order, so attnFile3 may be set while
     * attnFile2 is null.
     */
    public String getAttnFile() {
        return this.attnFile;
    }

    public void setAttnFile(String attnFile) {
        this.attnFile = attnFile;
    }
    public String getAttnFile2() {
        return this.attnFile2;
    }

    public void setAttnFile2(String attnFile2) {
        this.attnFile2 = attnFile2;
    }
    public String getAttnFile3() {
        return this.attnFile3;
    }

    public void setAttnFile3(String attnFile3) {
        this.attnFile3 = attnFile3;
    }
    public String getAttnFile4() {
        return this.attnFile4;
    }

    public void setAttnFile4(String attnFile4) {
        this.attnFile4 = attnFile4;
    }
    public String getAttnFile5() {
        return this.attnFile5;
    }

    public void setAttnFile5(String attnFile5) {
        this.attnFile5 = attnFile5;
    }

    /**
     * Null gives false; otherwise only the exact, case-sensitive string Y gives true.
     */
    public boolean getIsVisibleForApprove() {
        if(this.isVisibleForApprove == null)
            return false;
        return this.isVisibleForApprove.equals("Y");
    }

    public void setIsVisibleForApprove(String isVisibleForApprove) {
        this.isVisibleForApprove = isVisibleForApprove;
    }

    /**
     * Maps a null status to 0, so callers can compare or unbox the result without a null check.
     * The field itself still holds null, and a 0 sent in the JSON reads the same.
     */
    public Integer getTaskStatus() {
        if(taskStatus == null)
            return 0;
        return taskStatus;
    }

    /**
     * Accepts null; the getter then reports 0.
     */
    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }
}
