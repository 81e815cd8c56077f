/*
 * Restores a Drive backup file to local storage. A GoogleApiClient is built in onCreate for the
 * account stored under "BACKUP_EMAIL", connected in onStart and disconnected in onStop. Once
 * connected, onConnected rebuilds the Drive id from the JSON stored under "drive_id" and opens
 * that file read-only. A result callback then copies the contents to a local zip. Each outcome
 * ends this screen: success starts CheckBackUpActivity, and each failure goes through goHome.
 */
package com.galsatix.budget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.galsatix.budget.R;
import com.galsatix.budget.utils.Decompress;
import com.galsatix.budget.utils.Remember;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches the Drive backup of the stored "drive_id" with the stored account back to
 * Budget/BudgetBackup.zip, then hands over to CheckBackUpActivity, which restores it. Without a
 * backup or a connection it goes home.
 */
public class BackupFromDrive extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Lives from onCreate to the screen's end; onStart connects it and onStop drops it.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_from_drive);
        // The stored account name can be read here because super.onCreate, in BaseActivity, has
        // already initialised Remember.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .setAccountName(Remember.getString("BACKUP_EMAIL", ""))
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    /**
     * Connects here, so a connection that onStop dropped while it was pending starts again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The id is stored as Gson JSON and rebuilt here; when nothing parses to an id, the user
        // is sent home.
        DriveId driveId = new Gson().fromJson(Remember.getString("drive_id", ""), DriveId.class);
        if (driveId == null) {
            goHome("No backup on Drive");
            return;
        }
        driveId.asDriveFile().open(mGoogleApiClient, DriveFile.MODE_READ_ONLY, null)
                .setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {
                    @Override
                    public void onResult(@NonNull DriveApi.DriveContentsResult result) {
                        // The copy runs only after a successful open, because && stops first. A
                        // failed open and a failed copy show the same toast.
                        if (result.getStatus().isSuccess() && saveBackup(result.getDriveContents().getInputStream())) {
                            startActivity(new Intent(BackupFromDrive.this, CheckBackUpActivity.class));
                            // Finishing keeps back from returning to this screen.
                            finish();
                        } else {
                            goHome("No backup on Drive");
                        }
                    }
                });
    }

    /**
     * Writes to Budget/BudgetBackup.zip under external storage and replaces an earlier file. It
     * returns false on any IOException.
     */
    private boolean saveBackup(InputStream in) {
        File folder = new File(Environment.getExternalStorageDirectory(), "Budget");
        // The result is ignored because mkdirs also returns false when the folder already exists.
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, "BudgetBackup.zip"))) {
            Decompress.copy(in, out);
            in.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Every connection failure ends on the home screen; no resolution is tried.
        goHome("Drive is not reachable");
    }

    /**
     * Shows the message, opens MainActivity and closes this screen.
     */
    private void goHome(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with connect in onStart.
        mGoogleApiClient.disconnect();
    }
}
