package com.galsatix.budget.model;

/**
 * Gson body of the login request; RestApi names it and nothing reads or writes its fields yet.
 */
public class LoginModel {
}
