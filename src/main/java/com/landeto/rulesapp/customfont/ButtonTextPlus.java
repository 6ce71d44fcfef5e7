/*
 * Each constructor, whether the button is built in code or inflated from XML, takes its typeface
 * from TypefaceProvider for the path TextViewPlus.FONT, so buttons and text views share one font.
 */
package com.landeto.rulesapp.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button in the app's font.
 */
public class ButtonTextPlus extends Button {

	public ButtonTextPlus(Context context) {
		super(context);
		setTypeface(TypefaceProvider.getTypeFace(context, TextViewPlus.FONT));
	}

	public ButtonTextPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(TypefaceProvider.getTypeFace(context, TextViewPlus.FONT));
	}

	public ButtonTextPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(TypefaceProvider.getTypeFace(context, TextViewPlus.FONT));
	}
}
