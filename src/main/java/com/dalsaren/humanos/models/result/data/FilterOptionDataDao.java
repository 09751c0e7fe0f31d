/*
 * Holds three filter option lists, for branches, departments and work positions, filled by Gson.
 * All three share the FilterOptionDataItem type, so only the JSON key separates them. Each has a
 * getter and a setter.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.FilterOptionDataItem;

import java.util.List;

public class FilterOptionDataDao {

    @SerializedName("Branches")
    private List<FilterOptionDataItem> branches;

    @SerializedName("Departments")
    private List<FilterOptionDataItem> departments;

    @SerializedName("WorkPositions")
    private List<FilterOptionDataItem> workPositions;


    public List<FilterOptionDataItem> getBranches() {
        return branches;
    }

    /**
     * Replaces the whole list reference. The argument is stored as given, not copied.
     */
    public void setBranches(List<FilterOptionDataItem> branches) {
        this.branches = branches;
    }

    public List<FilterOptionDataItem> getDepartments() {
        return departments;
    }

    public void setDepartments(List<FilterOptionDataItem> departments) {
        this.departments = departments;
    }

    public List<FilterOptionDataItem> getWorkPositions() {
        return workPositions;
    }

    public void setWorkPositions(List<FilterOptionDataItem> workPositions) {
        this.workPositions = workPositions;
    }
}
