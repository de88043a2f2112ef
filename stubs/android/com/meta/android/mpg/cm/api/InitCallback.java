/*
 * MetaAd.init here passes "success" or "verification failed".
 */
package com.meta.android.mpg.cm.api;

/** Stand-in for the 233 ad SDK's init callback (not the real SDK). */
public interface InitCallback {
    void onInitialized(String result);
}
