package com.galsatix.budget.model;

import com.google.gson.annotations.SerializedName;

/**
 * The register answer: error is false on success, and message says what happened.
 */
public class SignUpResponse {

    @SerializedName("error")
    private boolean error;
    @SerializedName("message")
    private String message;

    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
