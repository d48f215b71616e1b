/*
 * Runs on IntentService's worker thread, one intent at a time, so the HTTP call can be made
 * synchronously. It fetches the URL through RestAPIBuilder and streams the body to a file named
 * after the URL's last path segment. Progress goes out as Download extras in local broadcasts with
 * action ModActivity.MESSAGE_PROGRESS; failures are only logged.
 */
package net.dalrotor.gunsmods.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.dalrotor.gunsmods.ModActivity;
import net.dalrotor.gunsmods.net.Download;
import net.dalrotor.gunsmods.net.RestAPIBuilder;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Downloads the file at the extra "url" into the public Downloads folder, broadcasting its
 * progress to ModActivity.
 */
public class DownloadService extends IntentService {
    private static final String LOG_TAG = "DownloadService";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // For ".../files/ak47.js" the file is Downloads/ak47.js; an existing file of that name is
        // overwritten.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        try {
            Response<ResponseBody> response = RestAPIBuilder.buildRetrofitService(this).downloadFile2(url).execute();
            // A non-2xx status is logged and nothing is broadcast, so no completion reaches the
            // receiver.
            if (!response.isSuccessful()) {
                Log.e(LOG_TAG, "download failed " + url + ": " + response.code());
                return;
            }
            ResponseBody body = response.body();
            // The folder may not exist yet, and it has to be there before the FileOutputStream
            // opens.
            dir.mkdirs();
            // contentLength is -1 when the server sends no length; then current < total never
            // holds, and only the final broadcast goes out.
            long total = body.contentLength();
            long current = 0;
            byte[] buffer = new byte[4096];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    current += count;
                    // The step that reaches the total is skipped, so 100 is broadcast only once,
                    // below. For an 8-byte body read in one go, current is 8, which is not below
                    // 8, so nothing is sent here.
                    if (current < total) {
                        // For example, 2048 of 8192 bytes gives 2048*100/8192 = 25; the product is
                        // computed as a long before dividing.
                        sendProgress(new Download((int) (current * 100 / total), (int) current, (int) total));
                    }
                }
            }
            // Sent after both streams are closed; using current for both sizes gives a complete
            // record even when the length was unknown.
            sendProgress(new Download(100, (int) current, (int) current));
        } catch (IOException e) {
            // Covers network and file errors alike; nothing is broadcast in that case.
            Log.e(LOG_TAG, "download failed " + url, e);
        }
    }

    private void sendProgress(Download download) {
        Intent intent = new Intent(ModActivity.MESSAGE_PROGRESS);
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
