package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.JobModel;

import java.util.List;

/**
 * Gson wrapper for a "Data" array of jobs. With no setter, the list is set only during
 * deserialization.
 */
public class JobListData {

    @SerializedName("Data")
    private List<JobModel> jobModelList;

    public List<JobModel> getJobModelList() {
        return jobModelList;
    }
}
