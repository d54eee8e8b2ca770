/*
 * Runs each download on the IntentService worker thread. start queues a url, onHandleIntent
 * streams it into upgrade.apk in the app's external cache directory, and installApk later opens
 * that same file in the package installer. Progress and completion reach the UI only as EventBus
 * events.
 */
package com.gardavio.peiniwan.frame;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gardavio.peiniwan.AppEvent;
import com.stone.myapplication.interfaces.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package, posting its progress (code 30) and its end (code 31) to
 * the main thread, and hands the downloaded package to the installer.
 */
public class UpgradeService extends IntentService {

    public UpgradeService() {
        super("UpgradeService");
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, UpgradeService.class);
        intent.putExtra("extra_url", url);
        context.startService(intent);
    }

    public static void installApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(getApkFile(context)), "application/vnd.android.package-archive");
        // Needed when the context is not an activity, such as this service, because starting an
        // activity from outside one requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static File getApkFile(Context context) {
        // Both the download and installApk use this path, so a new download overwrites the
        // previous package.
        return new File(context.getExternalCacheDir(), "upgrade.apk");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra("extra_url")).openConnection();
            // getContentLength gives -1 when the server sends no length; DownloadProgress then
            // reports 0 percent throughout.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(getApkFile(this));
            byte[] buffer = new byte[8192];
            long downloaded = 0;
            int lastPercent = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                downloaded += n;
                DownloadProgress progress = new DownloadProgress(downloaded, total);
                // One event per percent, so the main thread is not flooded.
                if (progress.percent != lastPercent) {
                    lastPercent = progress.percent;
                    EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 30, progress));
                }
            }
            out.close();
            in.close();
            // Code 31 is posted only after the whole body has been written and both streams
            // closed; on an IOException only a log line is written and no end event is posted.
            EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 31));
        } catch (IOException e) {
            LogUtil.error("UpgradeService download fail " + e.getMessage());
        }
    }
}
