/*
 * Stand-in for the game's native engine: the native callbacks of MoPubJava, recorded by Engine.
 */
package org.calranor.geea.engine;

import org.calranor.geea.spark2.MoPubJava;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric each listed MoPubJava callback runs this body instead of its own, so it only
 * records its name, and OnVideoAdShouldReward also its label and amount, in Engine.
 */
@Implements(MoPubJava.class)
public class ShadowMoPubJava {
    @Implementation protected void OnInterstitialDidLoad() { Engine.receive("OnInterstitialDidLoad"); }
    @Implementation protected void OnInterstitialDidFail() { Engine.receive("OnInterstitialDidFail"); }
    @Implementation protected void OnInterstitialDidAppear() { Engine.receive("OnInterstitialDidAppear"); }
    @Implementation protected void OnInterstitialDidClick() { Engine.receive("OnInterstitialDidClick"); }
    @Implementation protected void OnInterstitialDidDisappear() { Engine.receive("OnInterstitialDidDisappear"); }
    @Implementation protected void OnInterstitialWillAppear() { Engine.receive("OnInterstitialWillAppear"); }
    @Implementation protected void OnVideoAdDidLoad() { Engine.receive("OnVideoAdDidLoad"); }
    @Implementation protected void OnVideoAdDidFail() { Engine.receive("OnVideoAdDidFail"); }
    @Implementation protected void OnVideoAdWillAppear() { Engine.receive("OnVideoAdWillAppear"); }
    @Implementation protected void OnVideoAdDidAppear() { Engine.receive("OnVideoAdDidAppear"); }
    @Implementation protected void OnVideoAdDidFailToPlay() { Engine.receive("OnVideoAdDidFailToPlay"); }
    @Implementation protected void OnVideoAdDidDisappear() { Engine.receive("OnVideoAdDidDisappear"); }
    @Implementation protected void OnVideoAdShouldReward(String label, int amount) {
        Engine.receive("OnVideoAdShouldReward(" + label + "," + amount + ")");
    }
    @Implementation protected void OnMopubDidFail() { Engine.receive("OnMopubDidFail"); }
}
