/*
 * Stand-in for Firebase Analytics, a vendor service that is not rebuilt: it logs the call.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        Log.i("FirebaseAnalytics", "instance created");
        return new FirebaseAnalytics();
    }
}
