/*
 * Stand-in for the MOGA controller SDK (a device, not rebuilt): the sticks and triggers as they
 * stand after a move, with the axis numbers of android.view.MotionEvent.
 */
package com.bda.controller;

public final class MotionEvent {
	public static final int AXIS_X = android.view.MotionEvent.AXIS_X;
	public static final int AXIS_Y = android.view.MotionEvent.AXIS_Y;
	public static final int AXIS_Z = android.view.MotionEvent.AXIS_Z;
	public static final int AXIS_RZ = android.view.MotionEvent.AXIS_RZ;
	public static final int AXIS_LTRIGGER = android.view.MotionEvent.AXIS_LTRIGGER;
	public static final int AXIS_RTRIGGER = android.view.MotionEvent.AXIS_RTRIGGER;

	private final float[] mAxes;

	MotionEvent(float[] axes){
		mAxes = axes.clone();
	}

	public float getAxisValue(int axis){
		return mAxes[axis];
	}
}
