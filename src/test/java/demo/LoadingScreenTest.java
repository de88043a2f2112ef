/*
 * Launches the activity and checks that the loading dialog shows. It then calls JSBridge's
 * loading-screen methods and checks the dialog's views after the main looper has run.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mglstudio.boyvsblocks.yyg002.mmy.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading screen, driven by the game's JavaScript through JSBridge. */
@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {

    @Test
    public void theGameDrivesTheLoadingScreen() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        SplashDialog dialog = MainActivity.mSplashDialog;
        assertTrue(dialog.isShowing());
        TextView percent = dialog.findViewById(R.id.splash_percent);
        TextView tips = dialog.findViewById(R.id.splash_tips);

        JSBridge.loading(42.7);
        JSBridge.setTips(new JSONArray("[\"first tip\", \"second tip\"]"));
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#000000");
        JSBridge.showTextInfo(false);
        // Runs the work that the calls left on the main looper, so the checks below see its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();

        // 42.7 becomes 42: the fraction is dropped, not rounded.
        assertEquals(42, ((ProgressBar) dialog.findViewById(R.id.splash_progress)).getProgress());
        assertEquals("42%", percent.getText().toString());
        assertEquals("first tip\nsecond tip", tips.getText().toString());
        // The color strings are parsed, so "#ff0000" gives Color.RED and "#000000" gives
        // Color.BLACK.
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.BLACK,
                ((ColorDrawable) dialog.findViewById(R.id.splash_root).getBackground()).getColor());
        // showTextInfo(false) makes the tips GONE, and showTextInfo(true) below brings them back.
        assertEquals(View.GONE, tips.getVisibility());

        JSBridge.showTextInfo(true);
        JSBridge.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tips.getVisibility());
        // hideSplash has closed the dialog once the looper has run.
        assertFalse(dialog.isShowing());
    }
}
