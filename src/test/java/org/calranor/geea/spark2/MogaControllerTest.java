package org.calranor.geea.spark2;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.view.KeyEvent;

import com.bda.controller.Controller;
import com.ubisoft.carebearsmatch3.SparkActivity;

import org.calranor.geea.engine.Engine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MogaControllerTest {
	private Controller controller;
	private MogaController moga;

	@Before
	public void launchBelowApi21() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		Robolectric.buildActivity(SparkActivity.class).setup();
		moga = MogaController.instance;
		controller = Controller.getInstance(SparkActivity.thiz);
		Engine.calls.clear();
	}

	@Test
	public void keyPressSetsItsFlagAndReachesTheEngine() {
		controller.setProductVersion(1);
		controller.pressKey(KeyEvent.KEYCODE_BUTTON_A);

		assertEquals(MogaController.A, moga.GetButtonStates());
		// No connect has happened yet, so the button callback carries controller id 0.
		assertEquals(Arrays.asList("OnModified(0)"), Engine.calls);
	}

	@Test
	public void dpadIsMappedOnlyByProductVersion1AndReleaseClearsTheFlag() {
		controller.setProductVersion(1);
		controller.pressKey(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(MogaController.DPAD_UP, moga.GetButtonStates());
		controller.releaseKey(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(0, moga.GetButtonStates());

		// With product version 0 the D-pad key sets no flag; it still reaches MogaController, but
		// only as the raw value.
		controller.setProductVersion(0);
		controller.pressKey(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(0, moga.GetButtonStates());
		assertEquals(KeyEvent.KEYCODE_DPAD_UP, moga.GetRawButtonValue());
	}

	@Test
	public void sticksAndTriggersReadBack() {
		controller.moveLeftStick(0.25f, -0.5f);
		controller.moveRightStick(-1f, 1f);
		controller.moveTriggers(0.75f, 0.125f);

		assertEquals(0.25f, moga.GetLeftStickX(), 0f);
		assertEquals(-0.5f, moga.GetLeftStickY(), 0f);
		assertEquals(-1f, moga.GetRightStickX(), 0f);
		assertEquals(1f, moga.GetRightStickY(), 0f);
		assertEquals(0.75f, moga.GetLeftTrigger(), 0f);
		assertEquals(0.125f, moga.GetRightTrigger(), 0f);
	}

	@Test
	public void connectionChangesCarryTheControllerId() {
		controller.connect(3);
		// The state event stored id 3 before OnConnected, so the later button press reports
		// OnModified(3).
		assertEquals(3, moga.mControllerId);
		controller.pressKey(KeyEvent.KEYCODE_BUTTON_B);
		controller.disconnect(3);

		assertEquals(Arrays.asList("OnConnected(3)", "OnModified(3)", "OnDisconnected(3)"), Engine.calls);
	}
}
