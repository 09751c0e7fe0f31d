/*
 * Wraps the department list decoded from the Data key. The getter and setter pass the same list
 * reference without copying, and the list is null if Data is absent.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MastDepartmentListData {
    @SerializedName("Data")
    private List<MasDepartmentModel> departmentList;

    public List<MasDepartmentModel> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<MasDepartmentModel> departmentList) {
        this.departmentList = departmentList;
    }
}
