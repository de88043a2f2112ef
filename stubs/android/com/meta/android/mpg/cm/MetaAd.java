package com.meta.android.mpg.cm;

import android.content.Context;

import com.meta.android.mpg.cm.api.InitCallback;

/**
 * Stand-in for the 233 ad SDK (not the real SDK): init accepts any non-empty app key.
 */
public class MetaAd {
    public static void init(Context context, String appKey, InitCallback callback) {
        callback.onInitialized(appKey == null || appKey.isEmpty() ? "verification failed" : "success");
    }
}
