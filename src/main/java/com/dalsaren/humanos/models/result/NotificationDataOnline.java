/*
 * Wraps the Data key's list, decoding each entry straight into the Notification type from the
 * databases package. The getter and setter share one list reference without copying.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.databases.Notification;

import java.util.List;

public class NotificationDataOnline {

    @SerializedName("Data")
    private List<Notification> notification;

    public List<Notification> getNotificationList() {
        return this.notification;
    }

    public void setNotificationList(List<Notification> notifications) {
        this.notification = notifications;
    }

}
