/*
 * Starts MainActivity under Robolectric with the shipped config and the Muyu platform, then calls
 * JSBridge as the game would. Each test checks what the ad loader, MetaAd and ConchJNI logged
 * under their own tags, and what the content view holds. GameLauncher.log gives each tag's lines
 * so they can be compared exactly.
 */
package demo;

import static demo.GameLauncher.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The ad jobs, asked for through JSBridge as the game does. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private MainActivity activity;
    private ViewGroup content;

    @Before
    public void startWithTheShippedConfig() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        PlatformManager.getInstance().setPlatformParams(new JSONObject(Files.readString(Paths.get(
                "stubs/data/com.mglstudio.boyvsblocks.yyg002.mmy.json"))).getJSONArray("platformParams"));
        PlatformManager.getInstance().setCurrentPlatformType(PlatformType.Muyu);
        // The interstitial count is static and survives from one test to the next, so it is reset
        // here to make the rotation start over.
        JSBridge.showInterstitialCount = 0;
        looper.idle();
        // Clears what startup logged, so each test sees only its own calls.
        ShadowLog.clear();
    }

    private void play(Runnable call) {
        call.run();
        // Five seconds covers the ads that end on their own after three, so their close reaches
        // the game before the checks run.
        looper.idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void theSplashAdShowsUntilItEnds() {
        JSBridge.showSplashAd();
        looper.idle();
        assertEquals("load splash ad 900000104\n", log("TTAdNative"));
        assertTrue(activity.isSplashing);
        assertEquals("AD", ((TextView) content.getChildAt(0)).getText().toString());
        // After five seconds the splash ad has closed, its view has been removed and isSplashing
        // is false again.
        looper.idleFor(Duration.ofSeconds(5));
        assertFalse(activity.isSplashing);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void theBannerShowsAtTheBottom() {
        play(JSBridge::showBannerAd);
        assertEquals("load banner ad 900000103\n", log("TTAdNative"));
        assertEquals(Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams()).gravity);
    }

    @Test
    public void theRewardedVideoTellsTheGameItsReward() {
        play(() -> JSBridge.showVideoAd(1));
        assertEquals("load reward video ad 900000101\n", log("TTAdNative"));
        assertEquals("RunJS: JavaBridgeManager.onAfterShowVideoAd(true)\n", log("ConchJNI"));
    }

    @Test
    public void interstitialsRotateAndEachEndReachesTheGame() {
        for (int i = 0; i < 5; i++) {
            play(() -> JSBridge.showInterstitial(1));
        }
        // Of five requests, the first three load the full-screen video, the fourth loads the
        // express ad and the fifth loads the full-screen video again.
        assertEquals("load full-screen video ad 900000102\n".repeat(3)
                + "load express ad 900000106\nload full-screen video ad 900000102\n", log("TTAdNative"));
        assertEquals("RunJS: JavaBridgeManager.onAfterShowAd()\n".repeat(5), log("ConchJNI"));
        // The express ad removed its own view when it closed.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void theWhitelistAndTheSplashAdHoldBackInterstitialsAndBanners() throws Exception {
        JSBridge.showSplashAd();
        looper.idle();
        ShadowLog.clear();
        play(() -> JSBridge.showInterstitial(3));
        assertEquals("", log("TTAdNative"));
        // While the splash ad shows nothing loads, yet the game is still answered, with its
        // argument echoed as 3.0.
        assertEquals("RunJS: JavaBridgeManager.onAfterShowAd(3.0)\n", log("ConchJNI"));

        ShadowLog.clear();
        // With whitelistType removed from the 233 entry, the banner and the interstitial load
        // nothing, and the video goes through MetaAd instead of the loader.
        PlatformManager.getInstance().getPlatformParam(PlatformType.Platform233_233).remove("whitelistType");
        play(JSBridge::showBannerAd);
        play(() -> JSBridge.showInterstitial(2));
        play(() -> JSBridge.showVideoAd(1));
        assertEquals("", log("TTAdNative"));
        assertEquals("show video ad 900000101\n", log("MetaAd"));
        assertEquals("RunJS: JavaBridgeManager.onAfterShowAd(2.0)\n"
                + "RunJS: JavaBridgeManager.onAfterShowVideoAd(true)\n", log("ConchJNI"));
    }

    @Test
    public void aFailedLoadStillReachesTheGame() throws Exception {
        // Empty ids make both loads fail, and with the params set to null the video also fails;
        // each still ends with a call to the game.
        PlatformManager.getInstance().getPlatformParam(PlatformType.Muyu).put("rewardId", "").put("fullScreenId", "");
        play(() -> JSBridge.showVideoAd(1));
        play(() -> JSBridge.showInterstitial(1));
        PlatformManager.getInstance().setPlatformParams(null); // no config yet
        play(() -> JSBridge.showVideoAd(1));
        assertEquals("RunJS: JavaBridgeManager.onAfterShowVideoAd(false)\n"
                + "RunJS: JavaBridgeManager.onAfterShowAd()\n"
                + "RunJS: JavaBridgeManager.onAfterShowVideoAd(false)\n", log("ConchJNI"));
        assertTrue(log("LayaBox").contains("full-screen video ad failed to load"));
    }
}
