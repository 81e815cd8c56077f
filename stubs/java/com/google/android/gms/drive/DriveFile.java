// Stand-in for Google Drive Android API's DriveFile (play-services-drive, not served): opens or deletes one file of the client's account.
package com.google.android.gms.drive;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;

public class DriveFile {

    public static final int MODE_READ_ONLY = ParcelFileDescriptor.MODE_READ_ONLY;
    public static final int MODE_WRITE_ONLY = ParcelFileDescriptor.MODE_WRITE_ONLY;

    public interface DownloadProgressListener {

        void onProgress(long bytesDownloaded, long bytesExpected);
    }

    private final DriveId driveId;

    DriveFile(DriveId driveId) {
        this.driveId = driveId;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    /**
     * MODE_READ_ONLY reads the file now and gives contents to read; MODE_WRITE_ONLY gives contents
     * whose output stream replaces the file on commit. The listener may be null.
     */
    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode,
                                                            DownloadProgressListener listener) {
        Status status;
        DriveContents contents = null;
        File file = DriveStore.file(client, driveId);
        if (!client.isConnected()) {
            status = DriveStore.notConnected();
        } else if (file == null || !file.isFile()) {
            status = DriveStore.failure("No such Drive file");
        } else if (mode == MODE_READ_ONLY) {
            try {
                byte[] bytes = DriveStore.read(file);
                if (listener != null) {
                    // Progress is reported once, after the whole file has been read at once, where
                    // the Drive API may report it in steps while it downloads.
                    listener.onProgress(bytes.length, bytes.length);
                }
                contents = new DriveContents(file, mode, bytes);
                status = DriveStore.success();
            } catch (IOException e) {
                status = DriveStore.failure("Could not read the Drive file: " + e.getMessage());
            }
        } else if (mode == MODE_WRITE_ONLY) {
            contents = new DriveContents(file, mode, null);
            status = DriveStore.success();
        } else {
            status = DriveStore.failure("Unknown mode " + mode);
        }
        return new DriveStore.Done<DriveApi.DriveContentsResult>(new DriveStore.ContentsResult(status, contents));
    }

    /** Removes the file; fails when there was none. */
    public PendingResult<Status> delete(GoogleApiClient client) {
        Status status;
        File file = DriveStore.file(client, driveId);
        if (!client.isConnected()) {
            status = DriveStore.notConnected();
        } else if (file != null && file.isFile() && file.delete()) {
            status = DriveStore.success();
        } else {
            status = DriveStore.failure("No such Drive file");
        }
        return new DriveStore.Done<>(status);
    }
}
