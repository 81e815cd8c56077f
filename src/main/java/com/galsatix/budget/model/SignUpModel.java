/*
 * Write-only holder for the register request. Every field has a setter and none has a getter, so
 * only Gson reads the values when it writes the body. The JSON keys come from the annotations and
 * not from the field names.
 */
package com.galsatix.budget.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the register request, written under the snake_case names like UpdateGcm.
 */
public class SignUpModel {

    /**
     * Renaming a field is safe, but changing an annotation's string changes the key the server
     * receives.
     */
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_email")
    private String userEmail;
    @SerializedName("user_password")
    private String userPassword;
    /**
     * The key is spelled "user_refferal" in the JSON and must stay as written to match the
     * request.
     */
    @SerializedName("user_refferal")
    private String userRefferal;
    @SerializedName("user_refer_code")
    private String userReferCode;
    @SerializedName("user_fcm_key")
    private String userFcmKey;
    @SerializedName("user_device_id")
    private String userDeviceId;
    /**
     * Status and created are sent as given; this class sets neither by default.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("created")
    private String created;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserRefferal(String userRefferal) {
        this.userRefferal = userRefferal;
    }

    public void setUserReferCode(String userReferCode) {
        this.userReferCode = userReferCode;
    }

    public void setUserFcmKey(String userFcmKey) {
        this.userFcmKey = userFcmKey;
    }

    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
