/*
 * Wraps the Moga controller SDK as a singleton that native code reads for buttons, sticks and
 * triggers on devices below Android 5.0. Init creates the instance only on those versions, so
 * instance stays null on others. The setters store the latest input and notify native code through
 * OnModified, except for the trigger and controller id setters. The getters return the stored
 * values. Buttons are kept both as a bitmask of the constants below and as raw key code bits.
 */
package org.calranor.geea.spark2;

import android.os.Build;
import android.view.KeyEvent;

import com.bda.controller.Controller;
import com.ubisoft.carebearsmatch3.SparkActivity;

public class MogaController {
	public static MogaController instance = null;
	
	/**
	 * Each button constant is a distinct power of two, so pressed buttons combine with OR. For
	 * example, A and START held together give 2 | 1024 = 1026 in mButtonStates.
	 */
	public static final int X = 1; 
	public static final int A = 2;
	public static final int B = 4;
	public static final int Y = 8;
	
	public static final int L1 = 16;
	public static final int R1 = 32;
	public static final int L2 = 64;
	public static final int R2 = 128;
	public static final int L3 = 256;
	public static final int R3 = 512;
	
	public static final int START = 1024; 
	public static final int SELECT = 2048;
	public static final int BACK = 4096;
	public static final int DPAD_UP = 8192; 
	public static final int DPAD_DOWN = 16384; 
	public static final int DPAD_LEFT = 32768;
	public static final int DPAD_RIGHT = 65536;
	
	private Controller mController = null;
	private MogaControllerListener mListener = null;
	
	public int mControllerId = 0;
	public int mButtonStates = 0;
	public int mRawButtonValue = 0;

	public float mLeftStickX = 0.0f;
	public float mLeftStickY = 0.0f;
	public float mRightStickX = 0.0f;
	public float mRightStickY = 0.0f;
	public float mLeftTrigger= 0.0f;
	public float mRightTrigger= 0.0f;

	/**
	 * Private, so only Init builds it. When the SDK returns no controller, mController stays null
	 * and the lifecycle methods do nothing. OnResume is called at the end so the controller starts
	 * active without waiting for an activity resume.
	 */
	private MogaController(){
		// Get the Moga Controller instance
		mController = Controller.getInstance(SparkActivity.thiz);
		if (mController != null){
			mController.init();
			mListener = new MogaControllerListener();
			mController.setListener(mListener, null);
			OnResume();
		}
	}
	
