/*
 * A rewarded video here shows nothing: show, reward and close are reported in one posted task.
 */
package com.meta.android.mpg.cm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meta.android.mpg.cm.api.InitCallback;
import com.meta.android.mpg.cm.api.VideoAdCallback;

/**
 * Stand-in for the 233 ad SDK (not the real SDK): init accepts any non-empty app key, and a
 * rewarded video plays at once for any non-empty unit id.
 */
public class MetaAd {
    public static void init(Context context, String appKey, InitCallback callback) {
        callback.onInitialized(appKey == null || appKey.isEmpty() ? "verification failed" : "success");
    }

    public static void showVideoAd(String unitId, VideoAdCallback callback) {
        Log.i("MetaAd", "show video ad " + unitId);
        if (unitId == null || unitId.isEmpty()) {
            callback.onError(40004, "empty unit id");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShow();
            callback.onRewardVerify(true);
            callback.onAdClose();
        });
    }
}
