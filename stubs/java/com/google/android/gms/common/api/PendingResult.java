// Stand-in for Google Play services' PendingResult (play-services-base, not served): the result of a call, waited for or handed to a callback.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {

    /** Blocks until the result is there and returns it; not on the main thread for a slow call. */
    public abstract R await();

    /** The callback gets the result on the main thread. */
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