	public static void Init(){
		// Only used below Android 5.0 (API 21)
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			instance = new MogaController();
		}
	}

	public void OnPause(){
		if (mController != null){
			mController.onPause();
			
		}
	}

	public void OnResume(){
		if (mController != null){
			mController.onResume();
		}
	}

	public void OnDestroy(){
		if (mController != null){
			mController.exit();
		}
	}
	
	//
	// Set value methods
	//
	
	public void SetButtonStates(int buttonStates){
		mButtonStates = buttonStates;
		OnModified(mControllerId);
	}
	
	/**
	 * Takes an Android key code. The raw value gets the key code's own bits, while mButtonStates
	 * gets the bit from ConvertButton. A key code with no mapping converts to 0, so both OR and
	 * AND-NOT leave mButtonStates unchanged, yet OnModified still fires.
	 */
	public void SetButton(int button, boolean state){
		if(state){
			mRawButtonValue |= button;
			mButtonStates |= ConvertButton(button);
		}
		else {
			mRawButtonValue &= ~button;
			mButtonStates &= ~ConvertButton(button);
		}
		OnModified(mControllerId);
	}
	
	public void SetRawButtonValue(int keyCode) {
		mRawButtonValue = keyCode;
		OnModified(mControllerId);
	}

	public void SetLeftStick(float x, float y){
		mLeftStickX = x;
		mLeftStickY = y;
		OnModified(mControllerId);
	}

	public void SetRightStick(float x, float y){
		mRightStickX = x;
		mRightStickY = y;
		OnModified(mControllerId);
	}
	
	/**
	 * Unlike the stick setters, neither trigger setter calls OnModified, so native code sees a new
	 * trigger value only on its next read.
	 */
	public void SetLeftTrigger(float value){
		mLeftTrigger = value;
	}
	
	public void SetRightTrigger(float value){
		mRightTrigger = value;
	}
	
	/**
	 * Sends no notification; it only sets the id passed with later OnModified calls.
	 */
	public void SetControllerId(int controllerId){
		mControllerId = controllerId;
	}
	
	public native void OnConnected(int controllerId);
	public native void OnDisconnected(int controllerId);
	private native void OnModified(int controllerId);
	
	public int GetButtonStates(){
		return mButtonStates;
	}
	
	public int GetRawButtonValue(){
		return mRawButtonValue;
	}
	
	public float GetLeftStickX(){
		return mLeftStickX;
	}

	public float GetLeftStickY(){
		return mLeftStickY;
	}

	public float GetRightStickX(){
		return mRightStickX;
	}

	public float GetRightStickY(){
		return mRightStickY;
	}
	
	public float GetLeftTrigger(){
		return mLeftTrigger;
	}
	
	public float GetRightTrigger(){
		return mRightTrigger;
	}

	/**
	 * Returns the SDK state at index 4, which ConvertButton uses to pick its key map.
	 */
	public int GetProductVersion(){
		return mController.getState(4); 
	}
	
	/**
	 * Maps an Android key code to one button bit according to GetProductVersion. Version 1 maps
	 * the face, shoulder, start, select, back and D-pad keys, and version 0 maps the same keys
	 * except the D-pad. Any other version, or an unmapped key, returns 0. For example,
	 * KEYCODE_DPAD_UP gives DPAD_UP (8192) on version 1 but 0 on version 0.
	 */
	private int ConvertButton(int keyCode){
		if(GetProductVersion() == 1){
			switch(keyCode){
				case KeyEvent.KEYCODE_BUTTON_X: return X;
				case KeyEvent.KEYCODE_BUTTON_A: return A;
				case KeyEvent.KEYCODE_BUTTON_B: return B;
				case KeyEvent.KEYCODE_BUTTON_Y: return Y;
				case KeyEvent.KEYCODE_BUTTON_L1: return L1;
				case KeyEvent.KEYCODE_BUTTON_R1: return R1;
				case KeyEvent.KEYCODE_BUTTON_L2: return L2;
				case KeyEvent.KEYCODE_BUTTON_R2: return R2;
				case KeyEvent.KEYCODE_BUTTON_START: return START;
				case KeyEvent.KEYCODE_BUTTON_SELECT: return SELECT;
				case KeyEvent.KEYCODE_BACK: return BACK;
				case KeyEvent.KEYCODE_DPAD_UP: return DPAD_UP;
				case KeyEvent.KEYCODE_DPAD_DOWN: return DPAD_DOWN;
				case KeyEvent.KEYCODE_DPAD_LEFT: return DPAD_LEFT;
				case KeyEvent.KEYCODE_DPAD_RIGHT: return DPAD_RIGHT;
			}
		}
		else if(GetProductVersion() == 0){
			switch(keyCode){
				case KeyEvent.KEYCODE_BUTTON_X: return X;
				case KeyEvent.KEYCODE_BUTTON_A: return A;
				case KeyEvent.KEYCODE_BUTTON_B: return B;
				case KeyEvent.KEYCODE_BUTTON_Y: return Y;
				case KeyEvent.KEYCODE_BUTTON_L1: return L1;
				case KeyEvent.KEYCODE_BUTTON_R1: return R1;
				case KeyEvent.KEYCODE_BUTTON_L2: return L2;
				case KeyEvent.KEYCODE_BUTTON_R2: return R2;
				case KeyEvent.KEYCODE_BUTTON_START: return START;
				case KeyEvent.KEYCODE_BUTTON_SELECT: return SELECT;
				case KeyEvent.KEYCODE_BACK: return BACK;
			}
		}
		return 0; 
	}
}
