package com.elsanix.matilda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the backend stand-in on 127.0.0.1, launches the manifest's MAIN/LAUNCHER activity
 * in Robolectric and does the host's part (advances the main looper, starts each activity that the
 * app starts). Each screen reached is written to target/screenshots/NN-Name.png.
 * Taps: -Dstart.taps=id1,id2,... clicks the views with these R.id names, one after the other,
 * on the screen in front ("back" presses the back key; "id=text" types text into a field). Run: mvn -B test -Dtest=StartApp [-Dstart.taps=rb_tab_2]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int shots;
    private Activity front;
    private final List<Activity> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Backend.start();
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
                front.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
                while (front.isFinishing() && screens.size() > 1) {
                    screens.remove(screens.size() - 1);
                    front = screens.get(screens.size() - 1);
                }
                settle(front);
                continue;
            }
            String[] typed = tap.trim().split("=", 2);
            int id = context.getResources().getIdentifier(typed[0], "id", context.getPackageName());
            View view = front.findViewById(id);
            System.out.println("tap " + tap + (view == null ? ": no such view on " + name(front) : ""));
            if (view instanceof TextView && typed.length == 2) {
                ((TextView) view).setText(typed[1]);
            } else if (view != null) {
                view.performClick();
                settle(front);
            }
        }
    }

    /** Builds the activity of the intent, lets it run, and follows what it starts. */
    private void show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(activity);
        System.out.println("screen " + type.getName());
        settle(activity);
    }

    private void settle(Activity activity) throws Exception {
        front = activity;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        waitForNetwork();
        screenshot(activity);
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
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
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
