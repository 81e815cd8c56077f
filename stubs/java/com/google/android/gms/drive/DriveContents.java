// Stand-in for Google Drive Android API's DriveContents (play-services-drive, not served): the bytes of a file, read at open or written on commit.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {

    /** The file written on commit; null for new contents, which go to DriveFolder.createFile. */
    private final File file;
    private final int mode;
    private final byte[] readBytes;
    private ByteArrayOutputStream written;
    private boolean closed;

    DriveContents(File file, int mode, byte[] readBytes) {
        this.file = file;
        this.mode = mode;
        this.readBytes = readBytes;
    }

    public OutputStream getOutputStream() {
        if (mode != DriveFile.MODE_WRITE_ONLY || closed) {
            throw new IllegalStateException("These contents are not open for writing");
        }
        if (written == null) {
            written = new ByteArrayOutputStream();
        }
        return written;
    }

    public InputStream getInputStream() {
        if (mode != DriveFile.MODE_READ_ONLY || closed) {
            throw new IllegalStateException("These contents are not open for reading");
        }
        return new ByteArrayInputStream(readBytes);
    }

    /** Writes what was written to the output stream into the opened file; the change set may be null. */
    public PendingResult<Status> commit(GoogleApiClient client, MetadataChangeSet changeSet) {
        Status status;
        if (!client.isConnected()) {
            status = DriveStore.notConnected();
        } else if (closed || file == null || mode != DriveFile.MODE_WRITE_ONLY) {
            status = DriveStore.failure("These contents cannot be committed");
        } else {
            try {
                DriveStore.write(file, takeBytes());
                status = DriveStore.success();
            } catch (IOException e) {
                status = DriveStore.failure("Could not write the Drive file: " + e.getMessage());
            }
        }
        return new DriveStore.Done<>(status);
    }

    boolean isClosed() {
        return closed;
    }

    /** The bytes written so far; the contents cannot be used after this. */
    byte[] takeBytes() {
        closed = true;
        return written == null ? new byte[0] : written.toByteArray();
    }
}
