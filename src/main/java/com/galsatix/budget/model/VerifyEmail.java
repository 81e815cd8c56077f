package com.galsatix.budget.model;

/**
 * Gson body of the forgotten-password email check; RestApi names it and nothing reads or writes its fields yet.
 */
public class VerifyEmail {
}
