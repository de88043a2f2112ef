package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.mglstudio.boyvsblocks.yyg002.mmy.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program with Robolectric as its host (README): the host creates App from the
 * manifest, then this launches MainActivity and plays the game's part while it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitConfig();
        JSBridge.loading(42.7);
        JSBridge.setTips(new JSONArray("[\"Loading the town\", \"Tap to build\"]"));
        shadowOf(Looper.getMainLooper()).idle();
        SplashDialog dialog = MainActivity.mSplashDialog;
        System.out.println("loading screen: " + ((TextView) dialog.findViewById(R.id.splash_percent)).getText()
                + " " + ((TextView) dialog.findViewById(R.id.splash_tips)).getText());
        JSBridge.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("loading screen showing: " + dialog.isShowing());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }

    /** Waits until the config request has ended, running what it posts to the main thread. */
    static void awaitConfig() throws InterruptedException {
        for (int i = 0; i < 100 && !logged("onStartup") && !logged("LayaBox_responseText"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean logged(String tag) {
        return !ShadowLog.getLogsForTag(tag).isEmpty();
    }
}
