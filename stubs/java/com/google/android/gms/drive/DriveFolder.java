// Stand-in for Google Drive Android API's DriveFolder (play-services-drive, not served): the root folder, where new files are made.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.io.IOException;
import java.util.UUID;

public class DriveFolder {

    public interface DriveFileResult extends Result {

        DriveFile getDriveFile();
    }

    DriveFolder() {
    }

    /** Makes a new file, named by a new resource id, holding the bytes of the given contents (none when null). */
    public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet,
                                                     DriveContents contents) {
        if (!client.isConnected()) {
            return new DriveStore.Done<DriveFileResult>(new DriveStore.FileResult(DriveStore.notConnected(), null));
        }
        if (contents != null && contents.isClosed()) {
            return new DriveStore.Done<DriveFileResult>(new DriveStore.FileResult(
                    DriveStore.failure("These contents were already used"), null));
        }
        DriveId driveId = new DriveId(UUID.randomUUID().toString());
        try {
            DriveStore.write(DriveStore.file(client, driveId), contents == null ? new byte[0] : contents.takeBytes());
        } catch (IOException e) {
            return new DriveStore.Done<DriveFileResult>(new DriveStore.FileResult(
                    DriveStore.failure("Could not write the Drive file: " + e.getMessage()), null));
        }
        return new DriveStore.Done<DriveFileResult>(
                new DriveStore.FileResult(DriveStore.success(), new DriveFile(driveId)));
    }
}
