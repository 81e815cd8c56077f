/*
 * Starts MainActivity so it schedules its repeating alarm, checks that the alarm fires daily at
 * 22:00, then sends the alarm's pending intent and reads back the posted notification and the
 * stored row. The expected text sums only today's type 0 rows, 30 + 12.5 = 42.5, leaving out the
 * type 1 row and yesterday's 7.
 */
package com.galsatix.budget.reciever;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.app.AlarmManager;

import com.galsatix.budget.Rows;
import com.galsatix.budget.activity.MainActivity;
import com.galsatix.budget.dbhelper.NotificationDBHelper;
import com.galsatix.budget.model.NotificationModel;
import com.galsatix.budget.utils.Remember;
import com.galsatix.budget.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

/**
 * The daily alarm MainActivity schedules for 22:00 posts today's expense total and stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void alarmPostsAndStoresTodaysExpenseTotal() throws Exception {
        Rows.storeToday("0", "30", "Food");
        Rows.storeToday("0", "12.5", "Bills");
        Rows.storeToday("1", "100", "Salary");
        Calendar other = Calendar.getInstance();
        other.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday is computed with Calendar, so the day, month and year roll over correctly on
        // the first of a month.
        Rows.store("0", "7", "Food", other.get(Calendar.DAY_OF_MONTH), other.get(Calendar.MONTH), other.get(Calendar.YEAR));

        Rows.accountSetUp();
        Remember.putBoolean("SHOW_HELP", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Reads the next alarm held by the AlarmManager shadow, which MainActivity's setup is
        // expected to have scheduled.
        ScheduledAlarm alarm = shadowOf((AlarmManager) Rows.app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sending the pending intent delivers it as the system would at trigger time, and idling
        // lets the receiver finish its work.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();

        // The total prints as 42.5 with no trailing zero, unlike the chart formatter's 42.50, and
        // Utils.getCurrentDate gives today's date in the form the text uses.
        String text = "your Expense on " + Utils.getCurrentDate() + " is \u20b9 42.5";
        List<Notification> posted = shadowOf((NotificationManager) Rows.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Daily Expense", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        List<NotificationModel> stored = new NotificationDBHelper(Rows.app()).getAllNotifications();
        assertEquals(1, stored.size());
        assertEquals("Daily Expense", stored.get(0).getTitle());
        assertEquals(text, stored.get(0).getMessage());
    }
}
