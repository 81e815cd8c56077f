/*
 * Backs up the app's transaction database from a settings screen, first to external storage and
 * then to Google Drive. A click on the backup button checks the storage permission and copies the
 * database file into the Budget/BudgetBackup folder on a background task. That folder is then
 * zipped, the Drive file from the last backup is deleted, and a fresh zip file is created in the
 * Drive root through a chain of result callbacks. The Drive id of the newest backup and the chosen
 * account are kept in Remember preferences between runs. The Google API client is rebuilt whenever
 * another account is picked, and every upload step shares that client and mSelectedFileDriveId.
 */
package com.galsatix.budget.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatix.budget.R;
import com.galsatix.budget.model.Accounts;
import com.galsatix.budget.utils.Decompress;
import com.galsatix.budget.utils.Remember;
import com.galsatix.budget.utils.Utils;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.OpenFileActivityBuilder;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TranctionBackupActivity extends BaseActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for auto Google Play Services error resolution.
     */
    private static final int REQUEST_CODE_RESOLUTION = 1;

    /**
     * Request code for the Drive file opener. onActivityResult stores the id of the returned file
     * as the current backup id and reconnects.
     */
    private static final int REQUEST_CODE_OPENER = 2;
    /**
     * Google API client.
     */
    private GoogleApiClient mGoogleApiClient;
    private static final String TAG = "Google Drive Activity";

    /**
     * Drive id of the current backup file. It is loaded from the drive_id preference before a
     * delete, replaced once a new file is created, and persisted as Gson JSON so it outlives the
     * activity.
     */
    private DriveId mSelectedFileDriveId;
    /**
     * Filled with the device's Google accounts once GET_ACCOUNTS is granted; starts empty in
     * onCreate.
     */
    private List<Accounts> accountsList;
    /**
     * Account name the API client is built for. It is loaded from BACKUP_EMAIL and replaced by the
     * account picker.
     */
    private String email;
    private DriveFile mfile;
    /**
     * One dialog shared by every CreateLocalBackup run: created in onCreate, shown in onPreExecute
     * and dismissed in onPostExecute.
     */
    private ProgressDialog mProgressDialog;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.cl_parent)
    CoordinatorLayout clParent;
    @Bind(R.id.tv_gbackup_time)
    TextView tvGbackupTime;
    @Bind(R.id.tv_backup_size)
    TextView tvBackupSize;
    @Bind(R.id.tv_back_title)
    TextView tvBackTitle;
    @Bind(R.id.btn_backup)
    Button btnBackup;
    @Bind(R.id.tv_backup_time_title)
    TextView tvBackupTimeTitle;
    @Bind(R.id.tv_backup_time)
    TextView tvBackupTime;
    @Bind(R.id.tv_backup_account_title)
    TextView tvBackupAccountTitle;
    @Bind(R.id.tv_backup_account)
    TextView tvBackupAccount;
    @Bind(R.id.rl_backup_time)
    RelativeLayout rlBackupTime;
    @Bind(R.id.rl_backup_account)
    RelativeLayout rlBackupAccount;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tranction_backup);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // It must also come before any use of the bound fields below.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Settings");
        }
        accountsList = new ArrayList<>();
        mProgressDialog = new ProgressDialog(this);

        // Fills the size and time labels from an existing zip before any new backup runs.
        checkForBackUpInSdCard();
        // The saved account, or the empty default on the first run. The client is built for it at
        // once, and connectionSetup writes the name back under both preference keys.
        email = Remember.getString("BACKUP_EMAIL", "");
        tvBackupAccount.setText(email);
        connectionSetup(email);


    }

    private void connectionSetup(String email) {
        // Builds a client only when none exists. For a new account this takes effect only after
        // the old client is set to null, as the account picker branch does.
        if (mGoogleApiClient == null) {
            // Create the API client and bind it to an instance variable.
            // We use this instance as the callback for connection and connection
            // failures.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(com.google.android.gms.drive.Drive.API)
                    .addScope(com.google.android.gms.drive.Drive.SCOPE_FILE)
                    .setAccountName(email)
                    .addConnectionCallbacks(TranctionBackupActivity.this)
                    .addOnConnectionFailedListener(TranctionBackupActivity.this)
                    .build();
            mGoogleApiClient.connect();
            // Both keys get the same name, even when it is the empty default.
            Remember.putString("BACKUP_EMAIL", email);
            Remember.putString("USER_EMAIL", email);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @OnClick({R.id.btn_backup, R.id.rl_backup_account, R.id.rl_backup_time})
    public void onViewClicked(View view) {
        // Request code 100 for the account chooser must match the case that handles it in
        // onActivityResult.
        switch (view.getId()) {
            case R.id.btn_backup:
                hasStoragePermission();
                break;
            case R.id.rl_backup_account:
                // Opens the system account chooser, limited to the com.google account type. The
                // chosen name comes back under request code 100.
                Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                        new String[]{"com.google"}, false, null, null, null, null);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_backup_time:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate always builds the client through connectionSetup before onStart, so it is not
        // null here.
        mGoogleApiClient.connect();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects while the screen is hidden; onStart connects again.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e("Google Drive Activity", "Connected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "GoogleApiClient connection suspended");
    }

    /**
     * Called when {@code mGoogleApiClient} is trying to connect but failed.
     * Handle {@code result.getResolution()} if there is a resolution
     * available.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // When the result has no resolution, the platform's error dialog is shown. A resolution
        // that is started returns under REQUEST_CODE_RESOLUTION, and an OK result then reconnects
        // in onActivityResult.
        Log.d(TAG, "onConnectionFailed: " + result.toString());
        if (!result.hasResolution()) {
            // show the localized error dialog.
            GoogleApiAvailability.getInstance().getErrorDialog(this, result.getErrorCode(), 0).show();
        }
        try {
            result.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Exception while starting resolution activity " + e.getMessage());
        }
    }

    /**
     * Called when an activity started with
     * {@link #startActivityForResult(Intent, int)} returns its result
     *
     * @param requestCode The integer request code originally supplied to
     *                    {@code startActivityForResult(}, allowing you to
     *                    identify who this result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its {@link #setResult(int)}.
     * @param data        Intent, which can return result data to the
     *                    caller(various data can be attached to Intent "extras").
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CODE_RESOLUTION:
                if (resultCode == RESULT_OK) {
                    mGoogleApiClient.connect();
                }
                break;
            case REQUEST_CODE_OPENER:
                if (resultCode == RESULT_OK) {
                    // The id is saved as JSON so that createDriveBackup can restore it with Gson
                    // and delete that file before uploading.
                    mSelectedFileDriveId = data.getParcelableExtra(OpenFileActivityBuilder.EXTRA_RESPONSE_DRIVE_ID);
                    Log.e("file id", "" + mSelectedFileDriveId.getResourceId());

                    Gson gson = new Gson();
                    String json = gson.toJson(mSelectedFileDriveId);
                    Remember.putString("drive_id", "" + json);
                    mGoogleApiClient.connect();
                }
                break;
            // Account picker result. The old client is disconnected and dropped so that
            // connectionSetup builds one bound to the chosen account and saves the name as the
            // backup account.
            case 100:
                if (resultCode == RESULT_OK) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    Log.d(TAG, "onActivityResult: " + accountName);
                    email = accountName;
                    tvBackupAccount.setText(email);
                    // The client of the earlier account gives way to one for the chosen account.
                    mGoogleApiClient.disconnect();
                    mGoogleApiClient = null;
                    connectionSetup(accountName);
                }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            // REQUEST_CODE is the value 201 also used for the GET_ACCOUNTS permission request. A
            // result under it here restarts the storage check.
            case REQUEST_CODE:
                hasStoragePermission();
                break;
        }
    }

    /**
     * Not static, but final with a constant initializer, so it is a constant expression. That lets
     * it serve as a case label in both switches even though it is declared after them; dropping
     * final would stop those switches compiling.
     */
    private final int REQUEST_CODE = 201;

    /**
     * Entry point of a backup. With WRITE_EXTERNAL_STORAGE granted, it refreshes the labels and
     * starts the local copy. Otherwise it asks for the permission under code 200, and a grant in
     * onRequestPermissionsResult calls this method again.
     */
    void hasStoragePermission() {
        String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // If we don't have access to storage, ask for it
        if (ActivityCompat.checkSelfPermission(this, storagePermission) == PackageManager.PERMISSION_GRANTED) {
            checkForBackUpInSdCard();
            new CreateLocalBackup().execute();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{storagePermission}, 200);
        }
    }

    /**
     * Copies the database file to external storage off the main thread and reports percent
     * progress to mProgressDialog. A true result moves on to createDriveBackup on the main thread.
     */
    private class CreateLocalBackup extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setTitle("Downloads");
            mProgressDialog.setIcon(R.mipmap.ic_launcher);
            mProgressDialog.setMessage("Backuping Data, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            // A max of 100 matches the percent values published from doInBackground.
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be dismissed by the user, so the screen stays blocked until
            // onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Stays false unless the whole copy finishes without an IOException.
            Boolean result = false;

            // Path of the app database
            String dbpath = getDatabasePath("tranction_db.db").getPath();
            File dbFile = new File(dbpath);

            try {
                String backupfileUnZip = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget/BudgetBackup";
                File directory = new File(backupfileUnZip);
                // Creates Budget/BudgetBackup, and its parent when missing. This folder is what
                // createDriveBackup zips.
                if (!directory.isDirectory()) {
                    directory.mkdirs();
                }
                String backupfile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget/BudgetBackup/tranction_db.db";

                // Read before copying, to scale progress. For an empty file the first read returns
                // -1, so the loop body and its division by this length never run.
                long fileLength = dbFile.length();

                // Both streams close when the copy ends, and also when it fails.
                try (FileInputStream fis = new FileInputStream(dbFile);
                     OutputStream output = new FileOutputStream(backupfile)) {
                    byte[] buffer = new byte[1024];

                    long total = 0;
                    int count = 0;
                    // Read 1024 bytes of data and write to output stream
                    while ((count = fis.read(buffer)) > 0) {

                        // Worked example: after three reads of 1024 bytes from a 4096-byte file,
                        // total is 3072, and 3072 * 100 / 4096 gives 75. The long arithmetic keeps
                        // total * 100 from overflowing an int for large files.
                        total += count;
                        output.write(buffer, 0, count);
                        // Calculate progress data
                        publishProgress((int) (total * 100 / fileLength));
                    }

                    // Flush the output stream
                    output.flush();
                }

                // Reached only when the copy completed. A missing database file raises
                // FileNotFoundException, which lands in the catch and leaves the result false.
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean copied) {
            super.onPostExecute(copied);
            mProgressDialog.dismiss();
            // doInBackground never returns null, so unboxing here does not throw. Only a full copy
            // leads on to the zip and upload steps.
            if (copied) {

                createDriveBackup();
            } else {
                Toast.makeText(TranctionBackupActivity.this, "Failure", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Update the progress dialog
            mProgressDialog.setProgress(values[0]);

        }
    }

    /**
     * <p>
     * Method Name: onRequestPermissionsResult
     * </p>
     * <p>
     * Description: handles the storage and accounts permission results
     * </p>
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 200 is the storage request from hasStoragePermission, and REQUEST_CODE (201) is the
        // accounts request from hasContactPermission. On denial, an indefinite Snackbar offers
        // RETRY, which reruns the matching check and so asks again.
        switch (requestCode) {
            case 200:
                // An empty grantResults, as happens when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasStoragePermission();
                } else {
                    final Snackbar snackPermission = Snackbar.make(clParent, getString(R.string.msg_you_didnot_give_permission), Snackbar.LENGTH_INDEFINITE);
                    snackPermission.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hasStoragePermission();
                            snackPermission.dismiss();
                        }
                    });
                    snackPermission.setActionTextColor(Color.RED);
                    snackPermission.show();
                }
                return;
            case REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasContactPermission();
                } else {
                    final Snackbar snackPermission = Snackbar.make(clParent, getString(R.string.msg_you_didnot_give_permission), Snackbar.LENGTH_INDEFINITE);
                    snackPermission.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hasContactPermission();
                            snackPermission.dismiss();
                        }
                    });
                    snackPermission.setActionTextColor(Color.RED);
                    snackPermission.show();
                }
                break;
        }


    }

    /**
     * Last step of the upload: writes the local zip into the opened Drive file, then commits. An
     * opening error is only logged and stops the chain here.
     */
    private ResultCallback<DriveApi.DriveContentsResult> contentsOpenedCallback =
            new ResultCallback<DriveApi.DriveContentsResult>() {
                @Override
                public void onResult(DriveApi.DriveContentsResult result) {
                    if (!result.getStatus().isSuccess()) {
                        // Handle error

                        Log.v(TAG, "Error opening file");
                        return;
                    }

                    progressBar.setVisibility(View.VISIBLE);
                    // The same zip path that createDriveBackup wrote just before the upload
                    // started.
                    String backupfileZip = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget/BudgetBackup.zip";

                    Log.e("DB FILE NAME---", "" + backupfileZip);
                    // Write the contents:
                    DriveContents contents = result.getDriveContents();
                    BufferedOutputStream out;
                    out = new BufferedOutputStream(contents.getOutputStream());
                    byte[] dataBuffer = new byte[1024];
                    int read;
                    //Get file length
                    long fileLength = new File(backupfileZip).length();
                    try {
                        long total = 0;

                        try (FileInputStream is = new FileInputStream(backupfileZip);
                             BufferedInputStream in = new BufferedInputStream(is)) {
                            while ((read = in.read(dataBuffer)) > 0) {
                                total += read;
                                out.write(dataBuffer, 0, read);
                                Log.e("Backing up...", "Backup");
                                progressBar.setProgress((int) (total * 100 / fileLength));
                            }
                        }
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        // A backup that could not be read whole is not committed.
                        return;
                    }


                    // No metadata is passed, so the file keeps the title and MIME type set at
                    // createFile. After the commit, the labels are refreshed from the local zip's
                    // size and modification time.
                    contents.commit(mGoogleApiClient, null).setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            progressBar.setVisibility(View.GONE);
                            Log.e("Backup completed!", "complete" + status);
                            checkForBackUpInSdCard();

                        }
                    });

                }
            };


    /**
     * Starts the upload by requesting empty DriveContents from apis; contentsCallback takes the
     * chain on from there.
     */
    public void creatBackupDrive(Context ctx, GoogleApiClient apis) {
        Drive.DriveApi.newDriveContents(apis)
                .setResultCallback(contentsCallback);

    }


    /**
     * Zips Budget/BudgetBackup into Budget/BudgetBackup.zip through Decompress.backupfolder. When
     * the device is online and the Budget folder exists, it restores the last backup's Drive id
     * from preferences and starts DeleteBackup. Each failed condition ends the chain with a toast.
     */
    private void createDriveBackup() {
        String backupfileUnZip = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget/BudgetBackup";
        String backupfileZip = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget/BudgetBackup.zip";
        Boolean result = Decompress.backupfolder(new File(backupfileUnZip), new File(backupfileZip));
        if (result) {
            if (Utils.isOnline(getApplicationContext())) {
                File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget");
                if (directory.exists()) {
                    String json = Remember.getString("drive_id", "");
                    Gson gson = new Gson();
                    // When fromJson yields null, asDriveFile throws inside DeleteBackup's try, and
                    // the upload still proceeds from its onPostExecute.
                    mSelectedFileDriveId = gson.fromJson(json, DriveId.class);

                    // The new backup is made once the old one is deleted (DeleteBackup.onPostExecute).
                    new DeleteBackup().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Import first", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No internet", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Failure", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Removes the Drive file of the previous backup before a new one is made, then starts the
     * upload in onPostExecute.
     */
    private class DeleteBackup extends AsyncTask<String, Boolean, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                Log.e("Google Drive Activity", "Goes in trans");

                DriveFile backupFile = mSelectedFileDriveId.asDriveFile();
                // await blocks until Drive answers, which is why this call runs in doInBackground
                // rather than on the main thread.
                com.google.android.gms.common.api.Status deleteStatus = backupFile.delete(mGoogleApiClient).await();
                if (!deleteStatus.isSuccess()) {
                    Log.e(TAG, "Unable to delete app data.");

                } else {
                    // Clearing the stored id after a delete keeps a later run from trying to
                    // delete the same file again. fileCallback stores the new id.
                    Remember.putString("drive_id", "");
                }
                Log.d(TAG, "Past sums deleted.");
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Returns true in every case, including a failed delete or a caught exception, so
            // onPostExecute always starts the upload.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            creatBackupDrive(getApplicationContext(), mGoogleApiClient);
        }
    }

    /**
     * Receives the empty contents from creatBackupDrive and creates a starred file titled
     * BudgetBackup, with the zip MIME type, in the Drive root. The result goes to fileCallback; a
     * failure is logged and ends the chain.
     */
    private ResultCallback<DriveApi.DriveContentsResult> contentsCallback =
            new ResultCallback<DriveApi.DriveContentsResult>() {
                @Override
                public void onResult(DriveApi.DriveContentsResult result) {
                    if (!result.getStatus().isSuccess()) {
                        Log.e("TAG", "Error while trying to create new file contents");
                        return;
                    }
                    final DriveContents driveContents = result.getDriveContents();
                    final MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                            .setTitle("BudgetBackup")
                            .setMimeType("application/zip")
                            .setStarred(true).build();


                    com.google.android.gms.drive.Drive.DriveApi.getRootFolder(mGoogleApiClient)
                            .createFile(mGoogleApiClient, changeSet, driveContents)
                            .setResultCallback(fileCallback);


                }
            };

    /**
     * Records the new file's Drive id, in memory and as JSON under drive_id, so that the next
     * backup deletes this one. It then opens the file write-only and hands its contents to
     * contentsOpenedCallback for the actual upload.
     */
    private ResultCallback<DriveFolder.DriveFileResult> fileCallback = new
            ResultCallback<DriveFolder.DriveFileResult>() {
                @Override
                public void onResult(DriveFolder.DriveFileResult result) {
                    if (result.getStatus().isSuccess()) {
                        mSelectedFileDriveId = result.getDriveFile().getDriveId();
                        Gson gson = new Gson();
                        String json = gson.toJson(mSelectedFileDriveId);
                        Remember.putString("drive_id", "" + json);
                    } else {
                        Log.e(TAG, "Error while trying to create the backup file");
                        return;
                    }
                    mfile = result.getDriveFile();


                    mfile.open(mGoogleApiClient, DriveFile.MODE_WRITE_ONLY,
                            new DriveFile.DownloadProgressListener() {
                                // This listener only logs the counts; the visible progress comes
                                // from contentsOpenedCallback.
                                @Override
                                public void onProgress(long bytesDownloaded, long bytesExpected) {
                                    Log.e(TAG, "Creating backup file" + bytesDownloaded + "/" + bytesExpected);
                                }
                            }).setResultCallback(contentsOpenedCallback);

                }
            };

    /**
     * Shows the size and last-modified time of the local zip. When there is no zip, the labels
     * keep their current text. Any exception while formatting is printed, not thrown.
     */
    public void checkForBackUpInSdCard() {
        String backupfileZip = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Budget/BudgetBackup.zip";

        File backupFile = new File(backupfileZip);
        try {
            if (backupFile.exists()) {
                String backupSize = Utils.readableFileSize(backupFile.length());
                String backupDate = Utils.converterTimestamp("" + backupFile.lastModified()).toString();
                tvBackupSize.setText("" + backupSize);
                tvGbackupTime.setText("" + backupDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads Google accounts into accountsList when GET_ACCOUNTS is granted, otherwise requests it
     * under REQUEST_CODE. On a grant, onRequestPermissionsResult calls this method again.
     */
    void hasContactPermission() {
        String accountsPermission = Manifest.permission.GET_ACCOUNTS;
        // If we don't have access to the accounts, ask for it
        if (ActivityCompat.checkSelfPermission(this, accountsPermission) == PackageManager.PERMISSION_GRANTED) {
            accountsList = getData();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{accountsPermission}, REQUEST_CODE);
        }
    }

    /**
     * Wraps each Google account in an Accounts item holding its type, its name and an unselected
     * flag. Returns an empty list, never null, when there are no accounts or when AccountManager
     * throws.
     */
    private ArrayList<Accounts> getData() {
        ArrayList<Accounts> accountsList = new ArrayList<>();
        try {
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            for (Account account : accounts) {
                Accounts item = new Accounts(account.type, account.name, false);
                accountsList.add(item);
            }

            if (accountsList.size() > 0) {
                accountsList.get(0).setSelected(false);
            }

        } catch (Exception e) {
            Log.i("Exception", "Exception:" + e);
        }
        return accountsList;
    }
}
