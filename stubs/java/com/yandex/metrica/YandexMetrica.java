/*
 * Stand-in for the AppMetrica analytics SDK, a vendor service that is not rebuilt: it logs the calls.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class YandexMetrica {

    public static void activate(Context context, String apiKey) {
        Log.i("YandexMetrica", "activated with key " + apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i("YandexMetrica", "activity auto tracking enabled");
    }
}
