// Stands in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics (not available
// here): a crash-reporting service, so this one only logs locally.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "Collection enabled: " + enabled);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "User id: " + identifier);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "Recorded exception", throwable);
    }
}
