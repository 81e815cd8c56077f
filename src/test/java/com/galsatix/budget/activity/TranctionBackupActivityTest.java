/*
 * Covers backup and restore end to end: backing stored rows up to a zip under external storage and
 * to a Drive folder that the drive.folder property points at a temporary directory, then restoring
 * either from that zip or by first fetching it through the Drive screen. Before each test, setUp
 * runs AsyncTasks inline, grants storage write permission and prepares a device account via
 * AccountChooserActivityTest. backUp stores two rows and backs them up; restore expects exactly
 * those two rows back. The failure cases cover a Drive path that is a plain file and a zip without
 * the database.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.utils.Remember;
import com.galsatix.budget.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Backup, restore from the device and restore from Drive.
 */
@RunWith(RobolectricTestRunner.class)
public class TranctionBackupActivityTest {

    /**
     * A new temporary folder per test acts as the Drive root, and each account gets a subfolder
     * named by its email.
     */
    @Rule
    public TemporaryFolder drive = new TemporaryFolder();

    /**
     * The file the backup writes and the restore reads; the tests check, delete and overwrite it
     * directly.
     */
    private final File zip = new File(Environment.getExternalStorageDirectory(), "Budget/BudgetBackup.zip");

    @Before
    public void setUp() {
        System.setProperty("drive.folder", drive.getRoot().getPath());
        // The AsyncTasks run on the calling thread; their results still come through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountChooserActivityTest.device();
    }

