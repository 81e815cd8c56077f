/*
 * Robolectric tests of the first-run account chooser. They cover the terms box that gates login,
 * the restore-options dialog shown after login, the way home through skip, a login taken up again
 * after the activity restarts, a login that fails with no accounts, and the privacy policy link.
 * device() prepares each test with one account, the accounts permission and re-enabled clicks.
 * login() ticks the terms box, presses login and returns the newest dialog for the checks.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.utils.Remember;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The first run's account chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChooserActivityTest {

    /**
     * Robolectric gives each test a fresh application, so the account and the permission must be
     * set again before every test.
     */
    @Before
    public void setUp() {
        device();
    }

    @Test
    public void loginNeedsTheTermsBoxThenSkipGoesHome() {
        AccountChooserActivity chooser = Robolectric.buildActivity(AccountChooserActivity.class).setup().get();
        RecyclerView accounts = chooser.findViewById(R.id.rv_accounts);
        // One row, for the single account that device() adds.
        assertEquals(1, accounts.getAdapter().getItemCount());

        chooser.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        // Without the terms box ticked, login only shows a toast: no dialog opens and the
        // first-run flag stays unset.
        assertEquals("Please check terms and conditions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(Remember.getBoolean("ACCOUNT_SETUP", false));

        Dialog options = login(chooser);
        // The flag is set as soon as the options dialog appears, before the user chooses skip or
        // restore.
        assertTrue(Remember.getBoolean("ACCOUNT_SETUP", false));
        options.findViewById(R.id.ll_skip).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chooser.isFinishing());
        // With the flag now set, MainActivity stays open, the same state Rows.accountSetUp gives
        // other tests.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(home.isFinishing());
    }

    @Test
    public void aLoginLeftPendingOrFailedIsTakenUpAgain() {
        ActivityController<AccountChooserActivity> left = Robolectric.buildActivity(AccountChooserActivity.class).setup();
        Rows.tap(left.get().findViewById(R.id.ll_terms));
        left.get().findViewById(R.id.btn_login).performClick();
        // Taking the screen through pause, stop and restart in the middle of a login checks that
        // the pending login is picked up again when the screen comes back.
        left.pause().stop().restart().start().resume();
        // the login spinner's frames never end until the connection does: run a task at a time
        for (int task = 0; task < 100 && ShadowDialog.getLatestDialog() == null; task++) {
            // The loop stops as soon as any dialog exists; the limit of 100 tasks keeps it from
            // spinning forever if none appears.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_skip));

        // Clearing the recorded dialogs means the next getLatestDialog reads only this chooser's
        // dialogs.
        ShadowDialog.reset();
        AccountChooserActivity chooser = Robolectric.buildActivity(AccountChooserActivity.class).setup().get();
        // With no accounts the login fails: the returned dialog has no skip row, and once it is
        // dismissed the login button is still visible for another try.
        shadowOf(AccountManager.get(Rows.app())).removeAllAccounts();
        Dialog failed = login(chooser);
        assertNull(failed.findViewById(R.id.ll_skip));
        failed.dismiss();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.btn_login).getVisibility());
        // Restoring the account and tapping login again brings up the options dialog with skip, so
        // a failed login does not block a second attempt.
        device();
        Rows.tap(chooser.findViewById(R.id.btn_login));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_skip));
    }

    @Test
    public void privacyPolicyLinkShowsThePolicy() {
        AccountChooserActivity chooser = Robolectric.buildActivity(AccountChooserActivity.class).setup().get();
        chooser.findViewById(R.id.tv_privacy_policy).performClick();
        ShadowLooper.idleMainLooper();
        // The chooser's own started intent is fed to PrivacyPolicy, so the test checks that this
        // intent brings up the policy text.
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        assertEquals(chooser.getString(R.string.privacy_policy_text),
                ((TextView) policy.findViewById(R.id.tv_policy)).getText().toString());
    }

    /**
     * A device with one Google account and the accounts permission.
     */
    static void device() {
        // Clicks are enabled again first, since ButterKnife's flag may still be off from an
        // earlier test.
        Rows.enableClicks();
        shadowOf(AccountManager.get(Rows.app())).addAccount(new Account("user@example.com", "com.google"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Ticks the terms box and logs in with the preselected account; returns the restore options.
     */
    static Dialog login(AccountChooserActivity chooser) {
        chooser.findViewById(R.id.ll_terms).performClick();
        // Each click gets a looper turn after it, so the debounce resets and the next click is
        // accepted.
        ShadowLooper.idleMainLooper();
        chooser.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        // The result is null when login opens no dialog, as happens when the terms box is not
        // ticked.
        return ShadowDialog.getLatestDialog();
    }
}
