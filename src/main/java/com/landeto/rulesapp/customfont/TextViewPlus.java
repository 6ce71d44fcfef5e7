/*
 * Each constructor applies the font at FONT through TypefaceProvider; setCustomFont can later put
 * another asset font on the same view.
 */
package com.landeto.rulesapp.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's font.
 */
public class TextViewPlus extends TextView {
	/**
	 * Path inside the assets folder; ButtonTextPlus uses it too.
	 */
	public static final String FONT = "fonts/montserrat_r.ttf";

	public TextViewPlus(Context context) {
		super(context);
		setCustomFont(context, FONT);
	}

	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustomFont(context, FONT);
	}

	public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCustomFont(context, FONT);
	}

	public void setCustomFont(Context context, String assetPath) {
		setTypeface(TypefaceProvider.getTypeFace(context, assetPath));
	}
}
