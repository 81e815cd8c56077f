package com.galsatix.budget.model;

/**
 * Answer to the forgotten-password email check; RestApi names it and nothing reads or writes its fields yet.
 */
public class VerifyEmailResponse {
}
