// Stand-in for Google Play services' GoogleApiAvailability (play-services-base, not served): gives the dialog that tells why sign-in failed.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** A dialog naming the error; the request code is not used, as the dialog starts nothing. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        String message;
        if (errorCode == ConnectionResult.SIGN_IN_REQUIRED) {
            message = "No account was chosen. Choose a Google account to sign in.";
        } else if (errorCode == ConnectionResult.SIGN_IN_FAILED) {
            message = "The chosen Google account is not on this device.";
        } else {
            message = "Google services error " + errorCode + ".";
        }
        return new AlertDialog.Builder(activity)
                .setTitle("Sign-in failed")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
