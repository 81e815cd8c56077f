/*
 * Exercises the sign-up screen against a BudgetApiServer started on a free port for the whole
 * class, with its URL handed over through the budget.api.url system property. One long test runs
 * the network cases in the order the shared server needs: a first sign-up, a repeat of the same
 * email, a screen destroyed mid-request, and last a sign-up after the server is stopped. The other
 * test checks that field validation stops before any request is sent. Answers arrive off the main
 * thread, so waitFor polls by idling the main looper and sleeping until a toast or snackbar text
 * appears, or until a minute has passed.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.galsatix.budget.R;

import budgetapi.BudgetApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign up against the API stand-in. RetroSingleton keeps the first base URL it is built with,
 * so one server serves the whole class and is named before any sign-up; the first test stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Shared by both tests; the first test stops it partway and stopTheApi stops it again after
     * the class.
     */
    private static BudgetApiServer server;

    @BeforeClass
    public static void startTheApi() {
        // Port 0 lets the server pick a free port, which port() then reads back to build the URL.
        server = BudgetApiServer.start(0);
        System.setProperty("budget.api.url", "http://127.0.0.1:" + server.port() + "/budget/api/v1/users.php/");
    }

    @AfterClass
    public static void stopTheApi() {
        server.stop();
    }

    @Test
    public void signUpIsKeptTheSameEmailAgainShowsTheServersMessageAndNoServerAsksToRetry() throws Exception {
        SignUp first = signUp("Asha", "asha@example.com", "secret");
        // Id 0 reads the toast: a successful sign-up is reported by toast, the server now holds
        // the email, and the screen finishes.
        assertEquals("Thankyou for Sign Up", waitFor(first, 0));
        assertTrue(server.isRegistered("asha@example.com"));
        assertTrue(first.isFinishing());

        SignUp again = signUp("Asha", "asha@example.com", "other");
        // A repeated email is rejected, and the server's message shows in the snackbar while the
        // screen stays open.
        assertEquals("Email already registered", waitFor(again, R.id.snackbar_text));
        assertFalse(again.isFinishing());

        // a screen left before the answer comes shows nothing of it
        ActivityController<SignUp> left = Robolectric.buildActivity(SignUp.class).setup();
        set(left.get(), R.id.input_name, "Mira");
        set(left.get(), R.id.input_email, "mira@example.com");
        set(left.get(), R.id.input_password, "secret");
        left.get().findViewById(R.id.btn_signup).performClick();
        // The activity is destroyed before any answer; the loop below idles the looper for one
        // second so a late answer would have a chance to show.
        left.pause().stop().destroy();
        int toasts = ShadowToast.shownToastCount();
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        // No toast may have been added during that second, and the waiting dialog must not be left
        // showing.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the server stopped, the next request fails and the screen asks the user to retry in
        // the snackbar.
        server.stop();
        SignUp offline = signUp("Ravi", "ravi.k@example.com", "secret");
        assertEquals("Please Try again after sometime", waitFor(offline, R.id.snackbar_text));
        assertFalse(offline.isFinishing());
    }

    @Test
    public void emptyNameBadEmailAndEmptyPasswordStopBeforeAnyRequest() {
        // A name of two spaces is rejected like an empty one.
        SignUp activity = signUp("  ", "ravi@example.com", "secret");
        assertEquals("Enter your name", error(activity, R.id.input_layout_name));

        set(activity, R.id.input_name, "Ravi");
        set(activity, R.id.input_email, "ravi@example");
        click(activity);
        // A field that is now valid has its error cleared, so the name error reads null on the
        // second attempt.
        assertNull(error(activity, R.id.input_layout_name));
        assertEquals("Enter a valid email address", error(activity, R.id.input_layout_email));

        set(activity, R.id.input_email, "ravi@example.com");
        set(activity, R.id.input_password, " ");
        click(activity);
        assertEquals("Enter a password", error(activity, R.id.input_layout_password));
        // the waiting dialog opens just before the request: none was sent
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static SignUp signUp(String name, String email, String password) {
        SignUp activity = Robolectric.buildActivity(SignUp.class).setup().get();
        set(activity, R.id.input_name, name);
        set(activity, R.id.input_email, email);
        set(activity, R.id.input_password, password);
        click(activity);
        return activity;
    }

    /**
     * Taps sign up; ButterKnife takes the next tap only after the main looper has run.
     */
    private static void click(SignUp activity) {
        activity.findViewById(R.id.btn_signup).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void set(SignUp activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(SignUp activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        // getError gives null when no error is set, and that null is passed through so assertNull
        // can check that an error was cleared.
        return error == null ? null : error.toString();
    }

    /**
     * Idles the main looper until the answer shows: the latest toast (id 0) or the text view of that id.
     */
    private static String waitFor(SignUp activity, int id) throws InterruptedException {
        // Capped at sixty seconds; null comes back if nothing showed, which then fails the
        // caller's assertEquals.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // For id 0 the toast is read; otherwise the snackbar's text view may not exist yet,
            // hence the null check before reading it.
            TextView text = id == 0 ? null : activity.findViewById(id);
            String shown = id == 0 ? ShadowToast.getTextOfLatestToast() : text == null ? null : text.getText().toString();
            if (shown != null) {
                return shown;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
