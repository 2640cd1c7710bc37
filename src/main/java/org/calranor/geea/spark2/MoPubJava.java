/*
 * Bridges native game code to the MoPub SDK for one interstitial ad and for rewarded videos.
 * Native code calls the Init, Load and Show methods, which post their SDK work to the UI thread of
 * SparkActivity.thiz. The SDK listeners set in the Init methods forward each ad event back through
 * the private native callbacks. The interstitial object and the rewarded video unit id are the
 * shared state, so an Init call must come before Load, and Load before Show, for an ad to appear.
 * After OnDestroyFromNative drops the interstitial, interstitial Show and Load only log a message.
 */
package org.calranor.geea.spark2;

import android.support.annotation.NonNull;
import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.ubisoft.carebearsmatch3.R;
import com.ubisoft.carebearsmatch3.SparkActivity;

import java.util.Set;

public class MoPubJava {

    private static String LOG_TAG = "_MoPub";
    /**
     * Created by InitMoPubInterstitial and set back to null by OnDestroyFromNative. Every read and
     * write of it happens inside a UI-thread Runnable, so Init, Load, Show and destroy act in the
     * order they were posted.
     */
    private MoPubInterstitial mMoPubInterstitial;
    /**
     * Written on the calling thread, not the UI thread. Load and Show copy it into a local when
     * they are called, so a later Init does not change a request already posted.
     */
    private String rewardedVideoUnitID;

    /**
     * Posted to the UI thread like the other calls, so a Show or Load posted before it runs first.
     * Clears the field after destroy, so later Show and Load calls log "not initialized" and do
     * not touch the destroyed ad.
     */
    public void OnDestroyFromNative() {
        SparkActivity.thiz.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMoPubInterstitial != null) {
                    mMoPubInterstitial.destroy();
                    mMoPubInterstitial = null;
                }
            }
        });
    }

    //Mopub native calls

    //InterstitialAds
    public void InitMoPubInterstitial(final String unitID) {
        SparkActivity.thiz.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null unit id selects the id from the app's mopubInterstitialUnitID string
                // resource; any other value is used as given.
                if (unitID == null)
                    mMoPubInterstitial = new MoPubInterstitial(SparkActivity.thiz,SparkActivity.thiz.getString(R.string.mopubInterstitialUnitID));
                else
                    mMoPubInterstitial = new MoPubInterstitial(SparkActivity.thiz, unitID);

                if(mMoPubInterstitial == null)
                    OnMopubDidFail();
                else mMoPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        OnInterstitialDidLoad();
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                        OnInterstitialDidFail();
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                        OnInterstitialDidAppear();
                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {
                        OnInterstitialDidClick();
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        OnInterstitialDidDisappear();
                    }
                });
            }
        });
    }

    //RewardedVideo
    public void InitMoPubRewardedVideo(final String unitID) {
        // Resolved at once on the calling thread, with the same null fallback to a string resource
        // as the interstitial. Load or Show called right after this therefore use the chosen id,
        // even before the posted SDK setup has run.
        if (unitID == null)
            rewardedVideoUnitID = SparkActivity.thiz.getString(R.string.mopubRewardedVideoUnitID);
        else rewardedVideoUnitID = unitID;

        SparkActivity.thiz.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MoPub.initializeRewardedVideo(SparkActivity.thiz );
                MoPub.onCreate(SparkActivity.thiz);

                // The listener is registered through a static MoPub call and ignores its adUnitId
                // arguments, so events for any unit id reach the same native callbacks.
                MoPub.setRewardedVideoListener(new MoPubRewardedVideoListener() {
                    @Override
                    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                        OnVideoAdDidLoad();
                    }

                    @Override
                    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                        OnVideoAdDidFail();
                    }

                    @Override
                    public void onRewardedVideoStarted(@NonNull String adUnitId) {
                        OnVideoAdDidAppear();
                    }

                    @Override
                    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                        OnVideoAdDidFailToPlay();
                    }

                    @Override
                    public void onRewardedVideoClosed(@NonNull String adUnitId) {
                        OnVideoAdDidDisappear();
                    }

                    @Override
                    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                        // Only a successful reward reaches native code, with its label and amount;
                        // an unsuccessful completion produces no callback at all.
                        if (reward.isSuccessful()) {
                            OnVideoAdShouldReward(reward.getLabel(), reward.getAmount());
                        }
                    }
                });
            }
        });
    }

    public void ShowMoPubInterstitial() {
        // Reported on the calling thread before the readiness check runs. Native code gets this
        // even when the ad is not loaded or the interstitial was never created, and in those cases
        // only a log line follows.
        OnInterstitialWillAppear();
        SparkActivity.thiz.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMoPubInterstitial != null) {
                    if (mMoPubInterstitial.isReady()) {
                        mMoPubInterstitial.show();
                    } else {
                        Log.w(LOG_TAG, "Ad is not loaded");
                    }

                } else {
                    Log.w(LOG_TAG, "MoPub is not initialized.");
                }
            }
        });
    }

    public void LoadMoPubInterstitial() {
        SparkActivity.thiz.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMoPubInterstitial != null) {
                    mMoPubInterstitial.load();
                } else {
                    Log.e(LOG_TAG, "MoPub is not initialized.");
                }
            }
        });
    }

    public void ShowMoPubRewardedVideo() {
        // As with the interstitial, this fires before the availability check, so it is sent even
        // when no video is ready and only a warning is logged.
        OnVideoAdWillAppear();
        final String adUnitId = rewardedVideoUnitID;
        SparkActivity.thiz.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The show request is made only for a unit that reports a loaded video; otherwise
                // the request is dropped with a warning.
                if (MoPub.hasRewardedVideo(adUnitId)) {
                    MoPub.showRewardedVideo(adUnitId);
                } else{
                    Log.w(LOG_TAG,"No rewarded video available");

                }
            }
        });
    }

    public void LoadMoPubRewardedVideo() {
        final String adUnitId = rewardedVideoUnitID;
        SparkActivity.thiz.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Load success or failure arrives later through the listener set in
                // InitMoPubRewardedVideo.
                MoPub.loadRewardedVideo(adUnitId);
            }
        });
    }

    //Callback

    //InterstitialAds
    private native void OnInterstitialDidLoad();

    private native void OnInterstitialDidFail();

    private native void OnInterstitialDidAppear();

    private native void OnInterstitialDidClick();

    private native void OnInterstitialDidDisappear();

    /**
     * Unlike the other interstitial callbacks, this one is called from ShowMoPubInterstitial on
     * the caller's thread, not from the SDK listener.
     */
    private native void OnInterstitialWillAppear();

    //RewardedVideo
    private native void OnVideoAdDidLoad();

    private native void OnVideoAdDidFail();

    private native void OnVideoAdWillAppear();

    private native void OnVideoAdDidAppear();

    private native void OnVideoAdDidFailToPlay();

    private native void OnVideoAdDidDisappear();

    /**
     * Receives the label and amount taken from a successful MoPubReward.
     */
    private native void OnVideoAdShouldReward(String label, int amount);

    //MopubRecoverError
    private native void OnMopubDidFail();
}
