package com.galsatix.budget.model;

/**
 * Gson body of the OTP check; RestApi names it and nothing reads or writes its fields yet.
 */
public class VerifyOtp {
}
