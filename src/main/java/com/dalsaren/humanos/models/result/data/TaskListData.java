/*
 * Read-only Gson target for the task list response, with the "Data" array bound to TaskModel items
 * and no setter.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.TaskModel;

import java.util.List;

public class TaskListData
{
    @SerializedName(value = "Data")
    private List<TaskModel> taskModelList;

    public List<TaskModel> getTaskModelList()
    {
        return taskModelList;
    }
}
