/*
 * Checks that the launcher activity leads to TabUI with the home screen, and that every tab button
 * opens its screen. Robolectric only records startActivity calls, so start turns each captured
 * intent into a real activity. The main looper is advanced by hand, letting delayed launcher work
 * run.
 */
package com.elsanix.matilda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.home.Home2018UI;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher the app reaches TabUI with the home tab, and each tab button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Builds and sets up the activity class named in the intent's component, so the intent must be
     * explicit; a null intent fails the assertion first.
     */
    private static Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Test
    public void launcherReachesTheTabsAndEachTabShowsItsScreen() throws Exception {
        AppFixture.backend();
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Runs main-looper tasks posted with delays of up to three seconds before the launcher's
        // next intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent tabs = shadowOf(splash).getNextStartedActivity();
        assertEquals(TabUI.class.getName(), tabs.getComponent().getClassName());
        Activity tabUI = start(tabs);
        Activity home = start(shadowOf(tabUI).getNextStartedActivity());
        assertEquals(Home2018UI.class, home.getClass());

        for (EnumTAB tab : EnumTAB.values()) {
            home.findViewById(tab.getId()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A tab's intent may be started by TabUI or by the home screen, so both queues are
            // checked, TabUI's first.
            Intent next = shadowOf(tabUI).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(home).getNextStartedActivity();
            }
            // TAB1 with no started intent means the home screen stays, so home itself is compared
            // with the tab's class.
            Activity screen = tab == EnumTAB.TAB1 && next == null ? home : start(next);
            assertEquals(tab.getClazz(), screen.getClass());
        }
    }
}
