/*
 * Declares the Retrofit endpoints for sign-up, login, one-time-code verification, password-reset
 * email check and password change. Each method sends its request model as the POST body to a path
 * from ConstUrl and returns the typed reply as an RxJava Observable.
 */
package com.galsatix.budget.networking;

import com.galsatix.budget.model.LoginModel;
import com.galsatix.budget.model.LoginResponse;
import com.galsatix.budget.model.SetNewPassword;
import com.galsatix.budget.model.SetNewPasswordResponse;
import com.galsatix.budget.model.SignUpModel;
import com.galsatix.budget.model.SignUpResponse;
import com.galsatix.budget.model.VerifyEmail;
import com.galsatix.budget.model.VerifyEmailResponse;
import com.galsatix.budget.model.VerifyOtp;
import com.galsatix.budget.model.VerifyOtpResponse;
import com.galsatix.budget.utils.ConstUrl;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface RestApi {


    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL after its last
     * slash instead of replacing the base path.
     */
    @POST(ConstUrl.SIGN_UP)
    Observable<SignUpResponse> userSignUp(@Body SignUpModel requestParams);


    @POST(ConstUrl.USER_LOGIN)
    Observable<LoginResponse> login(@Body LoginModel requestParams);


    @POST(ConstUrl.VERIFY_OTP)
    Observable<VerifyOtpResponse> userVerifyOTP(@Body VerifyOtp requestParams);


    @POST(ConstUrl.FORGET_PASSWORD_EMAIL)
    Observable<VerifyEmailResponse> verifyUserEmail(@Body VerifyEmail requestParams);

    @POST(ConstUrl.RESET_PASSWORD)
    Observable<SetNewPasswordResponse> setNewPassword(@Body SetNewPassword requestParams);
}
