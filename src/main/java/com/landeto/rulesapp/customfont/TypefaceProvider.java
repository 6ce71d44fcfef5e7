/*
 * Caches typefaces loaded from app assets in a static map keyed by asset path, so a path that
 * loaded once is served from memory afterwards.
 */
package com.landeto.rulesapp.customfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TypefaceProvider {
	private static final String TAG = "TypefaceProvider";
	private static Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

	public static Typeface getTypeFace(Context context, String assetPath) {
		Typeface retVal = typefaces.get(assetPath);
		if (retVal == null) {
			try {
				retVal = Typeface.createFromAsset(context.getAssets(),
						assetPath);
			} catch (Exception ex) {
				Log.e(TAG, "Could not load typeface: " + ex.getMessage());
			}
			// A failed load stores null, which the next lookup treats as a miss, so loading is
			// retried on each later call.
			typefaces.put(assetPath, retVal);
		}
		return retVal;
	}
}
