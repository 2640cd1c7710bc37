package com.ubisoft.carebearsmatch3;

import android.app.Activity;
import android.os.Bundle;

import org.calranor.geea.spark2.MogaController;

/**
 * The launcher activity. The bridges reach it through thiz, and it forwards the lifecycle to the
 * MOGA controller, which exists only below API 21.
 */
public class SparkActivity extends Activity {
	public static SparkActivity thiz = null;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		thiz = this;
		MogaController.Init();
	}

	@Override
	protected void onPause(){
		super.onPause();
		if (MogaController.instance != null){
			MogaController.instance.OnPause();
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		if (MogaController.instance != null){
			MogaController.instance.OnResume();
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		if (MogaController.instance != null){
			MogaController.instance.OnDestroy();
		}
	}
}
