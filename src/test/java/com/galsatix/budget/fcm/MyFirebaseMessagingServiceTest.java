/*
 * Hands data messages straight to MyFirebaseMessagingService.onMessageReceived, then checks the
 * notifications posted, through the notification manager's shadow, and the rows stored by
 * NotificationDBHelper. A payload under the noti key gives one posted notification and one stored
 * row, any other key gives neither, and a message that also carries notification fields is still
 * handled once.
 */
package com.galsatix.budget.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.galsatix.budget.Rows;
import com.galsatix.budget.dbhelper.NotificationDBHelper;
import com.galsatix.budget.model.NotificationModel;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A push message's "noti" JSON becomes a notification and is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void pushMessageIsPostedAndStored() {
        // The posted title comes from the JSON title field, and the message and time are stored as
        // given.
        receive("noti", "{\"title\":\"Budget_tip\",\"message\":\"Save more\",\"time\":\"1700000000000\",\"status\":1}");

        List<Notification> posted = posted();
        assertEquals(1, posted.size());
        assertEquals("Budget_tip", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        List<NotificationModel> stored = new NotificationDBHelper(Rows.app()).getAllNotifications();
        assertEquals(1, stored.size());
        assertEquals("Budget_tip", stored.get(0).getTitle());
        assertEquals("Save more", stored.get(0).getMessage());
        assertEquals("1700000000000", stored.get(0).getTime());
    }

    @Test
    public void aMessageWithANotificationTooIsPostedAndStoredOnce() {
        Bundle both = new Bundle();
        both.putString("noti", "{\"title\":\"Budget_tip\",\"status\":1}");
        // These keys give the message notification fields next to the noti data; the counts of 1
        // show it is not posted or stored twice.
        both.putString("gcm.n.e", "1");
        both.putString("gcm.n.title", "Budget");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(both));

        assertEquals(1, posted().size());
        assertEquals(1, new NotificationDBHelper(Rows.app()).getAllNotifications().size());
    }

    @Test
    public void messageWithoutNotiPostsNothing() {
        receive("other", "{\"title\":\"Budget\"}");

        assertEquals(0, posted().size());
        assertEquals(0, new NotificationDBHelper(Rows.app()).getAllNotifications().size());
    }

    /** Hands a data message to the service as the messaging library does. */
    public static void receive(String key, String json) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("budget@fcm").addData(key, json).build());
    }

    private static List<Notification> posted() {
        // All notifications posted during the test, read from the shadow of the system
        // notification manager.
        return shadowOf((NotificationManager) Rows.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
