/*
 * Stand-in for the MOGA controller SDK (a device, not rebuilt): the listener that the Controller
 * stand-in calls. Key events are Android's own KeyEvent.
 */
package com.bda.controller;

import android.view.KeyEvent;

public interface ControllerListener {
	void onKeyEvent(KeyEvent event);

	void onMotionEvent(MotionEvent event);

	void onStateEvent(StateEvent event);
}
