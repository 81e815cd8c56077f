/*
 * Lets the user pick one of the device's Google accounts, accept the terms, and connect a Google
 * Drive client for that account, then choose how to restore data. Startup binds the views and asks
 * for the accounts permission. Once it is granted, the list is filled and its first account
 * preselected, and the list's click handler keeps a single row selected. Login checks the terms
 * box and a selection, stores the email and builds the client. The connection callbacks hide the
 * progress indicator, then either open the restore dialog or start a resolution flow whose result
 * reconnects. Each restore choice opens its next screen and finishes this activity.
 */
package com.galsatix.budget.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatix.budget.R;
import com.galsatix.budget.adapter.AccountChooserAdapter;
import com.galsatix.budget.listner.OnClickListner;
import com.galsatix.budget.model.Accounts;
import com.galsatix.budget.utils.Remember;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveId;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AccountChooserActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "Google Drive Activity";
    /**
     * onActivityResult switches on these two codes. Resolution results arrive under 1, file opener
     * results under 2.
     */
    private static final int REQUEST_CODE_RESOLUTION = 1;
    private static final int REQUEST_CODE_OPENER = 2;

    @Bind(R.id.rv_accounts)
    RecyclerView rvAccounts;
    @Bind(R.id.cb_terms)
    CheckBox cbTerms;
    @Bind(R.id.ll_terms)
    LinearLayout llTerms;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.cl_parent)
    CoordinatorLayout clParent;
    @Bind(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @Bind(R.id.cpv_login)
    CircularProgressView cpvLogin;
    @Bind(R.id.fl_login)
    FrameLayout flLogin;
    /**
     * Stays null until the first login tap. connectionSetup replaces it whenever it isn't
     * connected, and onStop and onStart disconnect and reconnect it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set only from a successful opener result, which also stores it as JSON.
     */
    private DriveId mSelectedFileDriveId;

    private AccountChooserAdapter accountChooserAdapter;
    /**
     * Starts as the list handed to the adapter. hasContactPermission replaces it with a fresh
     * getData result and passes the new list to the adapter.
     */
    private List<Accounts> accountsList;
    private String email;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_chooser);
        ButterKnife.bind(this);
        // ORs in the underline flag so the paint flags the view already has are kept.
        tvPrivacyPolicy.setPaintFlags(tvPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Must exist before setUpRecyclerView, which hands this list to the adapter and to the
        // click handler that indexes into it.
        accountsList = new ArrayList<>();

        setUpRecyclerView();

        // Runs after setUpRecyclerView because the granted branch calls setAccountList on the
        // adapter.
        hasContactPermission();
    }

    /**
     * With GET_ACCOUNTS granted, reloads the account list and gives it to the adapter. Otherwise
     * it asks for the permission with request code 200, and the answer arrives in
     * onRequestPermissionsResult.
     */
    void hasContactPermission() {
        String accountsPermission = Manifest.permission.GET_ACCOUNTS;
        int permissionState = ActivityCompat.checkSelfPermission(this, accountsPermission);

        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            accountsList = getData();
            accountChooserAdapter.setAccountList(accountsList);
        } else {
            ActivityCompat.requestPermissions(this, new String[] { accountsPermission }, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // 200 matches the code used in hasContactPermission. A grant calls that method again,
            // which now takes its granted branch.
            case 200:
                // An empty grantResults array, as when the request is interrupted, is treated like
                // a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasContactPermission();
                } else {
                    // An indefinite snackbar stays on screen until dismissed. RETRY asks for the
                    // permission again through hasContactPermission.
                    Snackbar snackPermission = Snackbar.make(clParent,
                            getString(R.string.msg_you_didnot_give_permission), Snackbar.LENGTH_INDEFINITE);
                    snackPermission.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hasContactPermission();
                            snackPermission.dismiss();

                        }
                    });
                    snackPermission.setActionTextColor(Color.RED);
                    snackPermission.show();
                }
                break;
        }
    }

    private void setUpRecyclerView() {
        accountChooserAdapter = new AccountChooserAdapter(accountsList, this);
        // Tells the RecyclerView that item changes do not alter its own size, which saves layout
        // passes.
        rvAccounts.setHasFixedSize(true);
        rvAccounts.setNestedScrollingEnabled(false);
        rvAccounts.hasFixedSize();

        rvAccounts.setLayoutManager(new LinearLayoutManager(this));
        rvAccounts.setAdapter(accountChooserAdapter);

        accountChooserAdapter.setOnClickListner(new OnClickListner() {
            @Override
            public void setOnItemClick(int position, View view) {
                // Keeps exactly one account selected: clear every flag, then mark the tapped row.
                // position must be a valid index into accountsList.
                for (int i = 0; i < accountsList.size(); i++) {
                    accountsList.get(i).setSelected(false);
                }
                accountsList.get(position).setSelected(true);
                // Hands the updated list back so the adapter can show the new selection.
                accountChooserAdapter.setAccountList(accountsList);
            }
        });
    }


    /**
     * Builds one unselected entry per Google-type account from its type and name, then marks the
     * first as selected so a login with no tap uses it. For two accounts, entry 0 is selected and
     * entry 1 is not. The method returns an empty list when there are no accounts or the lookup
     * throws, and the exception is only logged.
     */
    private ArrayList<Accounts> getData() {
        ArrayList<Accounts> accountsList = new ArrayList<Accounts>();
        try {
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            for (Account account : accounts) {
                Accounts item = new Accounts(account.type, account.name, false);
                accountsList.add(item);
            }
            if (accountsList.size() > 0) {
                accountsList.get(0).setSelected(true);
            }
        } catch (Exception e) {
            Log.i("Exception", "Exception:" + e);
        }
        return accountsList;
    }

    /**
     * Tapping the terms row flips the checkbox. Login needs the box checked and a selected
     * account. If several entries were flagged, the loop keeps the last, though getData and the
     * list click handler each leave at most one flagged.
     */
    @OnClick({R.id.ll_terms, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_terms:
                if (cbTerms.isChecked()) {
                    cbTerms.setChecked(false);
                } else {
                    cbTerms.setChecked(true);
                }
                break;
            case R.id.btn_login:
                if (cbTerms.isChecked()) {
                    try {
                        Accounts mainAccount = null;
                        for (int i = 0; i < accountsList.size(); i++) {
                            if (accountsList.get(i).isSelected()) {
                                mainAccount = accountsList.get(i);
                            }
                        }
                        // With the selection logic here, this happens when the list is empty, for
                        // example before the permission is granted or on a device with no Google
                        // account.
                        if (mainAccount == null) {
                            Toast.makeText(this, "Choose an Account", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The same trimmed value is kept in email and passed on as the account
                        // name for the client.
                        email = mainAccount.getValue().trim();
                        connectionSetup(mainAccount.getValue().trim());
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    Toast.makeText(this, "Please check terms and conditions", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Swaps the login button for the spinning indicator and disables the button, so another tap
     * cannot start a second connection while one is pending.
     */
    private void showProgress() {
        btnLogin.setVisibility(View.GONE);
        cpvLogin.startAnimation();
        // The indicator's visibility is read by onStart as the sign that a login is still pending.
        cpvLogin.setVisibility(View.VISIBLE);
        btnLogin.setEnabled(false);

    }

    /**
     * Reverses showProgress and is called from both connection outcomes and the default result
     * branch.
     */
    private void hideProgress() {
        btnLogin.setVisibility(View.VISIBLE);
        cpvLogin.stopAnimation();
        cpvLogin.setVisibility(View.GONE);
        btnLogin.setEnabled(true);

    }

    @OnClick(R.id.tv_privacy_policy)
    void onPrivacyPolicyClick() {
        startActivity(new Intent(this, PrivacyPolicy.class));
    }


    /**
     * Builds a client for the chosen account unless one is connected, so a tap after a failed
     * connection tries again, with the account chosen then.
     */
    private void connectionSetup(String email) {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            showProgress();
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Drive.API)
                    .addScope(Drive.SCOPE_FILE)
                    .setAccountName(email)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            // connect returns at once; the outcome comes back through onConnected or
            // onConnectionFailed.
            mGoogleApiClient.connect();
            // Both keys are written as soon as the attempt starts, before it is known whether the
            // connection succeeds.
            Remember.putString("BACKUP_EMAIL", email);
            Remember.putString("USER_EMAIL", email);

        }
    }

    /**
     * A connection that onStop dropped while it was pending starts again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The indicator is visible only between showProgress and hideProgress, so a client that
        // already connected or failed is not reconnected here.
        if (mGoogleApiClient != null && cpvLogin.getVisibility() == View.VISIBLE) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart: the client is dropped whenever the activity leaves the screen.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e(TAG, "Connected");
        // Records that account setup succeeded before the restore dialog opens. Every later
        // successful connect, such as after a resolution or opener result, lands here and shows
        // the dialog again.
        Remember.putBoolean("ACCOUNT_SETUP", true);
        hideProgress();

        chooseBackupOption();

    }


    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs, leaving the progress view and the client as they are.
        Log.i(TAG, "GoogleApiClient connection suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed: " + connectionResult.toString());
        hideProgress();

        if (!connectionResult.hasResolution()) {
            // Request code 0 matches no case in onActivityResult, so any result from this dialog's
            // flow reaches the default branch there.
            GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult.getErrorCode(), 0).show();
        }
        try {
            // When the result has a resolution, the user is sent to fix it, and the answer comes
            // back in onActivityResult under REQUEST_CODE_RESOLUTION.
            connectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Exception while starting resolution activity " + e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_RESOLUTION:
                // A successful resolution retries connect on the existing client. A cancelled one
                // leaves the login button that onConnectionFailed restored, so the user can tap
                // again.
                if (resultCode == RESULT_OK) {
                    mGoogleApiClient.connect();
                }

                break;
            case REQUEST_CODE_OPENER:
                if (resultCode == RESULT_OK) {
                    // The picked file's DriveId comes back under this extra. It is saved as Gson
                    // JSON under drive_id, and then the client reconnects.
                    mSelectedFileDriveId = data.getParcelableExtra("response_drive_id");
                    Log.e("file id", "" + mSelectedFileDriveId.getResourceId());
                    Gson gson = new Gson();
                    String json = gson.toJson(mSelectedFileDriveId);

                    Remember.putString("drive_id", "" + json);
                    mGoogleApiClient.connect();
                }
                break;

            default:
                // Any other request code goes to the base class and brings the login button back.
                super.onActivityResult(requestCode, resultCode, data);
                hideProgress();
        }
    }

    private void goToLocalBackup() {
        Intent intent = new Intent(this, CheckBackUpActivity.class);
        startActivity(intent);
        // Finishing means pressing back on the next screen does not return to the chooser. The two
        // helpers below do the same.
        finish();
    }

    private void goToBackupFromDrive() {
        Intent intent = new Intent(this, BackupFromDrive.class);
        startActivity(intent);
        finish();
    }

    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a dialog with three choices. Skip goes to the main screen; drive and local set
     * SHOW_HELP first and then open their restore screens. Each option dismisses the dialog before
     * leaving.
     */
    private void chooseBackupOption() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.restore_option_dialog, null);
        builder.setView(dialogView);
        LinearLayout ll_drive = dialogView.findViewById(R.id.ll_drive);
        LinearLayout ll_local = dialogView.findViewById(R.id.ll_local);
        LinearLayout ll_skip = dialogView.findViewById(R.id.ll_skip);

        final AlertDialog dialog = builder.create();
        // With cancelling off, back or an outside tap cannot close the dialog, so one of the three
        // options must be picked.
        dialog.setCancelable(false);
        ll_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                goToMainActivity();
            }
        });
        ll_drive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Remember.putBoolean("SHOW_HELP", true);
                goToBackupFromDrive();
            }
        });
        ll_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Remember.putBoolean("SHOW_HELP", true);
                goToLocalBackup();
            }
        });
        dialog.show();
    }
}
