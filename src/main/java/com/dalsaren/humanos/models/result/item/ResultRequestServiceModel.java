/*
 * Carries one employee service request as Gson deserializes it, binding each field to the JSON key
 * given in its @SerializedName annotation. Every getter and setter passes its field through with
 * no conversion, defaulting or validation, so any interpretation of status codes or flag strings
 * happens in the code that uses these objects. Implementing Serializable lets instances go through
 * Java object serialization; all fields are primitives, Strings or Dates.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ResultRequestServiceModel implements Serializable{
    /**
     * The long ID fields are primitives, so a key missing from the JSON leaves 0, which reads the
     * same as an explicit 0.
     */
    @SerializedName("EmployeeServiceID")
    private long employeeServiceID;
    @SerializedName("ServiceTypeID")
    private long serviceTypeID;
    @SerializedName("ServiceSubTypeID")
    private long serviceSubTypeID;
    @SerializedName("ServiceOtherText")
    private String serviceOtherText;
    @SerializedName("UserID")
    private long userID;
    @SerializedName("CheckerUserID")
    private long checkerUserID;
    /**
     * Kept as the raw string received; nothing here turns it into a boolean, so callers must
     * compare the text themselves.
     */
    @SerializedName("IsDeleted")
    private String isDeleted;
    /**
     * Defaults to 0 when "EmployeeServiceStatus" is absent, the same value an explicit 0 would
     * give.
     */
    @SerializedName("EmployeeServiceStatus")
    private int employeeServiceStatus;
    /**
     * How this Date is read from the JSON text depends on the configuration of the Gson instance
     * doing the parsing.
     */
    @SerializedName("CreateTime")
    private Date createTime;
    @SerializedName("ServiceName")
    private String serviceName;
    @SerializedName("ServiceSubTypeName")
    private String serviceSubTypeName;
    @SerializedName("Reason")
    private String reason;
    @SerializedName("Remark")
    private String remark;
    /**
     * Holds only the name string sent in the JSON; nothing here opens or checks a file.
     */
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("ChangeFromService")
    private String changeFromService;

    public long getEmployeeServiceID() {
        return employeeServiceID;
    }

    public void setEmployeeServiceID(long employeeServiceID) {
        this.employeeServiceID = employeeServiceID;
    }

    public long getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(long serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public long getServiceSubTypeID() {
        return serviceSubTypeID;
    }

    public void setServiceSubTypeID(long serviceSubTypeID) {
        this.serviceSubTypeID = serviceSubTypeID;
    }

    public String getServiceOtherText() {
        return serviceOtherText;
    }

    public void setServiceOtherText(String serviceOtherText) {
        this.serviceOtherText = serviceOtherText;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getCheckerUserID() {
        return checkerUserID;
    }

    public void setCheckerUserID(long checkerUserID) {
        this.checkerUserID = checkerUserID;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getEmployeeServiceStatus() {
        return employeeServiceStatus;
    }

    public void setEmployeeServiceStatus(int employeeServiceStatus) {
        this.employeeServiceStatus = employeeServiceStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceSubTypeName() {
        return serviceSubTypeName;
    }

    public void setServiceSubTypeName(String serviceSubTypeName) {
        this.serviceSubTypeName = serviceSubTypeName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getChangeFromService() {
        return changeFromService;
    }

    public void setChangeFromService(String changeFromService) {
        this.changeFromService = changeFromService;
    }
}
