/*
 * Looks on external storage for a backup zip at Budget/BudgetBackup.zip and either offers to
 * restore it or goes straight on to MainActivity. onCreate first checks write-storage permission,
 * and only once it is granted does checkForBackUpInSdCard show the backup's size and time, or
 * leave when there is no file. Restore runs RestoreBackup, which unzips the archive next to itself
 * and copies the database file inside over the app's tranction_db.db while filling a progress
 * dialog. It then opens MainActivity whether or not the copy worked. Skip asks for confirmation
 * before leaving without restoring.
 */
package com.galsatix.budget.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatix.budget.R;
import com.galsatix.budget.utils.Decompress;
import com.galsatix.budget.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CheckBackUpActivity extends AppCompatActivity {
    @Bind(R.id.tv_toolbar)
    TextView tvToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_backup_time)
    TextView tvBackupTime;
    @Bind(R.id.tv_backup_size)
    TextView tvBackupSize;
    @Bind(R.id.btn_restore)
    Button btnRestore;
    @Bind(R.id.btn_skip)
    Button btnSkip;
    @Bind(R.id.cl_parent)
    CoordinatorLayout clParent;
    /**
     * Created once in onCreate and reused by RestoreBackup's show, progress and dismiss calls.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_back_up);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        mProgressDialog = new ProgressDialog(this);

        hasStoragePermission();
    }

    /**
     * This is the one path to checkForBackUpInSdCard: directly when permission is held, otherwise
     * after the grant arrives in onRequestPermissionsResult.
     */
    void hasStoragePermission() {
        String storagePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

        int permissionState = ActivityCompat.checkSelfPermission(this, storagePermission);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            checkForBackUpInSdCard();
        }
        else {
            // Request code 200 must match the case in onRequestPermissionsResult, or the answer is
            // ignored.
            ActivityCompat.requestPermissions(this, new String[]{storagePermission}, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 200:
                // An empty grantResults array, which comes back when the request is interrupted,
                // counts as a refusal here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasStoragePermission();
                }
                else {
                    // An indefinite snackbar stays on screen until RETRY is tapped, which runs the
                    // permission check again.
                    final Snackbar snackPermission = Snackbar.make(clParent, getString(R.string.msg_you_didnot_give_permission), Snackbar.LENGTH_INDEFINITE);
                    snackPermission.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hasStoragePermission();
                            snackPermission.dismiss();
                        }
                    });
                    snackPermission.setActionTextColor(Color.RED);
                    snackPermission.show();
                }
                break;
        }
    }

    public void checkForBackUpInSdCard() {
        String backupfileZip = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget/BudgetBackup.zip";
        File backupFile = new File(backupfileZip);
        try {
            if (backupFile.exists()) {
                // The raw byte length is turned into readable text by Utils before it is shown.
                String backupSize = Utils.readableFileSize(backupFile.length());
                // lastModified gives milliseconds since the epoch, and appending "" passes that
                // number on as text.
                String backupDate = Utils.converterTimestamp(backupFile.lastModified() + "").toString();
                tvBackupSize.setText("Size: " + backupSize);
                tvBackupTime.setText(backupDate + "");
            }
            else {
                // With no backup file there is nothing to restore, so the screen is skipped.
                goToMainActivity();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            goToMainActivity();
        }
    }

    private void goToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen, so pressing back from MainActivity does not return here.
        finish();
    }

    private void goToBackupFromDrive() {
        startActivity(new Intent(this, BackupFromDrive.class));
        finish();
    }

    private void showSkipDialog() {
        String message = "Skip restoring your transctions? You wont't be able to restore later.";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        String positiveText = getString(R.string.skip);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToMainActivity();
                    }
                });

        String cancelText = getString(R.string.cancel);
        builder.setNegativeButton(cancelText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        // Only a button closes the dialog, so a stray tap outside it cannot dismiss it. Cancel
        // leaves the user on this screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @OnClick({R.id.btn_restore, R.id.btn_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_restore:
                // RestoreBackup moves on to MainActivity once it has finished
                RestoreBackup restoreBackup = new RestoreBackup();
                restoreBackup.execute();
                break;
            case R.id.btn_skip:
                showSkipDialog();
                break;
        }
    }

    /**
     * Takes no parameters, posts percentages from 0 to 100 as progress, and returns whether the
     * database file was copied.
     */
    private class RestoreBackup extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setTitle("Restore");
            mProgressDialog.setIcon(R.mipmap.ic_launcher);
            mProgressDialog.setMessage("Restoring Data, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // The copy writes straight over this file, which replaces the database the app
                // reads.
                String dbpath = getDatabasePath("tranction_db.db").getPath();

                String backupfileZip = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget/BudgetBackup.zip";
                String backupfileUnZip = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget/BudgetBackup";
                String backupfile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget/BudgetBackup/tranction_db.db";
                // If unzip reports failure, the code skips to the final return false.
                if ((Decompress.unzip(new File(backupfileZip), new File(backupfileUnZip)))) {

                    File infile = new File(backupfile);
                    // A zip without the database leaves the live database as it is.
                    if (!infile.isFile()) {
                        return false;
                    }
                    long fileLength = infile.length();
                    // Guards the percentage division against zero. A zero-length file reads -1 at
                    // once, so the loop publishes nothing and the target is left empty.
                    if (fileLength == 0) {
                        fileLength = 1;
                    }
                    // The streams close when the copy ends, and also when it fails.
                    try (InputStream myInputs = new FileInputStream(infile.getPath());
                         OutputStream myOutput = new FileOutputStream(dbpath)) {
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        int length;
                        // read returns -1 at the end of the file, which ends the loop.
                        while ((length = myInputs.read(buffer)) > 0) {
                            total += length;
                            myOutput.write(buffer, 0, length);
                            // The multiply happens before the divide, in long. For a 2048-byte
                            // file, the first 1024 bytes give 1024*100/2048 = 50, and the second
                            // give 100.
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        myOutput.flush();
                    }
                    // Reached only after the whole file has been written and flushed.
                    return true;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean restored) {
            super.onPostExecute(restored);
            mProgressDialog.dismiss();
            if (restored) {
                goToMainActivity();
            }
            else {
                Toast.makeText(CheckBackUpActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                goToMainActivity();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the percentage published by doInBackground.
            mProgressDialog.setProgress(values[0]);
        }
    }
}
