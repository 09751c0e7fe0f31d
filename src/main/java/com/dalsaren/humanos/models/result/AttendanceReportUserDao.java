/*
 * Carries one user's identity, group, department, contact and branch text together with that
 * user's attendance report items, as Gson maps them from the JSON keys named in the annotations.
 * Every member is a plain get/set pair without checks, so a key the server omits leaves its field
 * at the Java default: null for the strings and the item list, 0 for userID.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceReportUserDao {
    /**
     * Primitive long, so an absent or null "UserID" reads as 0, which cannot be told apart from a
     * real id of 0.
     */
    @SerializedName("UserID")
    private long userID;

    @SerializedName("NickName")
    private String nickName;

    @SerializedName("Prefix")
    private String prefix;

    /**
     * Accessors keep this name's lowercase first letter, getfName and setlName, so code that finds
     * accessors by name must use that spelling.
     */
    @SerializedName("FName")
    private String fName;

    @SerializedName("LName")
    private String lName;

    @SerializedName("PhotoFile")
    private String photoFile;

    @SerializedName("UserGroupName")
    private String userGroupName;

    @SerializedName("DepartmentName")
    private String departmentName;

    @SerializedName("ContactCode")
    private String contactCode;

    @SerializedName("Branches")
    private String branches;

    /**
     * May be null instead of empty when "ListAttendanceReportItem" is missing, so callers that
     * iterate it need a null check first.
     */
    @SerializedName("ListAttendanceReportItem")
    private List<AttendanceReportItemDao> attendanceReportItem;

    public List<AttendanceReportItemDao> getAttendanceReportItem() {
        return attendanceReportItem;
    }

    public void setAttendanceReportItem(List<AttendanceReportItemDao> attendanceReportItem) {
        this.attendanceReportItem = attendanceReportItem;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(String photoFile) {
        this.photoFile = photoFile;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getContactCode() {
        return contactCode;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
    }

    public String getBranches() {
        return branches;
    }

    public void setBranches(String branches) {
        this.branches = branches;
    }
}
