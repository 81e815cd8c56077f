package com.galsatix.budget.model;

/**
 * Answer to the login request; RestApi names it and nothing reads or writes its fields yet.
 */
public class LoginResponse {
}
