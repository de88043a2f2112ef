package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's ad manager (not the real SDK). */
public class TTAdManager {
    public String getSDKVersion() {
        return "stand-in";
    }
}
