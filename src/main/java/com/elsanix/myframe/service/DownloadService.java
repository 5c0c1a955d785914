/*
 * IntentService that fetches a zip, unpacks it beside the target folder and swaps it in.
 * onHandleIntent runs on the service's worker thread: it downloads to h5.zip, unpacks into h5_tmp,
 * deletes the old folder and renames h5_tmp into its place, so a failed download or unpack leaves
 * the old content in place. State is static so UI code can read the flag and progress and register
 * a callback while the service runs; post relays each event to the main thread.
 */
package com.elsanix.myframe.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elsanix.myframe.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 下载离线讲解包: downloads the zip at the "downUrl" extra and unpacks it to FileUtils.getH5Dir.
 * The callback hears, on the main thread, showDialog() at the start, updateProgress(0..100) while
 * it runs (-1 on failure) and disssDialog() at the end.
 */
public class DownloadService extends IntentService {
    /**
     * Set for the whole of onHandleIntent and cleared in finally, so it is false again after
     * success or failure.
     */
    private static final AtomicBoolean downloading = new AtomicBoolean(false);
    /**
     * Volatile because the worker thread writes it and UI code reads it through getProgress.
     */
    private static volatile int progress;
    /**
     * Static, so one registered callback hears every run; null means events are dropped.
     */
    private static volatile CallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Returns the shared flag object itself rather than its current value.
     */
    public static AtomicBoolean isDownloading() {
        return downloading;
    }

    public static int getProgress() {
        return progress;
    }

    public static void setCallBack(CallBack back) {
        callBack = back;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        downloading.set(true);
        progress = 0;
        // The start event goes out before any file work, so the dialog shows even if the download
        // fails at once.
        post(-2);
        File dir = FileUtils.getH5Dir(this);
        File zip = new File(dir.getParentFile(), "h5.zip");
        File unpacked = new File(dir.getParentFile(), "h5_tmp");
        try {
            download(intent.getStringExtra("downUrl"), zip);
            // Clears leftovers from an earlier run that stopped before the rename.
            deleteAll(unpacked);
            unzip(zip, unpacked);
            deleteAll(dir);
            // File.renameTo returns false rather than throwing, so this turns that result into the
            // failure path.
            if (!unpacked.renameTo(dir)) {
                throw new IOException("rename failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Failure stores -1 and posts it before the end event, so the callback sees
            // updateProgress(-1) and then disssDialog().
            progress = -1;
            post(-1);
        } finally {
            // The zip is removed in every case, and the end event follows both success and
            // failure.
            zip.delete();
            downloading.set(false);
            post(-3);
        }
    }

    private void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try {
            // Any code other than 200 counts as failure, including other 2xx codes.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // -1 when the server sends no length, which keeps the percent at 0 until the final
            // 100.
            long total = connection.getContentLength();
            long done = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // E.g. total 200000 and done 50000 gives 25; multiplying as long keeps large
                    // files from overflowing.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Only changes are posted, giving one event per percent step instead of one
                    // per chunk.
                    if (percent != progress) {
                        progress = percent;
                        post(percent);
                    }
                }
            }
            // Posted even when the count never reached 100, e.g. when the length was unknown.
            progress = 100;
            post(100);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Writes each entry under dir, creating parent folders as needed.
     */
    private static void unzip(File zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                String base = dir.getCanonicalPath();
                String path = file.getCanonicalPath();
                // Canonical paths resolve ".." and links, so an entry such as ../x that would land
                // outside dir stops the whole unpack with IOException.
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // in.read stops at the end of the current entry, so each file gets only its
                    // own bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * Depth-first: children are deleted before their folder, since a folder must be empty to
     * delete; listFiles is null for a plain file or a missing path, which ends the recursion.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /** -2 start, -3 end, else the progress (-1 failed). */
    private void post(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read once so the null check and the call use the same callback even if
                // setCallBack runs in between.
                CallBack back = callBack;
                if (back == null) {
                    return;
                }
                if (what == -2) {
                    back.showDialog();
                } else if (what == -3) {
                    back.disssDialog();
                } else {
                    back.updateProgress(what);
                }
            }
        });
    }

    public interface CallBack {
        void showDialog();

        void disssDialog();

        void updateProgress(int progress);
    }
}
