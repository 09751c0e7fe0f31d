/*
 * Gson envelope pairing the shared "Result" block in ResultDao with a "Data" block in
 * NotificationDataOnline, both read-only once decoded.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class ResultNotificationOnline {

    public ResultNotificationOnline() {
    }

    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private NotificationDataOnline data;

    public NotificationDataOnline getData() {
        return data;
    }

    public ResultDao getResultDao() {
        return resultDao;
    }
}
