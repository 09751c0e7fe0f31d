/*
 * Gson reads "Result" into a ResultDao and "Data" into a NotificationDataOnline. Either getter
 * returns null if the response lacks that key.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.NotificationDataOnline;

public class ResultNotificationListDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private NotificationDataOnline data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public NotificationDataOnline getData() {
        return data;
    }
}
