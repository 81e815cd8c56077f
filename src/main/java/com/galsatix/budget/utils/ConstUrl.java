/*
 * Holds the API base URL and the endpoint paths that RestApi's POST annotations add onto it.
 */
package com.galsatix.budget.utils;

public class ConstUrl {
    /**
     * The trailing slash lets the relative paths below join after users.php.
     */
    public static final String BASE_URL = "https://budget-api.example/budget/api/v1/users.php/";

    public static final String SIGN_UP = "register";
    public static final String USER_LOGIN = "login";
    public static final String VERIFY_OTP = "postverifyotp";
    public static final String FORGET_PASSWORD_EMAIL = "postcheckemail";
    public static final String RESET_PASSWORD = "postchangepassword";

}
