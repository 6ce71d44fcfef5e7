/*
 * Shows the splash layout and reports a screen view. After about one second on a background
 * thread, it opens RulesNativeActivity and finishes itself. If the activity is already finishing,
 * for example after Back, it opens nothing.
 */
package com.landeto.rulesapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class SplashScreen extends Activity {
	Handler mhandler;
	final String TAG = "Splash Screen";
	private Tracker mTracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		
		EasyTracker.getInstance(this).activityStart(this);
		mTracker = EasyTracker.getInstance(this);

		startApp();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		mTracker.set(Fields.SCREEN_NAME, TAG);
		mTracker.send(MapBuilder.createAppView().build());
	}

	void startApp() {
		Thread t = new Thread(new Runnable() {
			public void run() {

				try {

					// wait requires holding the monitor of the object it is called on, here the
					// Runnable, or it throws IllegalMonitorStateException. Nothing notifies it, so
					// the wait ends when the 1000 ms timeout runs out.
					synchronized (this) {
						wait(1000);
					}
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				if (isFinishing())
					return;
				Intent i = new Intent(SplashScreen.this,
						RulesNativeActivity.class);
				startActivity(i);
				finish();
			}
		});
		t.start();
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    // An enter animation of 0 gives the next screen no animation, while this one fades out
	    // with fade_out_1.
	    overridePendingTransition(0, R.anim.fade_out_1);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishing here makes the waiting thread see isFinishing and skip the launch.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
