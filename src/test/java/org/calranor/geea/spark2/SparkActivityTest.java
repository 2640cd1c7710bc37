/*
 * Robolectric tests of SparkActivity's lifecycle. They check that onCreate publishes thiz, and
 * that the MOGA controller exists only when SDK_INT is below 21 and then follows pause, resume and
 * destroy. Setup nulls the static MogaController.instance, so the null check sees only what the
 * current launch did.
 */
package org.calranor.geea.spark2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SparkActivityTest {

	@Before
	public void noController() {
		MogaController.instance = null;
		Engine.calls.clear();
	}

	@Test
	public void startSetsThizAndLeavesMogaOffFromApi21() {
		SparkActivity activity = Robolectric.buildActivity(SparkActivity.class).setup().get();

		assertSame(activity, SparkActivity.thiz);
		assertNull(MogaController.instance);
	}

	@Test
	public void belowApi21TheControllerFollowsTheActivity() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		ActivityController<SparkActivity> activity = Robolectric.buildActivity(SparkActivity.class).setup();
		Controller controller = Controller.getInstance(activity.get());
		controller.setProductVersion(1);

		activity.pause();
		controller.pressKey(KeyEvent.KEYCODE_BUTTON_A);
		assertEquals(0, MogaController.instance.GetButtonStates());

		activity.resume();
		controller.pressKey(KeyEvent.KEYCODE_BUTTON_A);
		assertEquals(MogaController.A, MogaController.instance.GetButtonStates());

		activity.pause().stop().destroy();
		assertNotSame(controller, Controller.getInstance(activity.get()));
	}
}
