/*
 * Stand-in for the MOGA controller SDK (a device, not rebuilt). One controller per process, taken
 * with getInstance. A caller plays it with connect, disconnect, pressKey, releaseKey, moveLeftStick,
 * moveRightStick, moveTriggers and setProductVersion; each event reaches the listener at once,
 * on the caller's thread, while the controller is initialized and resumed.
 */
package com.bda.controller;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

public final class Controller {
	private static Controller sInstance = null;

	private ControllerListener mListener = null;
	private boolean mInitialized = false;
	private boolean mResumed = false;
	private int mProductVersion = 0;
	private final float[] mAxes = new float[MotionEvent.AXIS_RTRIGGER + 1];

	public static Controller getInstance(Context context){
		if (sInstance == null){
			sInstance = new Controller();
		}
		return sInstance;
	}

	public void init(){
		mInitialized = true;
	}

	/** The handler is not used: events are delivered on the thread that plays the controller. */
	public void setListener(ControllerListener listener, Handler handler){
		mListener = listener;
	}

	public void onPause(){
		mResumed = false;
	}

	public void onResume(){
		mResumed = true;
	}

	/** Releases the controller: the next getInstance gives a new one. */
	public void exit(){
		mListener = null;
		mInitialized = false;
		mResumed = false;
		sInstance = null;
	}

	/** State 4 is the product version (0 or 1); any other state reads 0. */
	public int getState(int state){
		return state == 4 ? mProductVersion : 0;
	}

	public void setProductVersion(int productVersion){
		mProductVersion = productVersion;
	}

	public void connect(int controllerId){
		if (isDelivering()) mListener.onStateEvent(new StateEvent(controllerId, true));
	}

	public void disconnect(int controllerId){
		if (isDelivering()) mListener.onStateEvent(new StateEvent(controllerId, false));
	}

	public void pressKey(int keyCode){
		if (isDelivering()) mListener.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	public void releaseKey(int keyCode){
		if (isDelivering()) mListener.onKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	public void moveLeftStick(float x, float y){
		move(MotionEvent.AXIS_X, x, MotionEvent.AXIS_Y, y);
	}

	public void moveRightStick(float x, float y){
		move(MotionEvent.AXIS_Z, x, MotionEvent.AXIS_RZ, y);
	}

	public void moveTriggers(float left, float right){
		move(MotionEvent.AXIS_LTRIGGER, left, MotionEvent.AXIS_RTRIGGER, right);
	}

	private void move(int axis1, float value1, int axis2, float value2){
		mAxes[axis1] = value1;
		mAxes[axis2] = value2;
		if (isDelivering()) mListener.onMotionEvent(new MotionEvent(mAxes));
	}

	private boolean isDelivering(){
		return mInitialized && mResumed && mListener != null;
	}
}
