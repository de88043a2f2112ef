package demo;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: it hands itself to JSBridge and shows the loading screen until the game
 * hides it.
 */
public class MainActivity extends Activity {
    public static SplashDialog mSplashDialog;

    /** True while the splash ad shows; JSBridge then holds back interstitials and banners. */
    public boolean isSplashing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }

    public void showSplashAd() {
    }

    public void showBannerAd() {
    }

    public void showVideoAd() {
    }

    public void showVideoAd2() {
    }

    public void showFullScreenVideoAd() {
    }

    public void showExpressAd() {
    }
}
