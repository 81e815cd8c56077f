/*
 * Tests the home screen's navigation drawer and its first-run work. pick opens the drawer, taps an
 * item by its visible title, draws frames until the close animation ends and returns the started
 * intent. chosen unwraps the intents that go through a system chooser. The second test walks the
 * three help prompts with real touch events. It then checks the daily alarm, the launcher shortcut
 * broadcast and the preference flags they set. It finally builds a second activity to show that
 * none of this happens twice.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.reciever.AlarmReceiver;
import com.galsatix.budget.utils.Remember;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The drawer's items and the home screen's first-run extras: the help chain, the daily alarm and
 * the shortcut broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExtrasTest {

    /**
     * The app's own store page, expected both as the shared text and as the data of the rate
     * intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.galsatix.budget&hl=en";

    @Test
    public void drawerItemsStartTheirScreensAndIntentsAndCloseTheDrawer() {
        Rows.accountSetUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Each screen item starts an explicit intent naming the class of that screen.
        assertEquals(CalenderView.class.getName(), pick(activity, "Calendar").getComponent().getClassName());
        assertEquals(NotificationActivity.class.getName(), pick(activity, "Notifications").getComponent().getClassName());
        assertEquals(ExportTranstionActivity.class.getName(), pick(activity, "Export").getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), pick(activity, "Settings").getComponent().getClassName());

        // Share goes through a chooser; chosen checks the wrapper and returns the plain-text send
        // intent inside it.
        Intent share = chosen(pick(activity, "Share"));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        // Rate us is a direct VIEW intent on the store page, with no chooser.
        Intent rate = pick(activity, "Rate us");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        // Feedback is a mailto SENDTO inside a chooser, with the subject "Budget".
        Intent feedback = chosen(pick(activity, "Feedback"));
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
        assertEquals("Budget", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void firstRunShowsTheHelpChainSchedulesTheAlarmAndAsksForTheShortcutOnce() {
        // SHOW_HELP is not preset here, unlike the other tests, so the help chain appears.
        Rows.accountSetUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FloatingActionMenu fabMenu = activity.findViewById(R.id.floating_action_menu);

        // menu, then the FAB (its menu opens), then the interval; SHOW_HELP only after the last
        tap(prompt(activity));
        // Tapping the first prompt leads to the FAB prompt, which opens the FAB menu; tapping that
        // prompt closes the menu again.
        assertTrue(fabMenu.isOpened());
        tap(prompt(activity));
        assertFalse(fabMenu.isOpened());
        assertFalse(Remember.getBoolean("SHOW_HELP", false));
        tap(prompt(activity));
        assertTrue(Remember.getBoolean("SHOW_HELP", false));
        // After the third tap no prompt is left on top of the window.
        assertNull(prompt(activity));

        // First run schedules one repeating alarm: first trigger at hour 22 local time, repeating
        // every day, firing AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(activity).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // ALARM_NOTI records that the alarm is set; the second activity below relies on it not to
        // schedule one again.
        assertTrue(Remember.getBoolean("ALARM_NOTI", false));
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Exactly one broadcast goes out, the launcher's install-shortcut action.
        assertEquals(1, broadcasts.size());
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcasts.get(0).getAction());
        Intent shortcut = broadcasts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut opens the add screen with EXPENSE 0, the same type 0 the tests store for
        // expense rows.
        assertEquals(AddExpenseActivity.class.getName(), shortcut.getComponent().getClassName());
        assertEquals(0, shortcut.getIntExtra("EXPENSE", -1));
        assertTrue(Remember.getBoolean("SHORTCUT_CREATED", false));

        // A second home screen in the same test finds all three flags set, so it shows no prompt,
        // schedules nothing and sends nothing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(prompt(again));
        // the same alarm, not one set again
        assertEquals(1, alarms(again).getScheduledAlarms().size());
        // assertSame shows that the scheduled alarm is the object from the first run, not a new
        // one.
        assertSame(alarm, alarms(again).peekNextScheduledAlarm());
        assertEquals(1, shadowOf(activity.getApplication()).getBroadcastIntents().size());
    }

    /**
     * Opens the drawer, taps the item of that title as a user does, checks that the drawer closed
     * and returns the started intent.
     */
    private static Intent pick(MainActivity activity, String title) {
        // Each call opens the drawer, taps one item and waits for the drawer to close before
        // reading the started intent.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation so the items can be tapped at once.
        drawer.openDrawer(GravityCompat.START, false);
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text contains the title; the parent of the first match is the item
        // row, and clicking it takes the path of a real tap.
        activity.findViewById(R.id.nav_view).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        // the drawer slides on the frames that draw it
        View decor = activity.getWindow().getDecorView();
        // A bitmap the size of the window; ten draws 50 ms apart, 500 ms in all, step the close
        // animation to its end.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(new Canvas(frame));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // getNextStartedActivity removes the intent it returns, so each call sees only the intent
        // of the item it tapped.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * The AlarmManager service is shared by activities in one test, so the second activity sees
     * the first one's alarm.
     */
    private static ShadowAlarmManager alarms(MainActivity activity) {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The help prompt on top of the screen, or null.
     */
    private static View prompt(MainActivity activity) {
        // A help prompt is added as the last child of the decor view, so only that child is
        // checked by its id.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top.getId() == R.id.material_target_prompt_view ? top : null;
    }

    private static void tap(View view) {
        assertNotNull(view);
        // Taps the centre of the view with a down event and an up event, both at time 0.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // One second of looper time lets the prompt's animation finish and the next prompt appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
