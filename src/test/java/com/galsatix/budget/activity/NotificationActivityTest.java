/*
 * Tests the notification list. One entry is stored through the push handler test's receive helper
 * and one by running AlarmReceiver directly. The screen lists them newest first. Each card shows
 * or hides its message on every tap of its header. With no entries, a placeholder shows and the
 * list is empty.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.fcm.MyFirebaseMessagingServiceTest;
import com.galsatix.budget.reciever.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The stored notifications, newest first, as cards that expand on tap; the placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void listShowsPushAndAlarmNewestFirstAndCardsExpand() {
        // Dated an hour ago in milliseconds, so the alarm's entry, stored just after, is newer and
        // comes first.
        String hourAgo = String.valueOf(System.currentTimeMillis() - 3600000L);
        // The title is stored as "Budget_tip" and shown as "Budget tip", with the underscore
        // replaced by a space.
        MyFirebaseMessagingServiceTest.receive("noti", "{\"title\":\"Budget_tip\",\"message\":\"Save more\",\"time\":\"" + hourAgo + "\",\"status\":1}");
        // An empty intent is enough for the receiver to store its "Daily Expense" entry.
        new AlarmReceiver().onReceive(Rows.app(), new Intent());

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_notification).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Children are read in layout order, so index 0 is the top card.
        assertEquals("Daily Expense", text(list.getChildAt(0), R.id.tv_message_title));
        assertEquals("Budget tip", text(list.getChildAt(1), R.id.tv_message_title));
        assertEquals("Save more", text(list.getChildAt(1), R.id.tv_message));

        View card = list.getChildAt(1);
        View message = card.findViewById(R.id.expandableLayout);
        assertEquals(View.GONE, message.getVisibility());
        // Each tap on the header toggles the expandable part: GONE, VISIBLE, then GONE again.
        card.findViewById(R.id.ll_alerts).performClick();
        assertEquals(View.VISIBLE, message.getVisibility());
        card.findViewById(R.id.ll_alerts).performClick();
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void placeholderShowsWithoutNotifications() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();

        // With nothing stored, the placeholder is shown and the adapter holds no items.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_notification).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_recycler_view)).getAdapter().getItemCount());
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
