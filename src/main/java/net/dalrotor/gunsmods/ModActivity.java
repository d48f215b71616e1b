/*
 * Shows one mod's details, read by id from a content provider, and puts its file download behind
 * an ad. The download button shows a rewarded video if one is loaded, or else an interstitial. The
 * download starts when a video closes after its reward was earned, or when the user leaves the app
 * from the interstitial. Before starting DownloadService it checks write permission, asking for it
 * if needed and going on in the permission callback. Progress broadcasts drive a progress dialog,
 * and the giveLoad flag decides whether closing a video downloads or asks the user to watch again.
 */
package net.dalrotor.gunsmods;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;

import net.dalrotor.gunsmods.entity.Mod;
import net.dalrotor.gunsmods.net.Download;
import net.dalrotor.gunsmods.service.DownloadService;

public class ModActivity extends AppCompatActivity implements View.OnClickListener,
        FolderChooserDialog.FolderCallback, RewardedVideoAdListener {
    private static final String LOG_TAG = "ModActivity";
    /**
     * Base address of the items table; getCurrentMod appends the mod id as the last path segment,
     * so id 7 queries .../items/7.
     */
    final Uri DATA_URI = Uri.parse("content://net.dalrotor.gunsmods.providers.GUNSMODS/items");
    /**
     * Matched in onRequestPermissionsResult so only this activity's storage request resumes the
     * download.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private RewardedVideoAd mRewardedVideoAd;
    private MaterialDialog dialog;
    private MaterialDialog dialogLoad;
    private AdView mAdView;
    private InterstitialAd interstitial;
    private AdRequest adRequest;
    /**
     * Stays null when the provider returns no row; then the detail views and the download button
     * are not set up, and startDownload returns at once.
     */
    private Mod mod = null;
    /**
     * True only between onRewarded and the next onRewardedVideoStarted; onRewardedVideoAdClosed
     * reads it to choose between downloading and asking the user to watch again.
     */
    private boolean giveLoad = false;

    /**
     * Action the receiver filters on; registerReceiver subscribes to it.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";

    /**
     * Registered through LocalBroadcastManager in onCreate and unregistered in onDestroy, so it
     * only hears broadcasts sent within this process through that manager.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                Download download = intent.getParcelableExtra("download");
                Log.d(LOG_TAG, " download progress " + download.getProgress());
                // A progress of 100 means completion, so the dialog is dismissed rather than
                // updated; any other value moves the bar, whose maximum is 100 as set on builder2.
                if (download.getProgress() == 100) {
                    if (dialogLoad.isShowing())
                        dialogLoad.dismiss();
                    Log.d(LOG_TAG, " File Download Complete");

                } else {
                    dialogLoad.setProgress(download.getProgress());
                    Log.d(LOG_TAG, String.format("Downloaded (%d/%d) MB", download.getCurrentFileSize(),
                            download.getTotalFileSize()));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.mipmap.ic_action_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing "id" extra defaults to 0, which queries .../items/0; if that has no row, mod
        // is null.
        int modId = getIntent().getIntExtra("id", 0);
        mod = getCurrentMod(modId);

        if (mod != null) {
            // Gives the app bar the transition name "EXTRA_IMAGE", so a shared-element transition
            // using that name can target it.
            ViewCompat.setTransitionName(findViewById(R.id.app_bar), "EXTRA_IMAGE");
            ImageView imageView = findViewById(R.id.image);
            // Shows the loading image while fetching and noimagefound if the load fails.
            Picasso.with(this)
                    .load(mod.getIUrl())
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.noimagefound)
                    .into(imageView);
            TextView description = findViewById(R.id.mod_description);
            Log.d(LOG_TAG, " язік " + Locale.getDefault().getLanguage());
            // Compares only the language code, so any Russian locale, such as ru_RU or ru_UA, gets
            // the Russian text and every other language gets the default description.
            if (Locale.getDefault().getLanguage().equals(new Locale("ru").getLanguage())) {
                description.setText(mod.getDescriptionRu());
            } else {
                description.setText(mod.getDescription());
            }
            Button btnDonload = findViewById(R.id.btnDownload);
            btnDonload.setOnClickListener(this);

        }
        // Spinner shown while an interstitial loads; with autoDismiss off and outside touches
        // ignored, it stays up until the ad listener dismisses it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this).title(R.string.loading)
                .progress(true, 0)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .progressIndeterminateStyle(true);

        dialog = builder.build();

        // Determinate bar from 0 to 100 that shows its numbers; startDownload shows it and the
        // broadcast receiver fills it.
        MaterialDialog.Builder builder2 = new MaterialDialog.Builder(this).
                title(R.string.downloading)
                .content(R.string.please_wait)
                .canceledOnTouchOutside(false)
                .progress(false, 100, true);

        dialogLoad = builder2.build();

        mAdView = findViewById(R.id.adView);

        adRequest = new AdRequest.Builder().build();
        // The listener makes the banner visible only once an ad has loaded.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the ad area loads an interstitial on demand; the download path behind it is the
        // same as the fallback in loadVideo.
        RelativeLayout rl = findViewById(R.id.rlAds);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdInterstitial();
            }
        });
        // Loading starts right away so a video may be ready by the time the download button is
        // tapped.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideo();

        registerReceiver();

    }

    /**
     * Called from onCreate and again after every close, so the next tap can find a fresh video.
     */
    private void loadRewardedVideo() {
        mRewardedVideoAd.loadAd(getString(R.string.admob_video_ad_unit_id),
                new AdRequest.Builder().build());
    }

    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.registerReceiver(broadcastReceiver, intentFilter);

    }


    /**
     * Builds a new InterstitialAd on each call and reuses the banner's adRequest. The download is
     * started only from onAdLeftApplication, when the user leaves the app through the ad; closing
     * the ad without that starts nothing.
     */
    private void showAdInterstitial() {
        dialog.show();
        interstitial = new InterstitialAd(ModActivity.this);
        interstitial.setAdUnitId(getString(R.string.admob_want_more_interstitial_id));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Hides the spinner before showing the ad so it is not left over the ad.
                if (interstitial.isLoaded()) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    interstitial.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On failure the spinner goes away and a toast appears; no download follows.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(ModActivity.this, R.string.error_load_ads, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(LOG_TAG, "onAdLeftApplication");
                loadFile2();
            }
        });
    }

    /**
     * Returns null when the provider gives no cursor or no row for the id. The column names
     * must match those exposed by the GUNSMODS provider.
     */
    private Mod getCurrentMod(int id) {
        Mod mod = null;
        Uri uri = ContentUris.withAppendedId(DATA_URI, id);
        Cursor cursor = getContentResolver().query(uri, null,
                null, null, null);
        // An empty cursor is closed and null is returned; a null cursor is only logged. Otherwise
        // only the first row is read.
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
        } else if (cursor != null) {
            mod = new Mod();
            mod.setId(cursor.getInt(cursor.getColumnIndex("id")));
            mod.setName(cursor.getString(cursor.getColumnIndex("name")));
            mod.setIUrl(cursor.getString(cursor.getColumnIndex("i_url")));
            mod.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            mod.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            mod.setDescriptionRu(cursor.getString(cursor.getColumnIndex("description_ru")));
            mod.setModjs(cursor.getString(cursor.getColumnIndex("modjs")));
            mod.setModtexture(cursor.getString(cursor.getColumnIndex("modtexture")));
            mod.setModjsb(cursor.getString(cursor.getColumnIndex("modjsb")));
            mod.setModtextureb(cursor.getString(cursor.getColumnIndex("modtextureb")));
            mod.setP(cursor.getInt(cursor.getColumnIndex("p")));

            Log.d(LOG_TAG, " mod = " + mod.toString());

            cursor.close();
        } else Log.d(LOG_TAG, " cursol is null");

        return mod;
    }

    @Override
    public void onClick(View v) {
        // Only the download button is handled here; the toolbar and ad area have their own
        // listeners.
        switch (v.getId()) {
            case R.id.btnDownload:
                loadVideo();
                break;
            default:
                break;
        }
    }

    /**
     * The file goes to external storage, so the download starts only once WRITE_EXTERNAL_STORAGE
     * is granted. Otherwise it asks for the permission, and onRequestPermissionsResult starts the
     * download once it is granted.
     */
    private void loadFile2() {
        if (checkPermission()) {
            startDownload();
        } else {
            requestPermission();
        }
    }

    /**
     * Only the modjs URL is passed, under the "url" key. Progress then reaches dialogLoad through
     * the MESSAGE_PROGRESS receiver.
     */
    private void startDownload() {
        if (mod == null) return;
        Intent intent = new Intent(this, DownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", mod.getModjs());
        intent.putExtras(bundle);
        startService(intent);
        // The check avoids calling show again if the download is started a second time while the
        // dialog is still open.
        if (!dialogLoad.isShowing())
            dialogLoad.show();
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request returns empty arrays, hence the length check; if permission is
        // denied nothing happens and no message is shown.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        }
    }

    /**
     * Left empty; the folder chooser callbacks only satisfy the interface.
     */
    @Override
    public void onFolderSelection(@NonNull FolderChooserDialog dialog, @NonNull File folder) {

    }

    /**
     * Falls back to an interstitial when no video is loaded yet, for example after
     * onRewardedVideoAdFailedToLoad or right after a close, while the reload is still running.
     */
    private void loadVideo() {
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            showAdInterstitial();
        }
    }

    @Override
    public void onFolderChooserDismissed(@NonNull FolderChooserDialog dialog) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d(LOG_TAG, "onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(LOG_TAG, "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d(LOG_TAG, "onRewardedVideoStarted");
        // Clears the flag at the start of each showing so a reward from an earlier video does not
        // carry over.
        giveLoad = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads first so a video can be ready for the next attempt, whichever branch follows.
        loadRewardedVideo();
        Log.d(LOG_TAG, "onRewardedVideoAdClosed");
        // Without the reward the user sees a warning; OK calls loadVideo again, which shows the
        // reloaded video if it is ready or an interstitial otherwise, and Cancel just closes the
        // dialog.
        if (giveLoad) {
            loadFile2();
        } else {
            Log.d(LOG_TAG, "просим посмотреть до конца");
            new MaterialDialog.Builder(this).title(R.string.warning).
                    content(R.string.watch_full_video).positiveText("OK").negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            loadVideo();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d(LOG_TAG, "onRewarded");
        // Only sets the flag; the download itself waits for onRewardedVideoAdClosed.
        giveLoad = true;

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d(LOG_TAG, "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Only logged; loadVideo then falls back to an interstitial.
        Log.d(LOG_TAG, "onRewardedVideoAdFailedToLoad");
    }

    @Override
    public void onResume() {
        // Pauses and resumes the rewarded ad together with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the rewarded ad, stops listening for progress, and dismisses both dialogs so
        // none is left attached to a destroyed activity.
        super.onDestroy();
        mRewardedVideoAd.destroy(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogLoad.isShowing()) {

            dialogLoad.dismiss();
        }
    }

}
