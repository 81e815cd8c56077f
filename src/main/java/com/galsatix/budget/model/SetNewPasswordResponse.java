package com.galsatix.budget.model;

/**
 * Answer to the password reset; RestApi names it and nothing reads or writes its fields yet.
 */
public class SetNewPasswordResponse {
}
