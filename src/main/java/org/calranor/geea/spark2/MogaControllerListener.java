/*
 * Routes each MOGA SDK listener callback into the single MogaController.instance. Key events
 * become a button state that is down only for ACTION_DOWN, so every other action counts as a
 * release. Motion events rewrite both sticks and both triggers together. State events record the
 * controller id and then report a connect or a disconnect.
 */
package org.calranor.geea.spark2;

import android.view.KeyEvent;

import com.bda.controller.ControllerListener;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

/**
 * Set on the MOGA SDK's Controller by MogaController. Passes every controller event on to
 * MogaController.instance.
 */
public class MogaControllerListener implements ControllerListener {

	@Override
	public void onKeyEvent(KeyEvent event){
		MogaController.instance.SetButton(event.getKeyCode(), event.getAction() == KeyEvent.ACTION_DOWN);
	}

	@Override
	public void onMotionEvent(MotionEvent event){
		// Each motion event is read as a whole snapshot, so an axis that did not move is written
		// again with its current value.
		MogaController.instance.SetLeftStick(event.getAxisValue(MotionEvent.AXIS_X), event.getAxisValue(MotionEvent.AXIS_Y));
		MogaController.instance.SetRightStick(event.getAxisValue(MotionEvent.AXIS_Z), event.getAxisValue(MotionEvent.AXIS_RZ));
		MogaController.instance.SetLeftTrigger(event.getAxisValue(MotionEvent.AXIS_LTRIGGER));
		MogaController.instance.SetRightTrigger(event.getAxisValue(MotionEvent.AXIS_RTRIGGER));
	}

	@Override
	public void onStateEvent(StateEvent event){
		// The id is stored before the connect or disconnect callback, so that callback and later
		// button changes already see the new id.
		MogaController.instance.SetControllerId(event.getControllerId());
		if (event.isConnected()){
			MogaController.instance.OnConnected(event.getControllerId());
		}
		else {
			MogaController.instance.OnDisconnected(event.getControllerId());
		}
	}
}
