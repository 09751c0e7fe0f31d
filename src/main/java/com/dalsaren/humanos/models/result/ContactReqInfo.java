/*
 * Base class for request models. Gson also fills superclass fields, so a subclass such as
 * ExpenseModel reads these requester fields from the same JSON object as its own. All fields here
 * are read-only after parsing, and one getter combines branch and department.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Requester details that the server adds to request items (leave, overtime, attendance, document,
 * change shift, expense).
 */
public class ContactReqInfo implements Serializable {
    @SerializedName("EmployeeCode")
    private String employeeCode;

    @SerializedName("ReqFullName")
    private String reqFullName;

    @SerializedName("ReqPhotoFile")
    private String reqPhotoFile;

    @SerializedName("RequesterBranchName")
    private String requesterBranchName;

    @SerializedName("RequesterDepartmentName")
    private String requesterDepartmentName;

    @SerializedName("RequesterWorkPositionName")
    private String requesterWorkPositionName;

    /**
     * Raw flag string, read through getIsVisibleOptionMenu.
     */
    @SerializedName("IsVisibleOptionMenu")
    private String isVisibleOptionMenu;

    /**
     * Kept as a string and returned unchanged; nothing here parses it.
     */
    @SerializedName("OtMinuteInWeekText")
    private String otMinuteInWeekText;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getReqFullName() {
        return reqFullName;
    }

    public String getReqPhotoFile() {
        return reqPhotoFile;
    }

    public String getRequesterBranchName() {
        return requesterBranchName;
    }

    public String getRequesterDepartmentName() {
        return requesterDepartmentName;
    }

    public String getRequesterWorkPositionName() {
        return requesterWorkPositionName;
    }

    /**
     * Branch and department joined by a space; a missing part is left out, so the result is never
     * null.
     */
    public String getRequesterBranchAndDepartmentName() {
        // Null becomes "" first, so the check below can use isEmpty without a null test.
        String branch = requesterBranchName == null ? "" : requesterBranchName;
        String department = requesterDepartmentName == null ? "" : requesterDepartmentName;
        // When either part is empty no space is added: ("HQ", null) gives "HQ", (null, null) gives
        // "", and ("HQ", "Sales") gives "HQ Sales".
        if (branch.isEmpty() || department.isEmpty()) {
            return branch + department;
        }
        return branch + " " + department;
    }

    /**
     * Only exactly "Y" is true.
     */
    public boolean getIsVisibleOptionMenu() {
        return "Y".equals(isVisibleOptionMenu);
    }

    public String getOtMinuteInWeekText() {
        return otMinuteInWeekText;
    }
}
