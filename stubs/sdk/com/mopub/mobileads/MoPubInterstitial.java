/*
 * Stand-in for the MoPub ad SDK (an ad service, not rebuilt). It serves a blank ad for any
 * non-empty unit ID: load makes it ready, show reports it shown and, as the blank ad closes at
 * once, dismissed. A null or empty unit ID fails to load.
 */
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private boolean mReady;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        if (mAdUnitId == null || mAdUnitId.isEmpty()) {
            if (mListener != null) mListener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
            return;
        }
        mReady = true;
        if (mListener != null) mListener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) return;
        mReady = false;
        if (mListener != null) {
            mListener.onInterstitialShown(this);
            mListener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        mListener = null;
        mReady = false;
    }
}
