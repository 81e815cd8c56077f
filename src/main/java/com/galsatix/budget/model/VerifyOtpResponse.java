package com.galsatix.budget.model;

/**
 * Answer to the OTP check; RestApi names it and nothing reads or writes its fields yet.
 */
public class VerifyOtpResponse {
}
