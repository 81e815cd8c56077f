/*
 * Turns an incoming push message into a system notification and a stored record. onMessageReceived
 * reads the data payload's "noti" entry as JSON into a NotificationModel. sendNotification then
 * posts a notification that opens MainActivity, and saveNotification writes the same model through
 * NotificationDBHelper. Posting comes before saving and both sit in one try block, so a failure
 * while posting also skips the save.
 */
package com.galsatix.budget.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.galsatix.budget.R;
import com.galsatix.budget.activity.MainActivity;
import com.galsatix.budget.dbhelper.NotificationDBHelper;
import com.galsatix.budget.model.NotificationModel;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived: "+remoteMessage.getData());
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "onMessageReceived: "+remoteMessage.getData());
            Gson gson = new Gson();
            // A missing "noti" key becomes the text "null" through String.valueOf, which Gson
            // parses to null, so the check below ends handling without posting anything.
            NotificationModel notificationModel = gson.fromJson(String.valueOf(remoteMessage.getData().get("noti")), NotificationModel.class);
            if(notificationModel!=null){
                try {
                    sendNotification(notificationModel);
                    saveNotification(notificationModel);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else if (remoteMessage.getNotification() != null) {
            // Only a message without data gets here, so one message is posted and saved once.
            Gson gson = new Gson();
            NotificationModel notificationModel = gson.fromJson(String.valueOf(remoteMessage.getData().get("noti")), NotificationModel.class);
            if(notificationModel!=null) {
                sendNotification(notificationModel);
                saveNotification(notificationModel);
            }
        }
    }

    private void sendNotification(NotificationModel notificationModel) {
        // The truncated clock value serves as request code, tag and id, so each message gets its
        // own notification instead of replacing the previous one; two messages in the same
        // millisecond would share one.
        int requestID = (int) System.currentTimeMillis();
        Intent intent = new Intent(this, MainActivity.class);
        // With these flags an existing MainActivity is brought forward and the activities above it
        // are cleared, rather than a new copy being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pIntent = PendingIntent.getActivity(this, requestID, intent, 0);
        Notification notification = new Notification.Builder(this)
                .setContentTitle(notificationModel.getTitle())
                .setContentText("your budget")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true).build();

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(""+requestID, requestID, notification);
    }

    private void saveNotification(NotificationModel notificationModel) {
        new NotificationDBHelper(this).insertNotification(notificationModel);
    }
}
