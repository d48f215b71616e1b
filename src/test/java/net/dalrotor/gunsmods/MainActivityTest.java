/*
 * Runs MainActivity against a MockWebServer under Robolectric. setUp points the "base_url"
 * preference at the server and stores isFirst as false, so the activity fetches from the server
 * and, except in the first-launch test, doesn't open the intro. The tests cover filling the three
 * tabs from the downloaded catalogue, keeping stored rows when a check fails, startup log lines,
 * the ad button and opening the instructions. Static helpers read tab lists and the snackbar, and
 * ModActivityTest reuses DATA_URI.
 */
package net.dalrotor.gunsmods;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

import com.google.android.gms.ads.InterstitialAd;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final Uri DATA_URI = Uri.parse("content://net.dalrotor.gunsmods.providers.GUNSMODS/items");
    /**
     * Three mods, two "addon" and one "blocklauncher", so the tabs should hold 3, 2 and 1 rows.
     * Only AK-47 has p 1, and the later entries omit keys, leaving those fields null.
     */
    static final String JSON = "[{\"name\":\"AK-47\",\"i_url\":\"http://localhost/ak.png\",\"category\":\"addon\","
            + "\"description\":\"Rifle\",\"description_ru\":\"Винтовка\",\"modjs\":\"http://localhost/ak.js\",\"p\":1},"
            + "{\"name\":\"M4\",\"category\":\"blocklauncher\",\"p\":0},"
            + "{\"name\":\"Glock\",\"category\":\"addon\",\"p\":0}]";
    /**
     * JUnit creates a new instance for each test, so each test starts and stops its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // commit, not apply, so the values are written before the activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit()
                .putString("base_url", server.url("/").toString()).putBoolean("isFirst", false).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void firstStartDownloadsTheCatalogueIntoTheTabs() throws Exception {
        server.enqueue(new MockResponse().setBody(JSON));
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With an empty table, startup fetches the catalogue by itself, at this path under the
        // base URL.
        assertEquals("/projects/gunmods/gunmods.json", server.takeRequest().getPath());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("ALL MODS", tabs.getTabAt(0).getText());
        assertEquals("ADDON", tabs.getTabAt(1).getText());
        assertEquals("BLOCKLAUNCHER", tabs.getTabAt(2).getText());
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(2);
        // rows gives -1 until a tab's list exists, so this waits until all three tabs have loaded:
        // 3 rows in all, 2 addon, 1 blocklauncher.
        Waiting.until(() -> rows(activity, Fragment3.class) == 1 && rows(activity, Fragment2.class) == 2
                && rows(activity, Fragment1.class) == 3);
        assertEquals(activity.getString(R.string.data_update_good), snackbar(activity));
        assertEquals("M4", name(activity, Fragment3.class, 0));
        assertEquals("AK-47", name(activity, Fragment2.class, 0));
        assertEquals("Glock", name(activity, Fragment2.class, 1));
        RecyclerView all = list(activity, Fragment1.class);
        // Row 0 of the all-mods list is AK-47, so it shows category "addon" and, with p 1, the
        // txtNew label; row 1, M4 with p 0, hides the label.
        assertEquals("addon", ((TextView) all.getChildAt(0).findViewById(R.id.txtCategory)).getText());
        assertEquals(View.VISIBLE, all.getChildAt(0).findViewById(R.id.txtNew).getVisibility());
        assertEquals(View.GONE, all.getChildAt(1).findViewById(R.id.txtNew).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // Row 1 of the addon tab is Glock; the click goes through Fragment1.onClick to an intent
        // for ModActivity.
        list(activity, Fragment2.class).getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Glock", open.getStringExtra("name"));
        // Querying the provider by the passed id must find Glock, which shows the extra holds the
        // provider's row id.
        Cursor row = activity.getContentResolver().query(
                ContentUris.withAppendedId(DATA_URI, open.getIntExtra("id", 0)), null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("Glock", row.getString(row.getColumnIndex("name")));
        row.close();
    }

    @Test
    public void refusedCheckKeepsTheRowsAndSaysNoConnection() throws Exception {
        // The server answers the check with status 500.
        checkKeepsTheRowsAndSaysNoConnection(new MockResponse().setResponseCode(500));
    }

    @Test
    public void failedCheckKeepsTheRowsAndSaysNoConnection() throws Exception {
        // The server drops the connection before any reply; both failures must give the same
        // result.
        checkKeepsTheRowsAndSaysNoConnection(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
    }

    private void checkKeepsTheRowsAndSaysNoConnection(MockResponse response) throws Exception {
        ContentValues cv = new ContentValues();
        cv.put("name", "Kept");
        // With a stored row, startup makes no request, as asserted below, so only the menu check
        // uses the enqueued response.
        RuntimeEnvironment.getApplication().getContentResolver().insert(DATA_URI, cv);
        server.enqueue(response);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, server.getRequestCount());
        // The explicit check for new mods is the request that fails.
        shadowOf(activity).clickMenuItem(R.id.action_check_new_mods);
        Waiting.until(() -> snackbar(activity) != null);
        assertEquals(activity.getString(R.string.no_connection), snackbar(activity));
        Cursor cursor = activity.getContentResolver().query(DATA_URI, null, null, null, null);
        // The failed check must not clear the table: the one inserted row remains.
        assertEquals(1, cursor.getCount());
        cursor.close();
    }

    @Test
    public void appStartActivatesAnalyticsCrashReportingAndAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        String log = ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.joining("\n"));
        // The application logs one line for each service it starts; each expected line is looked
        // for in the joined log.
        assertTrue(log, log.contains("activated with key YOUR_YANDEX_METRICA_API_KEY"));
        assertTrue(log, log.contains("session started with key YOUR_MINT_API_KEY"));
        assertTrue(log, log.contains("initialized with app id YOUR_ADMOB_APP_ID"));
    }

    @Test
    public void wantMoreShowsTheInterstitialOrSaysTheAdFailed() throws Exception {
        server.enqueue(new MockResponse().setBody(JSON));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ads button shows a dialog while the interstitial loads, and the dialog closes once
        // the ad has been shown.
        activity.findViewById(R.id.rlAds).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Waiting.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(item -> item.msg.equals("shown")));
        // failNextLoad makes the next interstitial load fail; the dialog must still close, and a
        // toast reports the error.
        InterstitialAd.failNextLoad = true;
        activity.findViewById(R.id.rlAds).performClick();
        Waiting.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.error_load_ads), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstLaunchAndMenuOpenTheInstructions() {
        // Without the isFirst flag, MainActivity treats this as the first start and opens
        // IntroActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit().remove("isFirst").commit();
        server.enqueue(new MockResponse().setBody(JSON));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.finish();
        // A second start doesn't open the intro again, but the instructions menu item does.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).clickMenuItem(R.id.action_instructions);
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static String snackbar(MainActivity activity) {
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        // Gives null when no snackbar has been shown.
        return text == null ? null : text.getText().toString();
    }

    static RecyclerView list(MainActivity activity, Class<?> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The class comparison is exact, so a subclass such as Fragment2 isn't taken for
            // Fragment1; a fragment without a view is skipped.
            if (fragment.getClass() == tab && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }

    static int rows(MainActivity activity, Class<?> tab) {
        RecyclerView list = list(activity, tab);
        // -1 marks a tab whose list doesn't exist yet, which is different from an empty list.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    static String name(MainActivity activity, Class<?> tab, int row) {
        View item = list(activity, tab).getChildAt(row);
        // Rows are read from child views, so the row must be one that is laid out.
        return ((TextView) item.findViewById(R.id.txtName3)).getText().toString();
    }
}
