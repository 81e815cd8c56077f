// Part of the Google Drive stand-in (play-services-drive, not served): where Drive files live on this machine, and the results of Drive calls.
package com.google.android.gms.drive;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Drive keeps its files in the folder named by the system property "drive.folder", else in
 * "drive" under java.io.tmpdir: one sub-folder per account name, one file per resource id.
 */
final class DriveStore {

    private DriveStore() {
    }

    static File root() {
        String folder = System.getProperty("drive.folder");
        if (folder != null && !folder.isEmpty()) {
            return new File(folder);
        }
        return new File(System.getProperty("java.io.tmpdir"), "drive");
    }

    /** The file of the id in the client's account, or null when either name is missing. */
    static File file(GoogleApiClient client, DriveId driveId) {
        String account = client.getAccountName();
        if (account == null || account.trim().isEmpty() || driveId == null || driveId.getResourceId() == null) {
            return null;
        }
        return new File(new File(root(), safe(account)), safe(driveId.getResourceId()));
    }

    /** Keeps a name to one plain path part. */
    private static String safe(String name) {
        String safe = name.trim().replaceAll("[^A-Za-z0-9@._-]", "_");
        return safe.matches("\\.*") ? safe.replace('.', '_') + "_" : safe;
    }

    static void write(File file, byte[] bytes) throws IOException {
        if (file == null) {
            throw new IOException("no account");
        }
        File folder = file.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        Files.write(file.toPath(), bytes);
    }

    static byte[] read(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    static Status success() {
        return new Status(CommonStatusCodes.SUCCESS);
    }

    static Status failure(String message) {
        return new Status(CommonStatusCodes.ERROR, message);
    }

    static Status notConnected() {
        return new Status(CommonStatusCodes.API_NOT_CONNECTED, "GoogleApiClient is not connected");
    }

    /** A result already known: await gives it at once, a callback gets it on the main thread. */
    static final class Done<R extends Result> extends PendingResult<R> {

        private final R result;

        Done(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }

    static final class ContentsResult implements DriveApi.DriveContentsResult {

        private final Status status;
        private final DriveContents contents;

        ContentsResult(Status status, DriveContents contents) {
            this.status = status;
            this.contents = contents;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public DriveContents getDriveContents() {
            return contents;
        }
    }

    static final class FileResult implements DriveFolder.DriveFileResult {

        private final Status status;
        private final DriveFile file;

        FileResult(Status status, DriveFile file) {
            this.status = status;
            this.file = file;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public DriveFile getDriveFile() {
            return file;
        }
    }
}
