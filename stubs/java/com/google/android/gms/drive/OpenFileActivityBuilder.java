// Stand-in for Google Drive Android API's OpenFileActivityBuilder (play-services-drive, not served): only the result extra's name.
package com.google.android.gms.drive;

public final class OpenFileActivityBuilder {

    /** The DriveId of the picked file, in the picker's result intent. */
    public static final String EXTRA_RESPONSE_DRIVE_ID = "response_drive_id";

    private OpenFileActivityBuilder() {
    }
}
