/*
 * Holds app-wide helpers of unrelated kinds: an upload client, tab styling, permissions, asset
 * JSON, dates, settings, audio and a foreground check. The text-file helpers share appFile() for
 * the location and onIo() for threading. Each read, write or delete runs on an io thread and
 * reports to the given Observer on the main thread, as a value or through onError. Static and
 * instance methods are mixed, so some calls need a PublicMethodsUtils instance.
 */
package com.elsanix.myframe.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.elsanix.matilda.R;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.CityJsonBean;
import com.elsanix.myframe.ui.home.homeuip.HomeUIP;
import com.elsanix.myframe.views.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 公共方法
 */
public class PublicMethodsUtils {
    // Placeholder keys of the local backend stand-in; no real account.
    private static final String OSS_KEY_ID = "local-oss-key";
    /**
     * Key pair handed in plain text to the OSS credential provider in initOss.
     */
    private static final String OSS_KEY_SECRET = "local-oss-secret";

    /**
     * OSS client for uploads. The endpoint is the backend host (service_host_address); as that host
     * is an IP, objects go to <host>/<bucket>/<key>.
     */
    public static OSS initOss(Context context) {
        String endpoint = context.getResources().getString(R.string.service_host_address);
        // The application context is passed so the client does not hold on to an Activity.
        return new OSSClient(context.getApplicationContext(), endpoint,
                new OSSPlainTextAKSKCredentialProvider(OSS_KEY_ID, OSS_KEY_SECRET));
    }

    /** Look of the tab strips: tabs share the width, main-colour indicator and selected text. */
    public void setTabsValue(PagerSlidingTabStrip tabs, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        // Sizes are given in dp or sp and converted to pixels for this display; e.g. 2 dp at
        // density 3 is 6 px.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm));
        tabs.setIndicatorColor(context.getResources().getColor(R.color.main));
        tabs.setSelectedTextColor(context.getResources().getColor(R.color.main));
        tabs.setTextColor(context.getResources().getColor(R.color.seven3));
    }

    /** Asks for those of the permissions not granted yet. */
    public void setRequestPermissions(Activity activity, String... permissions) {
        // Only permissions not yet granted are collected, and nothing is requested when every one
        // is granted.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // The answer arrives in the activity's onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }

    /** Text of a file in assets. */
    public static String getJson(Context context, String fileName) {
        StringBuilder json = new StringBuilder();
        // Lines are joined without their line breaks, which JSON does not need. On a read error
        // the text read so far is returned, possibly empty.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                json.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** Provinces with their cities and areas, from a JSON array. */
    public static ArrayList<CityJsonBean> parseData(String json) {
        // The TypeToken keeps the element type, so Gson builds CityJsonBean objects instead of
        // maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<CityJsonBean>>() {
        }.getType());
    }

    /** Re-formats a date, e.g. ("yyyy 年 MM 月 dd 日", "yyyy-MM-dd", "2019 年 3 月 1 日") gives "2019-03-01"; "" if it does not parse. */
    public static String getTime(String fromPattern, String toPattern, String time) {
        try {
            // Only ParseException is caught, so a null time or an invalid pattern still throws.
            // Both formats use the default locale.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(time));
        } catch (ParseException e) {
            return "";
        }
    }

    /** "2018-07-01 10:00:00" or "2018/07/01 10:00:00" gives "07月01日"; other text stays as it is. */
    public String getMouthAndData(String date) {
        try {
            // Slashes become dashes so both separators parse. Parsing reads the date from the
            // start and ignores the rest, such as the time. Any exception, a null date included,
            // returns the input.
            return new SimpleDateFormat("MM月dd日").format(new SimpleDateFormat("yyyy-MM-dd").parse(date.replace('/', '-')));
        } catch (Exception e) {
            return date;
        }
    }

    /** 自启动: opens the system page of this app, where starting by itself is allowed. */
    public static void openStart(Context context) {
        // The package URI selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an Activity start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getVersionName(Context context) {
        return HomeUIP.getVersionName(context);
    }

    /** True unless the app's process is in the foreground. */
    public static boolean isBackground(Context context) {
        // A null list and a list without this package both count as background.
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    // Only IMPORTANCE_FOREGROUND counts as foreground; e.g. a process that is
                    // visible but at another importance level counts as background.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    public void openSpeaker(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
    }

    public void closeSpeaker(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
    }

    /* Small text files (the post draft) in the app's files folder; the observers hear on the main thread. */
    private static File appFile(String name) {
        // Every file helper resolves names here, so name is relative to the files folder.
        return new File(MyApplication.getInstance().getFilesDir(), name);
    }

    private static <T> void onIo(Callable<T> work, Observer<? super T> observer) {
        // The callable runs on an io thread, and the observer gets onNext then onComplete, or
        // onError, on the main thread. Subscribing starts the work at once.
        Observable.fromCallable(work).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public boolean isExistence(String name) {
        // Checks on the calling thread, unlike the helpers below.
        return appFile(name).exists();
    }

    public void getFile(final String name, Observer<String> observer) {
        onIo(new Callable<String>() {
            @Override
            public String call() throws Exception {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                // Read in 8 KB chunks and decoded as UTF-8 only at the end, so a multi-byte
                // character split across two chunks stays whole. A missing file reaches onError.
                try (InputStream in = new FileInputStream(appFile(name))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                }
                return text.toString("UTF-8");
            }
        }, observer);
    }

    public void saveFile(final String content, final String name, Observer<Object> observer) {
        onIo(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // FileOutputStream replaces any earlier content, and the name is passed back to
                // the observer.
                try (OutputStream out = new FileOutputStream(appFile(name))) {
                    out.write(content.getBytes("UTF-8"));
                }
                return name;
            }
        }, observer);
    }

    public void deleteFile(final String name, Observer<Object> observer) {
        onIo(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // A missing file counts as deleted; only a failed delete of an existing file
                // reaches onError.
                if (appFile(name).exists() && !appFile(name).delete()) {
                    throw new IOException("cannot delete " + name);
                }
                return name;
            }
        }, observer);
    }
}
