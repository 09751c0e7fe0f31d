/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token is broadcast on EventBus.
 * Each incoming message is checked for "Refresh", "RefreshAttendance" and "RefreshLogin" flags
 * equal to "Y", which start a server sync or post refresh events. A message that has both a data
 * map with entries and a notification payload is also shown as a system notification; tapping it
 * opens MainActivity with a Notification item built from the data. The static counter gives each
 * shown notification its own id and PendingIntent request code.
 */
package com.dalsaren.humanos.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.SyncManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Incremented before each notify so every notification gets its own id and does not replace
     * the previous one; the first id is 1. The counter is shared by every instance of the service.
     */
    private static int notificationId = 0;

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The token is not stored here. It reaches whichever EventBus subscriber handles
        // REFRESH_FIREBASE_TOKEN.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.REFRESH_FIREBASE_TOKEN, token));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Each flag is read on its own, and only the exact string "Y" counts. A missing key gives
        // null, which the null check stops before equals. One message can trigger all three
        // refreshes and a notification.
        String refresh = remoteMessage.getData().get("Refresh");
        if (refresh != null && refresh.equals("Y")) {
            SyncManager.getInstance().getChangedDataFromServer();
        }

        String refreshAttendance = remoteMessage.getData().get("RefreshAttendance");
        if(refreshAttendance != null && refreshAttendance.equals("Y")){
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.REFRESH_ATTENDANCE));
        }

        String refreshLogin = remoteMessage.getData().get("RefreshLogin");
        if(refreshLogin != null && refreshLogin.equals("Y")){
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.REFRESH_LOGIN));
        }

        // A message with an empty data map shows nothing, even if it carries a notification
        // payload. sendNotification also returns when that payload is absent, so a notification
        // needs both.
        if (remoteMessage.getData().size() > 0) {
            sendNotification(remoteMessage);
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() == null) {
            return;
        }

        Context context = Contextor.getInstance().getContext();
        Map<String, String> data = remoteMessage.getData();
        // The counter is incremented before use. The same value then serves as both the
        // PendingIntent request code and the notify id, so the first notification gets 1, the next
        // 2, and so on.
        notificationId++;

        String messageTitle = remoteMessage.getNotification().getTitle();
        String messageBody = remoteMessage.getNotification().getBody();
        // The data map becomes the item that MainActivity receives as the EXTRA_NOTIFICATION_ITEM
        // extra.
        Notification notificationItem = DBUtils.convertDataMessageToNotifyItem(data);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is the app-name string, so every notification from this service goes to
        // one channel.
        String channelId = Contextor.getInstance().getContext().getString(R.string.app_name);
        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists is allowed, and Android keeps the settings the user has changed on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, Constant.NotificationChannelName, NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription(Constant.NotificationChannelName);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{100});
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        String action = remoteMessage.getNotification().getClickAction();
        Intent intent = new Intent(context, MainActivity.class);
        // The payload's click action, possibly null, becomes the intent action that MainActivity
        // can branch on.
        intent.setAction(action);
        intent.putExtra("EXTRA_NOTIFICATION_ITEM", notificationItem);
        // CLEAR_TASK together with NEW_TASK removes the app's current task, so MainActivity starts
        // fresh with the extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // From Android S a PendingIntent must state its mutability. UPDATE_CURRENT replaces the
        // extras of a matching PendingIntent with the new ones.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        // The notification's id is the request code, so each notification keeps its own
        // PendingIntent and item.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, notificationId, new Intent[]{intent}, flags);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        // Auto-cancel removes the notification when tapped. DEFAULT_ALL applies the default sound,
        // vibration and lights.
        notificationBuilder.setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(getResources().getString(R.string.app_name))
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setContentInfo("info");

        // Using a new id each time means earlier notifications stay in the shade instead of being
        // replaced.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
