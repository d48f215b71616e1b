/*
 * Stand-in for the Splunk MINT crash reporting SDK, a vendor service that is not rebuilt: it logs
 * the call.
 */
package com.splunk.mint;

import android.app.Application;
import android.util.Log;

public class Mint {

    public static void initAndStartSession(Application application, String apiKey) {
        Log.i("Mint", "session started with key " + apiKey);
    }
}
