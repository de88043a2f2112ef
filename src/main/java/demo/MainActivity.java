/*
 * Sets up the ad loader, publishes itself to JSBridge and shows the loading dialog when the
 * activity starts. Each show method builds an AdSlot from the id that PlatformManager gives for
 * the current platform. It then passes a fresh listener to the loader, or to MetaAd for the 233
 * video. Every listener ends in onEnd, whether its ad closed or failed to load. The video and
 * interstitial listeners turn that end into a RunJS call to the game, and the splash listener
 * removes its view and clears isSplashing.
 */
package demo;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meta.android.mpg.cm.MetaAd;
import com.meta.android.mpg.cm.api.VideoAdCallback;

import layaair.game.browser.ConchJNI;

/**
 * The launcher activity: it hands itself to JSBridge, shows the loading screen until the game
 * hides it, and shows the ads that JSBridge asks for with the current platform's ad unit ids.
 */
public class MainActivity extends Activity {
    /**
     * Static so that JSBridge and the tests can reach the loading screen; each onCreate replaces
     * it with a new dialog.
     */
    public static SplashDialog mSplashDialog;

    /** True while the splash ad shows; JSBridge then holds back interstitials and banners. */
    public boolean isSplashing = false;

    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JSBridge reaches this activity only through this static field, and a later onCreate
        // points it at the newer activity.
        JSBridge.mMainActivity = this;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }

    public void showSplashAd() {
        isSplashing = true;
        // isSplashing is set before the load, so a load that fails at once still clears it through
        // onError and onEnd.
        mTTAdNative.loadSplashAd(slot(PlatformManager.getInstance().getCurrentSplashId()),
                new AdListener("splash") {
                    private View mView;

                    @Override
                    void show(TTAd ad) {
                        mView = ad.getAdView();
                        addContentView(mView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                    }

                    @Override
                    void onEnd(boolean rewarded) {
                        // mView stays null when the load failed, because show never ran; without
                        // this check, onEnd after onError would throw.
                        if (mView != null) {
                            ((ViewGroup) mView.getParent()).removeView(mView);
                        }
                        isSplashing = false;
                    }
                });
    }

    public void showBannerAd() {
        mTTAdNative.loadBannerExpressAd(slot(PlatformManager.getInstance().getCurrentBannerId()),
                new AdListener("banner") {
                    @Override
                    void show(TTAd ad) {
                        // This show never calls ad.show, and the banner keeps the empty onEnd, so
                        // nothing here removes the banner view or tells the game about it.
                        addContentView(ad.getAdView(),
                                new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM));
                    }
                });
    }

    /** The 233 rewarded video, for the whitelisted path. */
    public void showVideoAd() {
        // MetaAd calls the listener back through VideoAdCallback, so onAdLoad and show are not
        // used on this path.
        MetaAd.showVideoAd(PlatformManager.getInstance().getCurrentRewardId(),
                new VideoAdListener("meta video"));
    }

    public void showVideoAd2() {
        mTTAdNative.loadRewardVideoAd(slot(PlatformManager.getInstance().getCurrentRewardId()),
                new VideoAdListener("reward video"));
    }

    public void showFullScreenVideoAd() {
        mTTAdNative.loadFullScreenVideoAd(
                slot(PlatformManager.getInstance().getCurrentFullScreenId()),
                new InterstitialListener("full-screen video"));
    }

    public void showExpressAd() {
        mTTAdNative.loadInteractionExpressAd(
                slot(PlatformManager.getInstance().getCurrentExpressId()),
                new InterstitialListener("express"));
    }

    /**
     * An empty id is passed on unchecked; if the loader then reports onError, the flow still ends
     * in onEnd(false).
     */
    private static AdSlot slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).build();
    }

    /** Shows a loaded ad and hands its end, or a failed load, to onEnd. */
    private class AdListener implements TTAdNative.AdListener, TTAd.InteractionListener,
            VideoAdCallback {
        private final String mName;
        /**
         * Each request creates a new listener, so mRewarded starts false every time and one
         * video's reward cannot carry into the next.
         */
        private boolean mRewarded = false;

        AdListener(String name) {
            mName = name;
        }

        void show(TTAd ad) {
            ad.show(MainActivity.this);
        }

        void onEnd(boolean rewarded) {
        }

        public void onError(int code, String message) {
            Log.e("LayaBox", mName + " ad failed to load: " + code + " " + message);
            // A failed load ends the flow like a close without reward, so the game's callback
            // still runs.
            onEnd(false);
        }

        public void onAdLoad(TTAd ad) {
            // The listener is attached before show, so callbacks that the ad fires while showing
            // reach onAdShow, onRewardVerify and onAdClose.
            ad.setInteractionListener(this);
            show(ad);
        }

        public void onAdShow() {
            Log.e("LayaBox", mName + " ad shows");
        }

        public void onRewardVerify(boolean rewardVerify) {
            mRewarded = rewardVerify;
        }

        public void onAdClose() {
            Log.e("LayaBox", mName + " ad closed");
            // For a rewarded video, onRewardVerify(true) sets mRewarded and this close then gives
            // onEnd(true); a close with no verify gives onEnd(false).
            onEnd(mRewarded);
        }
    }

    /** Tells the game whether the rewarded video earned its reward. */
    private class VideoAdListener extends AdListener {
        VideoAdListener(String name) {
            super(name);
        }

        @Override
        void onEnd(boolean rewarded) {
            // The boolean is joined into the script text, so the game runs
            // onAfterShowVideoAd(true) or onAfterShowVideoAd(false).
            ConchJNI.RunJS("JavaBridgeManager.onAfterShowVideoAd(" + rewarded + ")");
        }
    }

    /** Tells the game that the interstitial's ad flow ended. */
    private class InterstitialListener extends AdListener {
        InterstitialListener(String name) {
            super(name);
        }

        @Override
        void onEnd(boolean rewarded) {
            // This is sent for a close and for a failed load alike, and the argument is ignored.
            ConchJNI.RunJS("JavaBridgeManager.onAfterShowAd()");
        }
    }
}
