/*
 * MetaAd here calls onError synchronously.
 */
package com.meta.android.mpg.cm.api;

/** Stand-in for the 233 ad SDK's rewarded-video callback (not the real SDK). */
public interface VideoAdCallback {
    void onAdShow();

    void onRewardVerify(boolean rewardVerify);

    void onAdClose();

    void onError(int code, String message);
}
