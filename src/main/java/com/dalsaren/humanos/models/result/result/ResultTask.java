/*
 * Wraps one response: Gson maps the JSON "Result" key to resultDao and the "Data" key to a
 * TaskListData, both exposed through getters only.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.TaskListData;

public class ResultTask {

    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private TaskListData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public TaskListData getData() {
        return data;
    }
}
