package com.landeto.rulesapp.helpers;

import android.util.Log;

import com.landeto.rulesapp.BuildConfig;

public class LogUtils {
	/**
	 * Logs at debug level in debug builds only.
	 */
	public static void LOGD(String tag, String message) {
		if (BuildConfig.DEBUG)
			Log.d(tag, message);
	}
}
