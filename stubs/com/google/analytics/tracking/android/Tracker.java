/*
 * Stand-in for the Google Analytics v3 Tracker, which no registry serves. It sends nothing: a hit
 * is the fields set on the tracker plus the hit's own, written to the log.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
	private final Map<String, String> fields = new HashMap<String, String>();

	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(fields);
		hit.putAll(params);
		Log.d("Tracker", "hit " + hit);
	}
}
