/*
 * Gson-mapped pair of strings; SerializedName makes the fields read and write as the JSON keys
 * user_email and user_fcm_key, whatever the Java field names.
 */
package com.galsatix.budget.model;

import com.google.gson.annotations.SerializedName;

public class UpdateGcm {

    @SerializedName("user_email")
    private String userEmail;
    @SerializedName("user_fcm_key")
    private String userFcmKey;

    public String getUserEmail() {
        return userEmail;
    }
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserFcmKey() {
        return userFcmKey;
    }
    public void setUserFcmKey(String userFcmKey) {
        this.userFcmKey = userFcmKey;
    }
}
