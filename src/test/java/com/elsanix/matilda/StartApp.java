package com.elsanix.matilda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import com.elsanix.matilda.server.Backend;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the backend stand-in on 127.0.0.1, launches the manifest's MAIN/LAUNCHER activity
 * in Robolectric and does the host's part (advances the main looper, starts each activity that the
 * app starts). Each screen reached is written to target/screenshots/NN-Name.png.
 * Taps: -Dstart.taps=id1,id2,... clicks the views with these R.id names, one after the other,
 * on the screen in front or a popup over it ("back" presses the back key; "id=text" types text into a field, "list#n=text" into row n; "id#n" taps row n of a list, the n-th tappable view in a group, or follows link n of a web page, or submits the form of a page the app wrote). -Dstart.pictures=a.jpg,... puts these files in the device's pictures folder first. Run: mvn -B test -Dtest=StartApp [-Dstart.taps=rb_tab_2]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int shots;
    private int toasts;
    private Activity front;
    private final List<Activity> screens = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Backend.start();
        String[] account = System.getProperty("start.account", "").split(":");
        if (account.length == 3) {
            // -Dstart.account=WEIXIN:uid:name: the platform's app is there and signs in with this account
            com.umeng.socialize.UMShareAPI.setAccount(com.umeng.socialize.bean.SHARE_MEDIA.valueOf(account[0]),
                    java.util.Map.of("uid", account[1], "access_token", account[1], "name", account[2]));
        }
        // pictures on the device (-Dstart.pictures=a.jpg,b.png), for the screens that pick pictures
        for (String path : System.getProperty("start.pictures", "").split(",")) {
            if (!path.trim().isEmpty()) {
                File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                java.nio.file.Files.copy(new File(path.trim()).toPath(), new File(dir, new File(path.trim()).getName()).toPath());
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        show(launch);
        String taps = System.getProperty("start.taps", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            if (tap.trim().equals("back")) {
                System.out.println("tap back on " + name(front));
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                shadowOf(Looper.getMainLooper()).idle();
                reveal();
                continue;
            }
            String[] typed = tap.trim().split("=", 2);
            String[] item = typed[0].split("#", 2);
            int id = context.getResources().getIdentifier(item[0], "id", context.getPackageName());
            id = id != 0 ? id : context.getResources().getIdentifier(item[0], "id", "android"); // a dialog's button1, button2
            View view = find(id);
            view = view != null ? view : find(context.getResources().getIdentifier(item[0], "id", "android"));
            System.out.println("tap " + tap + (view == null ? ": no such view on " + name(front) : ""));
            if (typed.length == 2 && view != null) {
                // "list#n=text" types into row n of a list
                view = item.length == 2 ? ((AdapterView<?>) view).getChildAt(Integer.parseInt(item[1])) : view;
                // "sms:PHONE" types the code the stand-in last texted to PHONE, as the user reads it off the SMS
                firstField(view).setText(typed[1].startsWith("sms:") ? Backend.lastSmsCode(typed[1].substring(4)) : typed[1]);
            } else if (view != null) {
                if (item.length == 2) {
                    clickItem(view, Integer.parseInt(item[1]));
                } else {
                    view.performClick();
                }
                settle(front);
                reveal();
            }
        }
    }

    /** The view with this id on the screen in front, else in a popup or dialog shown over it. */
    private View find(int id) {
        List<View> shown = new ArrayList<>();
        collect(front.getWindow().getDecorView(), v -> v.getId() == id && v.getGlobalVisibleRect(new android.graphics.Rect()), shown);
        View view = shown.isEmpty() ? front.findViewById(id) : shown.get(0);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; view == null && i >= 0; i--) {
            view = over(windows.get(i)) ? windows.get(i).findViewById(id) : null;
        }
        return view;
    }

    /** A popup or dialog window shown over the screen in front. */
    private boolean over(View window) {
        return window.isShown() && ((WindowManager.LayoutParams) window.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                && (window.getApplicationWindowToken() == front.getWindow().getDecorView().getApplicationWindowToken()
                || ((WindowManager.LayoutParams) window.getLayoutParams()).token == front.getWindow().getAttributes().token); // a dialog
    }

    /** The field itself, or the first field inside a view that holds fields (a rich-text editor). */
    private static TextView firstField(View view) {
        if (view instanceof TextView || !(view instanceof android.view.ViewGroup)) {
            return view instanceof TextView ? (TextView) view : null;
        }
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TextView field = firstField(((android.view.ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** Taps row n of a list ("id#n"). */
    private static void clickItem(View list, int n) throws Exception {
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
            if (adapterView.getOnItemClickListener() == null) {
                // a row that is not tappable itself (a grid row): its first tappable cell
                List<View> cells = new ArrayList<>();
                collect(row, View::hasOnClickListeners, cells);
                (cells.isEmpty() ? row : cells.get(0)).performClick();
            } else {
                adapterView.performItemClick(row, n, adapterView.getItemIdAtPosition(n));
            }
        } else if (list instanceof RecyclerView) {
            ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
        } else if (list instanceof WebView && shadowOf((WebView) list).getLastLoadData() != null) {
            // a page the app wrote itself (a form that submits itself): the browser's part
            System.out.println("page " + Browser.follow((WebView) list));
        } else if (list instanceof WebView) {
            followLink((WebView) list, n);
        } else {
            List<View> clickable = new ArrayList<>();
            collect(list, View::hasOnClickListeners, clickable);
            clickable.get(n).performClick();
        }
    }

    private static void collect(View view, java.util.function.Predicate<View> test, List<View> found) {
        if (test.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collect(((android.view.ViewGroup) view).getChildAt(i), test, found);
        }
    }

    /**
     * The web engine's part of tapping link n of the page a WebView shows: the page's n-th href goes to the
     * app's WebViewClient (else the WebView loads it); "javascript:name.method()" calls the page's bridge.
     */
    private static void followLink(WebView web, int n) throws Exception {
        String page = shadowOf(web).getLastLoadedUrl();
        String html;
        try (java.io.InputStream in = new java.net.URL(Browser.encoded(page)).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        List<String> links = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            links.add(m.group(1).replace("&amp;", "&"));
        }
        String url = links.get(n);
        System.out.println("link " + url);
        java.util.regex.Matcher js = java.util.regex.Pattern.compile("javascript:(\\w+)\\.(\\w+)\\(\\)").matcher(url);
        if (js.matches()) {
            Object bridge = shadowOf(web).getJavascriptInterface(js.group(1));
            java.lang.reflect.Method method = bridge.getClass().getMethod(js.group(2));
            method.setAccessible(true);
            method.invoke(bridge);
            return;
        }
        if (!url.matches("[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            url = new java.net.URL(new java.net.URL(page), url).toString();
        }
        if (shadowOf(web).getWebViewClient() == null || !shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
    }

    /** Builds the activity of the intent, lets it run, and follows what it starts. */
    private void show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        for (int at = screens.size() - 1; at >= 0; at--) {
            Activity old = screens.get(at);
            if (old.getClass() == type && !old.isFinishing() && old.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                // a singleTask screen comes back to the front with the new intent; the screens above it close
                while (screens.size() > at + 1) {
                    screens.remove(screens.size() - 1).finish();
                    controllers.remove(controllers.size() - 1);
                }
                controllers.get(at).newIntent(intent);
                if (!old.isFinishing()) {
                    controllers.get(at).restart().resume();
                }
                settle(old);
                return;
            }
        }
        if (!controllers.isEmpty()) {
            controllers.get(controllers.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        screens.add(activity);
        controllers.add(controller);
        System.out.println("screen " + type.getName());
        settle(activity);
    }

    /** Drops the finished screens on top and resumes the one that comes back to the front. */
    private void reveal() throws Exception {
        if (!front.isFinishing() || screens.size() < 2) {
            return;
        }
        while (front.isFinishing() && screens.size() > 1) {
            Activity done = screens.remove(screens.size() - 1);
            Intent started = controllers.remove(controllers.size() - 1).getIntent();
            front = screens.get(screens.size() - 1);
            if (shadowOf(done).getResultIntent() != null) {
                // the result of a screen started for a result goes back to the one under it
                shadowOf(front).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
        }
        controllers.get(controllers.size() - 1).restart().resume();
        settle(front);
    }

    private void settle(Activity activity) throws Exception {
        front = activity;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        waitForNetwork();
        screenshot(activity);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null && service.getComponent() != null && IntentService.class.isAssignableFrom(Class.forName(service.getComponent().getClassName()))) {
            // the host runs a started IntentService's work (here on the runner's thread), then what it posted back
            System.out.println("service " + service.getComponent().getClassName());
            Robolectric.buildIntentService(Class.forName(service.getComponent().getClassName()).asSubclass(IntentService.class), service).create().handleIntent();
            waitForNetwork();
            screenshot(activity);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            show(next);
        }
    }

    /** Requests run off the main thread; their answers are posted back to it. */
    private static void waitForNetwork() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void screenshot(Activity activity) throws Exception {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (over(window) && window.getWidth() > 0) {
                int save = canvas.save();
                canvas.translate((view.getWidth() - window.getWidth()) / 2f, Math.max(0, view.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        File file = new File(System.getProperty("screenshot.dir", "target/screenshots"), String.format("%02d-%s.png", ++shots, name(activity)));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getPath());
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
