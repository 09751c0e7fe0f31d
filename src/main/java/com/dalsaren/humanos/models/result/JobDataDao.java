/*
 * Wraps the single JobModel found under the JSON key "Data", not a list, with a getter and setter.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.JobModel;

public class JobDataDao {

    @SerializedName("Data")
    private JobModel job;

    public JobModel getJob() {
        return job;
    }
    public void setJob(JobModel job) {
        this.job = job;
    }
}
