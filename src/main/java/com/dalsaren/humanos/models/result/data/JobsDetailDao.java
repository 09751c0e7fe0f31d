package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds three lists of JobsDetailItem read by Gson under "Subcontractors", "JobsSyntec" and
 * "Departments". All three share one element type, so only the key separates them. Each has a
 * plain getter and a setter that stores the list as given.
 */
public class JobsDetailDao {
    @SerializedName("Subcontractors")
    private List<JobsDetailItem> subcontractors;

    @SerializedName("JobsSyntec")
    private List<JobsDetailItem> jobsSyntec;

    @SerializedName("Departments")
    private List<JobsDetailItem> departments;

    public List<JobsDetailItem> getSubcontractors() {
        return subcontractors;
    }

    public void setSubcontractors(List<JobsDetailItem> subcontractors) {
        this.subcontractors = subcontractors;
    }

    public List<JobsDetailItem> getJobsSyntec() {
        return jobsSyntec;
    }

    public void setJobsSyntec(List<JobsDetailItem> jobsSyntec) {
        this.jobsSyntec = jobsSyntec;
    }

    public List<JobsDetailItem> getDepartments() {
        return departments;
    }

    public void setDepartments(List<JobsDetailItem> departments) {
        this.departments = departments;
    }
}
