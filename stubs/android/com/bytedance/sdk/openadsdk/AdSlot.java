/*
 * Keeps only the code id, unlike the SDK's AdSlot.
 */
package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's ad request (not the real SDK): it carries the code id. */
public class AdSlot {
    final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public AdSlot build() { return new AdSlot(codeId); }
    }
}
