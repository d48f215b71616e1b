/*
 * Stand-in for the Google Mobile Ads SDK's interstitial: the load is reported later on the main
 * looper, and show() opens and closes the ad at once. A test may set failNextLoad to make the
 * next load fail.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    public static boolean failNextLoad;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.i("InterstitialAd", "ad unit " + adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fail = failNextLoad;
        failNextLoad = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !fail;
                if (adListener == null) return;
                if (fail) adListener.onAdFailedToLoad(3);
                else adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "shown");
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
