/*
 * Hosts three tabbed mod lists, keeps the local mod table filled from the server, and shows banner
 * and interstitial ads. onCreate wires the tab pager, opens the intro once on first launch and
 * queries the content provider. When the table is empty or the query returns null, it fetches mods
 * through Retrofit, replaces every row, and notifies observers of the items URI. The progress
 * dialog built in onCreate is reused by showAdInterstitial and dismissed in onDestroy, so onCreate
 * must run before either of them.
 */
package net.dalrotor.gunsmods;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import net.dalrotor.gunsmods.entity.Mod;
import net.dalrotor.gunsmods.net.RestAPIBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    /**
     * This must match the URI the list fragments load from, since the rows written here are what
     * they display.
     */
    final Uri DATA_URI = Uri.parse("content://net.dalrotor.gunsmods.providers.GUNSMODS/items");
    private static final String LOG_TAG = "MainActivity";
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private AdView mAdView;
    private AdRequest adRequest;
    private MaterialDialog dialog;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        // isFirst defaults to true and is saved as false before the intro starts, so the intro
        // opens on its own only at first launch. apply writes the flag asynchronously.
        SharedPreferences sPref = getSharedPreferences("pref", MODE_PRIVATE);
        boolean isFirst = sPref.getBoolean("isFirst", true);
        if (isFirst) {
            SharedPreferences.Editor editor = sPref.edit();
            editor.putBoolean("isFirst", false);
            editor.apply();
            Log.d(LOG_TAG, " open sales list");
            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
        }

        // Only an empty or missing table triggers a download at startup; later refreshes come from
        // the menu. The cursor is used only for its count and is closed at once.
        Cursor cursor = this.getContentResolver().query(DATA_URI, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            loadDataFromServer();
        }
        if (cursor != null) {
            cursor.close();
        }

        // The progress dialog is indeterminate, and neither an outside touch nor auto-dismiss
        // closes it. Only the interstitial listener or onDestroy dismisses it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title("Загрузка...")
                .progress(true, 0)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .progressIndeterminateStyle(true);
        dialog = builder.build();
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner is made visible only after an ad has loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        RelativeLayout rl = findViewById(R.id.rlAds);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdInterstitial();

            }
        });
    }

    /**
     * The request is enqueued asynchronously, and its callback later touches this activity's views
     * and content resolver.
     */
    private void loadDataFromServer() {//получаем моды с сервера
        RestAPIBuilder.buildRetrofitService(this).getMods().enqueue(new Callback<ArrayList<Mod>>() {
            @Override
            public void onResponse(Call<ArrayList<Mod>> call, Response<ArrayList<Mod>> response) {
                // A non-empty body replaces the whole table: existing rows are deleted, each Mod
                // becomes a ContentValues with its fields, and all of them are inserted in one
                // bulkInsert. A successful but empty body changes nothing and shows no message.
                if (response.isSuccessful()) {
                    Log.d(LOG_TAG, " ответ от сервера size = " + response.body().size());
                    if (response.body().size() > 0) {
                        MainActivity.this.getContentResolver().delete(DATA_URI, null, null);
                        ArrayList<ContentValues> values = new ArrayList<>();
                        for (int i = 0; i < response.body().size(); i++) {
                            ContentValues cv = new ContentValues();
                            cv.put("name", response.body().get(i).getName());
                            cv.put("i_url", response.body().get(i).getIUrl());
                            cv.put("category", response.body().get(i).getCategory());
                            cv.put("description", response.body().get(i).getDescription());
                            cv.put("description_ru", response.body().get(i).getDescriptionRu());
                            cv.put("modjs", response.body().get(i).getModjs());
                            cv.put("modtexture", response.body().get(i).getModtexture());
                            cv.put("modjsb", response.body().get(i).getModjsb());
                            cv.put("modtextureb", response.body().get(i).getModtextureb());
                            cv.put("p", response.body().get(i).getP());
                            MainActivity.this.getContentResolver().update(DATA_URI, cv, null, null);
                            values.add(cv);
                        }
                        ContentValues[] cv = new ContentValues[values.size()];
                        values.toArray(cv);
                        MainActivity.this.getContentResolver().bulkInsert(DATA_URI, cv);
                        // Signals observers of DATA_URI that the rows have changed, after the
                        // insert has finished.
                        MainActivity.this.getContentResolver().notifyChange(DATA_URI, null);
                        Snackbar.make(MainActivity.this.findViewById(R.id.container), R.string.data_update_good, Snackbar.LENGTH_LONG)
                                .setAction("OK", null).show();
                    }
                } else {
                    // An unsuccessful HTTP status and a network failure both show the same
                    // no-connection snackbar.
                    Snackbar.make(MainActivity.this.findViewById(R.id.container), R.string.no_connection, Snackbar.LENGTH_LONG)
                            .setAction("OK", null).show();
                }
            }
            @Override
            public void onFailure(Call<ArrayList<Mod>> call, Throwable t) {
                Snackbar.make(MainActivity.this.findViewById(R.id.container), R.string.no_connection, Snackbar.LENGTH_LONG)
                        .setAction("OK", null).show();
            }
        });
    }

    /**
     * Each tap shows the progress dialog and creates and loads a fresh interstitial using the
     * banner's request. The listener then either dismisses the dialog and shows the ad once it has
     * loaded, or dismisses the dialog and shows an error toast.
     */
    private void showAdInterstitial() {
        dialog.show();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_want_more_interstitial_id));
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // isLoaded is checked again before show, and the dialog is dismissed first so it
                // does not sit above the ad.
                if (interstitial.isLoaded()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    interstitial.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(MainActivity.this, R.string.error_load_ads, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The instructions item reopens the intro. The check item downloads again even when the
        // table already has rows, and replaces them on success.
        switch (id) {
            case R.id.action_instructions:
                Intent intent = new Intent(this, IntroActivity.class);
                this.startActivity(intent);
                break;
            case R.id.action_check_new_mods:
                loadDataFromServer();
                break;
            default: break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if a pending interstitial left it open, so its window is not left
        // attached to a finished activity.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Supplies the three tabs. getCount, getItem and getPageTitle must agree on positions 0 to 2,
     * where 2 is Fragment3.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                // Each page gets a new fragment instance; a position outside 0 to 2 returns null.
                case 0:
                    fragment = Fragment1.newInstance();
                    break;
                case 1:
                    fragment = Fragment2.newInstance();
                    break;
                case 2:
                    fragment = Fragment3.newInstance();
                    break;
                default: break;
            }
            return fragment;
        }
        @Override
        public int getCount() {
            return 3;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {
                case 0:
                    title = "ALL MODS";
                    break;
                case 1:
                    title = "ADDON";
                    break;
                case 2:
                    title = "BLOCKLAUNCHER";
                    break;
                default: break;
            }
            return title;
        }
    }
}
