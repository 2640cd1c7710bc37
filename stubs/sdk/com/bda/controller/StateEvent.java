/*
 * Stand-in for the MOGA controller SDK (a device, not rebuilt): a connection change of one
 * controller.
 */
package com.bda.controller;

public final class StateEvent {
	private final int mControllerId;
	private final boolean mConnected;

	StateEvent(int controllerId, boolean connected){
		mControllerId = controllerId;
		mConnected = connected;
	}

	public int getControllerId(){
		return mControllerId;
	}

	public boolean isConnected(){
		return mConnected;
	}
}
