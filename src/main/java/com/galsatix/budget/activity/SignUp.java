/*
 * Sign-up screen: it collects a name, e-mail and password, checks each one, fills a SignUpModel
 * with them plus device and token values, and posts it through RestApi.userSignUp. submitForm runs
 * the checks in a fixed order (name, then e-mail, then password), and each passing check writes
 * its value into the shared signUpModel, so the model must exist before the checks run. The
 * request runs on a new thread and its results arrive on the main thread. A success closes the
 * screen and an error shows a Snackbar. onDestroy cancels the Subscription kept from the request.
 */
package com.galsatix.budget.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatix.budget.R;
import com.galsatix.budget.model.SignUpModel;
import com.galsatix.budget.model.SignUpResponse;
import com.galsatix.budget.networking.RestApi;
import com.galsatix.budget.networking.RetroSingleton;
import com.galsatix.budget.utils.Remember;
import com.irozon.sneaker.Sneaker;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignUp extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar_main)
    AppBarLayout appbarMain;
    @Bind(R.id.input_name)
    EditText inputName;
    @Bind(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @Bind(R.id.input_email)
    EditText inputEmail;
    @Bind(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @Bind(R.id.input_password)
    EditText inputPassword;
    @Bind(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;
    @Bind(R.id.btn_signup)
    Button btnSignup;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * Created anew on each submit, so values from an earlier failed attempt do not carry over. The
     * validate methods and submitForm fill it in.
     */
    private SignUpModel signUpModel;
    /**
     * Each submit overwrites this, so it holds only the most recent request, which is the one
     * onDestroy cancels.
     */
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Must follow setContentView, because the views it looks up exist only once the layout is
        // inflated. The toolbar it fills is used on the next line.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, hence the check before setting the Up arrow and the
        // title.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Sign Up");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow acts like Back and returns to the previous screen instead of
                // starting a parent activity.
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;

        }

        return returnValue;
    }

    @OnClick(R.id.btn_signup)
    public void onViewClicked() {
        submitForm();
    }


    private void submitForm() {
        signUpModel = new SignUpModel();
        // && stops at the first failing check, so only that field shows its error and takes focus,
        // and later fields are neither checked nor copied into the model. Example: with a blank
        // name and a bad e-mail, only the name error appears.
        if (validateName() && validateEmail() && validatePassword()) {
            // Values the user does not supply are filled with the not_avail string. The FCM token
            // falls back to the same string when nothing is stored under "FCM_TOKEN".
            signUpModel.setUserRefferal(getString(R.string.not_avail));
            signUpModel.setUserReferCode(getString(R.string.not_avail));
            signUpModel.setUserFcmKey(Remember.getString("FCM_TOKEN", getString(R.string.not_avail)));
            signUpModel.setUserDeviceId(getDeviceUniqueID(this));
            signUpModel.setStatus("1");
            // The creation time is sent as a string of milliseconds since the epoch, built by
            // concatenating with "".
            signUpModel.setCreated("" + System.currentTimeMillis());
            userRegister(signUpModel);
        }
    }

    private boolean validateName() {
        // Text is trimmed first, so a name made only of spaces counts as empty. The stored name is
        // the trimmed text.
        if (inputName.getText().toString().trim().isEmpty()) {
            inputLayoutName.setError(getString(R.string.err_msg_name));
            inputName.requestFocus();
            return false;
        } else {
            // Clears any error left on the field by an earlier failed submit.
            inputLayoutName.setErrorEnabled(false);
            signUpModel.setUserName(inputName.getText().toString().trim());
            return true;
        }
    }


    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    private boolean validateEmail() {
        String email = inputEmail.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            inputLayoutEmail.setError(getString(R.string.err_msg_email));
            inputEmail.requestFocus();
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
            signUpModel.setUserEmail(inputEmail.getText().toString().trim());
            return true;
        }
    }

    private boolean validatePassword() {
        // The password is only checked for being non-blank after trimming, with no rule on length
        // or content.
        if (inputPassword.getText().toString().trim().isEmpty()) {
            inputLayoutPassword.setError(getString(R.string.err_msg_password));
            inputPassword.requestFocus();
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
            signUpModel.setUserPassword(inputPassword.getText().toString().trim());
            return true;
        }
    }

    /**
     * The progress dialog shown here is dismissed in each callback below and again in onDestroy.
     */
    private void userRegister(SignUpModel signUp) {
        showProgressDialog();
        RestApi restApi = RetroSingleton.getInstance().getRestApi();
        // subscribeOn(Schedulers.newThread()) keeps the network call off the main thread.
        // observeOn(mainThread) delivers the callbacks on the main thread, where they may touch
        // views.
        subscription = restApi.userSignUp(signUp)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignUpResponse>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whether network or parsing, shows the same fixed message.
                        // The stack trace goes only to the log.
                        dismissProgressDialog();
                        showError("Please Try again after sometime");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SignUpResponse signUpResponse) {
                        // The response's error flag decides the outcome: false counts as
                        // registered and leaves the screen, true shows the server's message in a
                        // Snackbar.
                        dismissProgressDialog();
                        if (!signUpResponse.getError()) {
                            goToNextActivity();
                        } else {
                            showError(signUpResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * A request still in flight is dropped with the screen, so its answer touches no view of it.
     */
    @Override
    protected void onDestroy() {
        // Stays null if no submit was ever made.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Closes a dialog still showing for a pending request, so it is not left open after the
        // screen goes.
        dismissProgressDialog();
        super.onDestroy();
    }

    private void goToNextActivity() {
        // On success the screen just shows a toast and goes back. Nothing from the response is
        // kept.
        Toast.makeText(this, "Thankyou for Sign Up", Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    private void showError(String message) {
        // llParent is the anchor the Snackbar uses to find a parent to show in.
        Snackbar.make(llParent, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, which submitForm sends as the device id.
     */
    public String getDeviceUniqueID(Activity activity) {
        //Device id
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getIMEI(Activity activity) {
        // TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission to be granted.
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    private void sneaker(String title, String message) {
        // Shows a green banner with white text and a done icon that hides itself after 4000 ms.
        // Concatenating with "" turns a null title or message into the text "null".
        Sneaker.with(this)
                .setTitle("" + title, R.color.white)
                .setMessage("" + message, R.color.white)
                .setDuration(4000)
                .autoHide(true)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setIcon(R.drawable.ic_done_white_24dp, R.color.white, false)
                .sneak(Color.GREEN);//sets green background color
    }
}
