package com.galsatix.budget.model;

/**
 * Gson body of the password reset; RestApi names it and nothing reads or writes its fields yet.
 */
public class SetNewPassword {
}
