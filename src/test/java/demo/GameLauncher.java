/*
 * Launches the activity, waits for the config request and then drives the loading screen and the
 * ads in the order the game would. Every log line is printed, so a run can be followed on standard
 * output. awaitConfig and log are shared with the other tests.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program with Robolectric as its host (README): the host creates App from the
 * manifest, then this launches MainActivity and plays the game's part while it loads and plays.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the config answer has been handled before the game's part starts.
        awaitConfig();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // Lines logged from here on print as they happen; the earlier ones were printed just
        // above.
        ShadowLog.stream = System.out;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        JSBridge.loading(42.7);
        JSBridge.setTips(new JSONArray("[\"Loading the town\", \"Tap to build\"]"));
        looper.idle();
        System.out.println("loading screen showing: " + MainActivity.mSplashDialog.isShowing());
        JSBridge.hideSplash();
        looper.idle();
        System.out.println("loading screen showing: " + MainActivity.mSplashDialog.isShowing()
                + ", splash ad showing: " + JSBridge.mMainActivity.isSplashing);
        // Lets the splash ad end, since banners and interstitials are held back while it shows.
        looper.idleFor(Duration.ofSeconds(5));
        JSBridge.showBannerAd();
        JSBridge.showInterstitial(1);
        looper.idleFor(Duration.ofSeconds(5));
        JSBridge.showVideoAd(2);
        looper.idle();
    }

    /** Waits until the config request has ended, running what it posts to the main thread. */
    static void awaitConfig() throws InterruptedException {
        // At most 100 rounds of 100 ms, about ten seconds; a line under either tag means the
        // request has ended.
        for (int i = 0; i < 100 && log("onStartup").isEmpty() && log("LayaBox_responseText").isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Joins the messages under one tag, each followed by a newline, and gives an empty string when
     * there are none.
     */
    static String log(String tag) {
        String messages = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages += item.msg + "\n";
        }
        return messages;
    }
}
