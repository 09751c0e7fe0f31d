/*
 * Describes a today-report filter as public fields with no accessors, read and written directly
 * and mapped by Gson. The sort and field values are boxed Integers, so they can be null when
 * absent. The check-all flags are kept as whatever text the JSON carries.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionTodayReportDataItem {

    @SerializedName("Branches")
    public ArrayList<Integer> branches;

    @SerializedName("sortFormat")
    public Integer mSortFormat;

    @SerializedName("field")
    public Integer mField;

    @SerializedName("WorkPositions")
    public List<Integer> workPositions;

    @SerializedName("Departments")
    public ArrayList<Integer> departments;

    @SerializedName("isCheckAllBranches")
    public String isCheckAllBranches;

    @SerializedName("isCheckAllDepartment")
    public String isCheckAllDepartment;

    @SerializedName("isCheckAllWorkPosition")
    public String isCheckAllWorkPosition;

    @SerializedName("isCheckAll")
    public String isCheckAll;
}
