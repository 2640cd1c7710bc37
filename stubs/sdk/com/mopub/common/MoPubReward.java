/*
 * Stand-in for the MoPub ad SDK (an ad service, not rebuilt): the reward of a watched video.
 */
package com.mopub.common;

public final class MoPubReward {
    private final boolean mSuccessful;
    private final String mLabel;
    private final int mAmount;

    public MoPubReward(boolean successful, String label, int amount) {
        mSuccessful = successful;
        mLabel = label;
        mAmount = amount;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getAmount() {
        return mAmount;
    }
}
