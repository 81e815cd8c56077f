package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/**
 * J13 backup, J14 restore from the device, J15 restore from Drive.
 */
@RunWith(RobolectricTestRunner.class)
public class TranctionBackupActivityTest {

    @Rule
    public TemporaryFolder drive = new TemporaryFolder();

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
        assertEquals(Utils.converterTimestamp("" + zip.lastModified()).toString(), Rows.text(backup, R.id.tv_gbackup_time));
        backup.findViewById(R.id.rl_backup_account).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(100, shadowOf(backup).getNextStartedActivityForResult().requestCode);

        new TranctionDBHelper(Rows.app()).deleteAllTranctions();
        assertEquals(0, new TranctionDBHelper(Rows.app()).getAllTranctions().size());
        restore(Robolectric.buildActivity(CheckBackUpActivity.class).setup().get());
    }

    @Test
    public void backupThenRestoreFromDriveOnTheFirstRunBringsTheRowsBack() {
        backUp();
        assertNotEquals("", Remember.getString("drive_id", ""));
        new TranctionDBHelper(Rows.app()).deleteAllTranctions();
        assertTrue(zip.delete());

        AccountChooserActivity chooser = Robolectric.buildActivity(AccountChooserActivity.class).setup().get();
        AccountChooserActivityTest.login(chooser).findViewById(R.id.ll_drive).performClick();
        BackupFromDrive fromDrive = Robolectric.buildActivity(BackupFromDrive.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(zip.isFile());
        restore(Robolectric.buildActivity(CheckBackUpActivity.class,
                shadowOf(fromDrive).getNextStartedActivity()).setup().get());
    }

    @Test
    public void restoreScreenSkipAsksFirstAndWithoutBackupGoesHome() {
        CheckBackUpActivity check = Robolectric.buildActivity(CheckBackUpActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());

        backUp();
        check = Robolectric.buildActivity(CheckBackUpActivity.class).setup().get();
        check.findViewById(R.id.btn_skip).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(check).getNextStartedActivity());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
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
        assertTrue(zip.isFile());
        return backup;
    }

    /**
     * Restores from the restore screen, which shows the zip's size and then goes home.
     */
    private void restore(CheckBackUpActivity check) {
        assertEquals("Size: " + Utils.readableFileSize(zip.length()), Rows.text(check, R.id.tv_backup_size));
        assertEquals(Utils.converterTimestamp("" + zip.lastModified()).toString(), Rows.text(check, R.id.tv_backup_time));
        check.findViewById(R.id.btn_restore).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, new TranctionDBHelper(Rows.app()).getAllTranctions().size());
    }
}
