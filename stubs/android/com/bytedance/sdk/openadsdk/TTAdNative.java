/*
 * Loads here finish before the load method returns, calling the listener on the caller's thread,
 * whereas the SDK loads asynchronously.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Pangle ad SDK's ad loader (not the real SDK): a load with an empty code id
 * fails through the listener's onError; any other id loads a placeholder ad.
 */
public class TTAdNative {
    public interface AdListener {
        void onError(int code, String message);

        void onAdLoad(TTAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot slot, AdListener listener) { load("splash", slot, listener); }
    public void loadBannerExpressAd(AdSlot slot, AdListener listener) { load("banner", slot, listener); }
    public void loadInteractionExpressAd(AdSlot slot, AdListener listener) { load("express", slot, listener); }
    public void loadRewardVideoAd(AdSlot slot, AdListener listener) { load("reward video", slot, listener); }
    public void loadFullScreenVideoAd(AdSlot slot, AdListener listener) { load("full-screen video", slot, listener); }

    private void load(String kind, AdSlot slot, AdListener listener) {
        Log.i("TTAdNative", "load " + kind + " ad " + slot.codeId);
        if (slot.codeId == null || slot.codeId.isEmpty()) {
            listener.onError(40004, "empty code id");
        } else {
            listener.onAdLoad(new TTAd(context, kind));
        }
    }
}
