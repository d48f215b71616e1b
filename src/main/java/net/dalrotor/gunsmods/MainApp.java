/*
 * Starts app-wide services once per process, before any activity runs: Yandex Metrica with
 * activity auto-tracking, Firebase Analytics, a Mint session and Mobile Ads. Each service is
 * initialised with its own key string.
 */
package net.dalrotor.gunsmods;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.splunk.mint.Mint;
import com.yandex.metrica.YandexMetrica;

public class MainApp extends Application {
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetrica.activate(getApplicationContext(), "YOUR_YANDEX_METRICA_API_KEY");
        YandexMetrica.enableActivityAutoTracking(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
    }
}
