// Stand-in for Google Play services' GoogleApiClient (play-services-base, not served): signs in the given account when the device has it as a "com.google" account.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Context context;
        /**
         * The APIs and scopes are stored but never read, so the client connects the same way
         * whatever was added, unlike Play services, which connects only the added APIs and asks
         * for their scopes.
         */
        private final List<Api<?>> apis = new ArrayList<>();
        private final List<Scope> scopes = new ArrayList<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private String accountName;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<?> api) {
            apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        public Builder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    private final Context context;
    private final String accountName;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int state = DISCONNECTED;
    /** Counts connect and disconnect calls, so that a disconnect drops a pending connect. */
    private int attempt;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        accountName = builder.accountName;
        callbacks = new ArrayList<>(builder.callbacks);
        failedListeners = new ArrayList<>(builder.failedListeners);
    }

    /**
     * Starts signing in; the outcome comes later on the main thread: onConnected(null) when the
     * device has a "com.google" account of the client's name, else onConnectionFailed with
     * SIGN_IN_REQUIRED (no account name) or SIGN_IN_FAILED (no such account).
     */
    public void connect() {
        if (state != DISCONNECTED) {
            return;
        }
        state = CONNECTING;
        final int thisAttempt = ++attempt;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (thisAttempt != attempt || state != CONNECTING) {
                    return;
                }
                int code = signInCode();
                if (code == ConnectionResult.SUCCESS) {
                    state = CONNECTED;
                    for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                        callback.onConnected(null);
                    }
                } else {
                    state = DISCONNECTED;
                    ConnectionResult result = new ConnectionResult(code);
                    for (OnConnectionFailedListener listener : new ArrayList<>(failedListeners)) {
                        listener.onConnectionFailed(result);
                    }
                }
            }
        });
    }

    public void disconnect() {
        attempt++;
        state = DISCONNECTED;
    }

    public boolean isConnected() {
        return state == CONNECTED;
    }

    /** The account this client signs in; Drive keeps the files of each account apart. */
    public String getAccountName() {
        return accountName;
    }

    private int signInCode() {
        if (accountName == null || accountName.trim().isEmpty()) {
            return ConnectionResult.SIGN_IN_REQUIRED;
        }
        try {
            // Sign-in here is only a check that the device's AccountManager lists the name as a
            // "com.google" account, with a denied account lookup counted as SIGN_IN_FAILED,
            // whereas Play services signs the account in through its own service.
            for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
                if (accountName.equals(account.name)) {
                    return ConnectionResult.SUCCESS;
                }
            }
        } catch (SecurityException e) {
            return ConnectionResult.SIGN_IN_FAILED;
        }
        return ConnectionResult.SIGN_IN_FAILED;
    }
}
