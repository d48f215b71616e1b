/*
 * Tests ModActivity's reward-then-download flow under Robolectric, with a MockWebServer as the
 * file host. setUp inserts one mod whose modjs URL points at the server and opens the screen for
 * its id. The tests call the ad callbacks and the permission result directly and run
 * DownloadService by hand. They check the saved file, the dialogs, and that no service starts when
 * the video is cut short or the permission is refused.
 */
package net.dalrotor.gunsmods;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import net.dalrotor.gunsmods.net.Download;
import net.dalrotor.gunsmods.service.DownloadService;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModActivityTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<ModActivity> controller;
    private ModActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit()
                .putString("base_url", server.url("/").toString()).commit();
        ContentValues cv = new ContentValues();
        cv.put("name", "AK-47");
        cv.put("description", "Rifle");
        cv.put("description_ru", "Винтовка");
        // The download URL points at the mock server, so DownloadService's request can be answered
        // with an enqueued body.
        cv.put("modjs", server.url("/files/ak47.js").toString());
        String id = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MainActivityTest.DATA_URI, cv).getLastPathSegment();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModActivity.class)
                .putExtra("id", Integer.parseInt(id)).putExtra("name", "AK-47");
        controller = Robolectric.buildActivity(ModActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadAfterTheVideoAndThePermissionSavesTheFile() throws Exception {
        assertEquals("AK-47", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Rifle", ((TextView) activity.findViewById(R.id.mod_description)).getText().toString());
        // Runs pending main-looper tasks so the screen has settled before the tap.
        shadowOf(activity.getMainLooper()).idle();
        // With a video ready, the tap leads to a request for storage permission, which is checked
        // next.
        activity.findViewById(R.id.btnDownload).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivering the grant by hand with request code 1 opens the progress dialog and starts
        // DownloadService.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        final MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());

        server.enqueue(new MockResponse().setBody("mod body"));
        // Robolectric only records the started service, so it is built and run here to perform the
        // download, and the enqueued body is its response.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // The dialog closes when the progress broadcast reaches 100.
        Waiting.until(() -> !progress.isShowing());
        assertEquals("/files/ak47.js", server.takeRequest().getPath());
        // The file is named after the URL's last path segment and saved in the public Downloads
        // folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ak47.js");
        assertEquals("mod body", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void progressAfterTheScreenIsClosedReachesNoDialog() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permission already granted, a reward followed by closing the video opens the
        // progress dialog straight away.
        activity.onRewarded(null);
        activity.onRewardedVideoAdClosed();
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Destroying the activity must unregister its receiver, so the synchronous 42 percent
        // broadcast leaves the dialog at 0.
        controller.pause().stop().destroy();
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(
                new Intent(ModActivity.MESSAGE_PROGRESS).putExtra("download", new Download(42, 42, 100)));
        assertEquals(0, progress.getCurrentProgress());
    }

    @Test
    public void unknownIdOpensTheScreenWithoutAMod() {
        // No row has id 999; the screen must still open, with an empty description.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModActivity.class).putExtra("id", 999);
        activity = Robolectric.buildActivity(ModActivity.class, intent).setup().get();
        assertEquals("", ((TextView) activity.findViewById(R.id.mod_description)).getText().toString());
    }

    @Test
    public void videoClosedEarlyAsksToWatchItAndStartsNothing() {
        // The video starts and is closed with no onRewarded call, so it counts as not watched to
        // the end.
        activity.onRewardedVideoStarted();
        activity.onRewardedVideoAdClosed();
        MaterialDialog warning = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.watch_full_video), warning.getContentView().getText().toString());
        // null means no service was started.
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void refusedPermissionStartsNothing() {
        activity.onRewarded(null);
        activity.onRewardedVideoAdClosed();
        // The permission is denied, so no download starts.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void noVideoLoadedFallsBackToTheInterstitial() {
        activity.findViewById(R.id.btnDownload).performClick(); // plays the loaded video
        activity.findViewById(R.id.btnDownload).performClick(); // the next one is not loaded yet
        // The fallback interstitial shows a dialog while it loads; once the looper runs, the
        // dialog is gone.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianLocaleShowsTheRussianDescription() {
        assertEquals("Винтовка", ((TextView) activity.findViewById(R.id.mod_description)).getText().toString());
    }
}
