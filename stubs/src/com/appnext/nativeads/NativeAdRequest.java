/*
 * Stand-in for the Appnext ad SDK, which no reachable registry serves. It holds only the members
 * this app calls. No ad network is reached: every load reports through the caller's own error
 * callback that no ad is available, and nothing is ever loaded.
 */
package com.appnext.nativeads;

public class NativeAdRequest {
    public enum CachingPolicy { NOTHING, STATIC_ONLY, VIDEO_ONLY, ALL }

    public enum CreativeType { STATIC_ONLY, VIDEO_ONLY, ALL }

    public enum VideoLength { SHORT, LONG }

    public enum VideoQuality { LOW, HIGH }

    /**
     * These setters drop their value and return the request; the Appnext request keeps each
     * setting for loading.
     */
    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        return this;
    }
}
