/*
 * Holds one assigned job's details read by Gson. Task and job arrive as JSON arrays, but their
 * getters hand back only the first element. Photos, signatures and locations are returned as whole
 * lists.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.models.result.item.JobPhotoModel;
import com.dalsaren.humanos.models.result.item.JobSignModel;
import com.dalsaren.humanos.models.result.item.TaskModel;

import java.util.ArrayList;
import java.util.List;

public class AssignedJobDetailsData {
    @SerializedName("Task")
    private List<TaskModel> task;

    @SerializedName("Job")
    private List<JobModel> job;

    @SerializedName("JobPhotos")
    private ArrayList<JobPhotoModel> jobPhotos;

    @SerializedName("SignPhotos")
    private ArrayList<JobSignModel> jobSigns;

    @SerializedName("JobLocations")
    private ArrayList<MasLocation> jobLocations;

    /**
     * Gives null for a missing or empty list and otherwise the first entry. For example, [] gives
     * null and [a, b] gives a, with b ignored.
     */
    public TaskModel getTask() {
        if(task == null) return null;
        if(task.size() > 0) {
            return task.get(0);
        } else {
            return null;
        }
    }

    public JobModel getJob() {
        if(job == null) return null;
        if(job.size() > 0) {
            return job.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the field itself, so changes made by callers show up in this object.
     */
    public ArrayList<JobPhotoModel> getJobPhotos() {
        return jobPhotos;
    }

    public ArrayList<JobSignModel> getJobSigns() {
        return jobSigns;
    }

    public ArrayList<MasLocation> getJobLocations() {
        return jobLocations;
    }
}
