/*
 * Stand-in for the MoPub ad SDK (an ad service, not rebuilt): rewarded videos. It serves a blank
 * video for any non-empty unit ID: load makes it available, show plays it through at once
 * (started, completed with a successful reward of REWARD_AMOUNT REWARD_LABEL, closed). A null or
 * empty unit ID fails to load.
 */
package com.mopub.common;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MoPub {
    public static final String REWARD_LABEL = "coins";
    public static final int REWARD_AMOUNT = 5;

    private static MoPubRewardedVideoListener sListener;
    private static final Set<String> sAvailable = new HashSet<String>();

    private MoPub() {
    }

    /** Starts afresh: no video is available. */
    public static void initializeRewardedVideo(Activity activity) {
        sAvailable.clear();
    }

    public static void onCreate(Activity activity) {
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            if (sListener != null) sListener.onRewardedVideoLoadFailure(String.valueOf(adUnitId), MoPubErrorCode.MISSING_AD_UNIT_ID);
            return;
        }
        sAvailable.add(adUnitId);
        if (sListener != null) sListener.onRewardedVideoLoadSuccess(adUnitId);
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return sAvailable.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!sAvailable.remove(adUnitId) || sListener == null) return;
        sListener.onRewardedVideoStarted(adUnitId);
        sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId),
                new MoPubReward(true, REWARD_LABEL, REWARD_AMOUNT));
        sListener.onRewardedVideoClosed(adUnitId);
    }
}
