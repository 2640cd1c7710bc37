/*
 * The start (mvn -B -q test-compile exec:exec): Android's part is Robolectric launching
 * SparkActivity; the engine's part, played by this stand-in, creates MoPubJava and inits, loads
 * and shows an interstitial and a rewarded video with the unit IDs in string resources. Engine
 * prints what reaches the engine's side.
 */
package org.calranor.geea.engine;

import static org.junit.Assert.assertTrue;

import com.ubisoft.carebearsmatch3.SparkActivity;

import org.calranor.geea.spark2.MoPubJava;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Robolectric.buildActivity(SparkActivity.class).setup();
        System.out.println("SparkActivity started: " + (SparkActivity.thiz != null));

        MoPubJava moPub = new MoPubJava();
        moPub.InitMoPubInterstitial(null);
        moPub.LoadMoPubInterstitial();
        moPub.ShowMoPubInterstitial();
        moPub.InitMoPubRewardedVideo(null);
        moPub.LoadMoPubRewardedVideo();
        moPub.ShowMoPubRewardedVideo();
        assertTrue(Engine.calls.contains("OnVideoAdDidDisappear"));
    }
}
