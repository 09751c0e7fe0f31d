/*
 * Gson reads the response into a Result object and a nested data block. Callers reach the jobs
 * through getData().getJobList() and the tasks through getData().getTaskList(). Each list is null,
 * not empty, when its key is missing, and both lists come from the same response.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.models.result.item.TaskModel;

import java.util.List;

/**
 * Jobs of a day together with the tasks assigned to the user: "Data" holds the jobs under "Data"
 * and the tasks under "Task".
 */
public class ResultOnlineJobWithTask {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private JobWithTaskData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public JobWithTaskData getData() {
        return data;
    }

    /**
     * Static, so Gson can build it without an enclosing ResultOnlineJobWithTask.
     */
    public static class JobWithTaskData {
        @SerializedName("Data")
        private List<JobModel> jobList;

        @SerializedName("Task")
        private List<TaskModel> taskList;

        public List<JobModel> getJobList() {
            return jobList;
        }

        public List<TaskModel> getTaskList() {
            return taskList;
        }
    }
}
