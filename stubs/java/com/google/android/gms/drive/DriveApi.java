// Stand-in for Google Drive Android API's DriveApi (play-services-drive, not served): new contents and the root folder of the client's account.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public class DriveApi {

    public interface DriveContentsResult extends Result {

        DriveContents getDriveContents();
    }

    DriveApi() {
    }

    /** Empty contents to write and then hand to DriveFolder.createFile. */
    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        if (!client.isConnected()) {
            return new DriveStore.Done<DriveContentsResult>(
                    new DriveStore.ContentsResult(DriveStore.notConnected(), null));
        }
        return new DriveStore.Done<DriveContentsResult>(new DriveStore.ContentsResult(
                DriveStore.success(), new DriveContents(null, DriveFile.MODE_WRITE_ONLY, null)));
    }

    public DriveFolder getRootFolder(GoogleApiClient client) {
        return new DriveFolder();
    }
}
