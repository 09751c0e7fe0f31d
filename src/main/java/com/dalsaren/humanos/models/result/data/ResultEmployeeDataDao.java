/*
 * Gson wrapper whose list comes from the "AvailableEmployeeList" key rather than "Data" as in most
 * sibling wrappers.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.EmployeeModel;

import java.util.List;

public class ResultEmployeeDataDao {

    @SerializedName("AvailableEmployeeList")
    private List<EmployeeModel> employeeListData;

    public List<EmployeeModel> getEmployeeListData() {
        return employeeListData;
    }

    public void setEmployeeListData(List<EmployeeModel> employeeListData) {
        this.employeeListData = employeeListData;
    }
}
