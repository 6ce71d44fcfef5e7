package com.landeto.rulesapp.helpers;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose page transition is chosen by TransitionEffect. Standard is the plain slide of
 * ViewPager itself.
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard
	}

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Standard, the only effect, is ViewPager's own slide, so there is nothing to change.
	 */
	public void setTransitionEffect(TransitionEffect effect) {
	}
}
