/*
 * Robolectric tests of the app's start screens, plus the shared helpers PlayerTest imports. The
 * launcher activity Splachsiccran opens Splachscrine and finishes only when a network is active.
 * Splachscrine reveals its logo, then opens ActivtiPlayMedia. The player fills its list, loads one
 * banner, and requests one interstitial after a delay. Delayed work runs only as idle advances the
 * main looper's clock.
 */
package com.selnovia.azb26aa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app's start: launcher, splash, player screen and the dialog screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Moves the main looper's clock forward by millis and runs every task that comes due in that
     * span.
     */
    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** How many times the ad stand-ins logged a message that starts with the given words. */
    static long adLogs(String words) {
        // Matching is by prefix, so "interstitial" counts both loadAd and show lines.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith(words)).count();
    }

    static String nextStarted(Activity activity) {
        // Throws NullPointerException when nothing was started; tests expecting no start check
        // getNextStartedActivity for null directly.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensSplashWithNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splachsiccran.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(Splachsiccran.class, launch).setup().get();
        // The splash must open Splachscrine within 100 ms.
        idle(100);
        assertEquals(Splachscrine.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherStaysWithoutNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Activity activity = Robolectric.buildActivity(Splachsiccran.class).setup().get();
        // Ten seconds with no start show that it waits rather than just delaying.
        idle(10000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void splashShowsLogoThenOpensPlayer() {
        Splachscrine activity = Robolectric.buildActivity(Splachscrine.class).setup().get();
        View logo = activity.findViewById(R.id.imgLogo);
        // The logo starts hidden and is visible by 500 ms.
        assertEquals(View.INVISIBLE, logo.getVisibility());
        idle(500);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertTrue(activity.logoAnimation.hasStarted());

        // At 500 ms the player has not opened yet; by 6500 ms it has.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(6000);
        assertEquals(ActivtiPlayMedia.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerOpensWithListBannerAndOneInterstitial() {
        Activity activity = Robolectric.buildActivity(ActivtiPlayMedia.class).setup().get();
        ListView list = activity.findViewById(R.id.my_list);
        String[] titles = activity.getResources().getStringArray(R.array.Titles);
        assertEquals(titles.length, list.getAdapter().getCount());
        // Adapter items are arrayitem objects carrying the titles.
        assertEquals(titles[1], ((arrayitem) list.getAdapter().getItem(1)).getTitle());
        assertEquals(1, adLogs("banner loadAd"));

        idle(6000);
        // No interstitial by 6 s; by 66 s there is exactly one request, with a unit id starting
        // "ca-app-pub", and one show, because the stub's loaded callback runs within the same
        // idle.
        assertEquals(0, adLogs("interstitial"));
        idle(60000);
        assertEquals(1, adLogs("interstitial loadAd ca-app-pub"));
        assertEquals(1, adLogs("interstitial show"));
    }

    @Test
    public void dialogScreenShowsDialogLayout() {
        Activity activity = Robolectric.buildActivity(dialogme.class).setup().get();
        assertNotNull(activity.findViewById(R.id.dialog_yes));
        assertNotNull(activity.findViewById(R.id.dialog_no));
    }
}