    @Test
    public void backupThenRestoreFromTheDeviceBringsTheRowsBack() {
        TranctionBackupActivity backup = backUp();
        assertEquals(Utils.readableFileSize(zip.length()), Rows.text(backup, R.id.tv_backup_size));
        // The size and time labels are derived from the zip itself with the app's own formatters,
        // so they match whatever backUp wrote.
        assertEquals(Utils.converterTimestamp("" + zip.lastModified()).toString(), Rows.text(backup, R.id.tv_gbackup_time));
        backup.findViewById(R.id.rl_backup_account).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult picker = shadowOf(backup).getNextStartedActivityForResult();
        // Request code 100 is the one the account row uses to start the account picker.
        assertEquals(100, picker.requestCode);
        // The chosen account must exist in AccountManager before the result is delivered.
        shadowOf(AccountManager.get(Rows.app())).addAccount(new Account("other@example.com", "com.google"));
        shadowOf(backup).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "other@example.com"));
        ShadowLooper.idleMainLooper();
        // The picked account replaces the stored backup email, and the next backup lands in one
        // file under that account's folder.
        assertEquals("other@example.com", Remember.getString("BACKUP_EMAIL", ""));
        Rows.tap(backup.findViewById(R.id.btn_backup));
        assertEquals(1, new File(drive.getRoot(), "other@example.com").list().length);

        // Clearing the table first proves that the two rows seen afterwards come from the restore.
        new TranctionDBHelper(Rows.app()).deleteAllTranctions();
        assertEquals(0, new TranctionDBHelper(Rows.app()).getAllTranctions().size());
        restore(Robolectric.buildActivity(CheckBackUpActivity.class).setup().get());
    }

    @Test
    public void backupThenRestoreFromDriveOnTheFirstRunBringsTheRowsBack() {
        TranctionBackupActivity backup = backUp();
        // a second backup, whose background work runs late, takes the place of the first on Drive
        List<Runnable> later = new ArrayList<>();
        // Tasks are queued instead of run inline, so the backup's background work runs after the
        // tap returns; each task is run and the looper idled before the next, so its result
        // arrives in order.
        ShadowPausedAsyncTask.overrideExecutor(later::add);
        Rows.tap(backup.findViewById(R.id.btn_backup));
        while (!later.isEmpty()) {
            later.remove(0).run();
            ShadowLooper.idleMainLooper();
        }
        // Inline execution is restored for the rest of the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String[] copies = new File(drive.getRoot(), "user@example.com").list();
        // One copy remains in the account folder and the stored drive id names it, so the late
        // backup replaced the first instead of adding a second.
        assertEquals(1, copies.length);
        assertTrue(Remember.getString("drive_id", "").contains(copies[0]));
        new TranctionDBHelper(Rows.app()).deleteAllTranctions();
        // With the local zip deleted, only the Drive fetch can bring it back.
        assertTrue(zip.delete());

        AccountChooserActivity chooser = Robolectric.buildActivity(AccountChooserActivity.class).setup().get();
        AccountChooserActivityTest.login(chooser).findViewById(R.id.ll_drive).performClick();
        ActivityController<BackupFromDrive> fetch = Robolectric.buildActivity(BackupFromDrive.class,
                shadowOf(chooser).getNextStartedActivity()).create().start().resume();
        // left and taken up again before Drive answers
        fetch.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        BackupFromDrive fromDrive = fetch.get();
        assertTrue(zip.isFile());
        restore(Robolectric.buildActivity(CheckBackUpActivity.class,
                shadowOf(fromDrive).getNextStartedActivity()).setup().get());
    }

    @Test
    public void restoreScreenSkipAsksFirstAndWithoutBackupGoesHome() {
        CheckBackUpActivity check = Robolectric.buildActivity(CheckBackUpActivity.class).setup().get();
        // Without a zip, the restore screen goes straight home and finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());

        backUp();
        check = Robolectric.buildActivity(CheckBackUpActivity.class).setup().get();
        check.findViewById(R.id.btn_skip).performClick();
        ShadowLooper.idleMainLooper();
        // With a backup present, skip asks first: nothing starts until the dialog's positive
        // button is pressed.
        assertNull(shadowOf(check).getNextStartedActivity());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDriveThatCannotStoreOrAZipWithoutTheDatabaseLosesNothing() throws Exception {
        // drive.folder now names a file, so no account folder can be made inside it; the local
        // backup still succeeds but no drive id is stored.
        System.setProperty("drive.folder", drive.newFile().getPath());
        backUp();
        assertEquals("", Remember.getString("drive_id", ""));

        // Replaces the zip with one that holds a single unrelated entry.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("notes.txt"));
        }
        // The backup left a database copy in a folder beside the zip; deleting it leaves the
        // restore only the zip, which lacks the database.
        assertTrue(new File(zip.getParentFile(), "BudgetBackup/tranction_db.db").delete());
        CheckBackUpActivity check = Robolectric.buildActivity(CheckBackUpActivity.class).setup().get();
        Rows.tap(check.findViewById(R.id.btn_restore));
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        // The failed restore must leave both stored rows in place.
        assertEquals(2, new TranctionDBHelper(Rows.app()).getAllTranctions().size());
    }

    /**
     * Stores two rows and backs them up from the backup screen with the account the chooser keeps.
     */
    private TranctionBackupActivity backUp() {
        Rows.accountSetUp();
        Remember.putString("BACKUP_EMAIL", "user@example.com");
        Rows.storeToday("0", "30", "Food");
        Rows.storeToday("1", "100", "Salary");
        TranctionBackupActivity backup = Robolectric.buildActivity(TranctionBackupActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        backup.findViewById(R.id.btn_backup).performClick();
        ShadowLooper.idleMainLooper();
        // The backup's background work runs inline through setUp's executor and posts its result,
        // so one idle is enough before the zip exists.
        assertTrue(zip.isFile());
        return backup;
    }

    /**
     * Restores from the restore screen, which shows the zip's size and then goes home.
     */
    private void restore(CheckBackUpActivity check) {
        // The restore screen prefixes the size with "Size: ", while the backup screen shows the
        // bare size.
        assertEquals("Size: " + Utils.readableFileSize(zip.length()), Rows.text(check, R.id.tv_backup_size));
        assertEquals(Utils.converterTimestamp("" + zip.lastModified()).toString(), Rows.text(check, R.id.tv_backup_time));
        check.findViewById(R.id.btn_restore).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, new TranctionDBHelper(Rows.app()).getAllTranctions().size());
    }
}
