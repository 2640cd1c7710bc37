package org.calranor.geea.spark2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mopub.common.MoPub;
import com.ubisoft.carebearsmatch3.R;
import com.ubisoft.carebearsmatch3.SparkActivity;

import org.calranor.geea.engine.Engine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoPubJavaTest {
	private final MoPubJava moPub = new MoPubJava();

	@Before
	public void launch() {
		Robolectric.buildActivity(SparkActivity.class).setup();
		Engine.calls.clear();
	}

	private static List<String> log() {
		// Only the message text is compared, in logging order, not the log level.
		return ShadowLog.getLogsForTag("_MoPub").stream().map(item -> item.msg).toList();
	}

	@Test
	public void interstitialLoadsShowsAndCloses() {
		moPub.InitMoPubInterstitial(null);
		moPub.LoadMoPubInterstitial();
		moPub.ShowMoPubInterstitial();

		// DidLoad comes from load; WillAppear is sent before the ad is shown; Appear and Disappear
		// follow because the blank ad is dismissed as soon as it is shown.
		assertEquals(Arrays.asList("OnInterstitialDidLoad", "OnInterstitialWillAppear", "OnInterstitialDidAppear",
				"OnInterstitialDidDisappear"), Engine.calls);
	}

	@Test
	public void rewardedVideoLoadsPlaysRewardsAndCloses() {
		moPub.InitMoPubRewardedVideo(null);
		moPub.LoadMoPubRewardedVideo();
		moPub.ShowMoPubRewardedVideo();

		assertEquals(Arrays.asList("OnVideoAdDidLoad", "OnVideoAdWillAppear", "OnVideoAdDidAppear",
				"OnVideoAdShouldReward(" + MoPub.REWARD_LABEL + "," + MoPub.REWARD_AMOUNT + ")",
				"OnVideoAdDidDisappear"), Engine.calls);
	}

	@Test
	public void showBeforeLoadOnlySendsWillAppearAndWarns() {
		moPub.InitMoPubInterstitial(null);
		moPub.InitMoPubRewardedVideo(null);
		moPub.ShowMoPubInterstitial();
		moPub.ShowMoPubRewardedVideo();

		// WillAppear is still expected for both ads even though nothing is loaded; the two
		// warnings arrive in the order of the two show calls.
		assertEquals(Arrays.asList("OnInterstitialWillAppear", "OnVideoAdWillAppear"), Engine.calls);
		assertEquals(Arrays.asList("Ad is not loaded", "No rewarded video available"), log());
	}

	@Test
	public void interstitialAfterDestroyIsNotInitialized() {
		moPub.InitMoPubInterstitial(null);
		moPub.OnDestroyFromNative();
		moPub.LoadMoPubInterstitial();
		moPub.ShowMoPubInterstitial();

		assertEquals(Arrays.asList("OnInterstitialWillAppear"), Engine.calls);
		// After OnDestroyFromNative, load and show each log the same warning, yet show still sends
		// WillAppear.
		assertEquals(Arrays.asList("MoPub is not initialized.", "MoPub is not initialized."), log());
	}

	@Test
	public void emptyUnitIdFailsToLoad() {
		moPub.InitMoPubInterstitial("");
		moPub.InitMoPubRewardedVideo("");
		moPub.LoadMoPubInterstitial();
		moPub.LoadMoPubRewardedVideo();

		assertEquals(Arrays.asList("OnInterstitialDidFail", "OnVideoAdDidFail"), Engine.calls);
	}

	@Test
	public void givenUnitIdIsUsedAndNullFallsBackToTheResourceOne() {
		moPub.InitMoPubRewardedVideo("given-unit");
		moPub.LoadMoPubRewardedVideo();
		assertTrue(MoPub.hasRewardedVideo("given-unit"));

		moPub.InitMoPubRewardedVideo(null);
		moPub.LoadMoPubRewardedVideo();
		// Passing null picks the unit ID from the string resource, so the video becomes available
		// under that ID.
		assertTrue(MoPub.hasRewardedVideo(SparkActivity.thiz.getString(R.string.mopubRewardedVideoUnitID)));
	}
}
