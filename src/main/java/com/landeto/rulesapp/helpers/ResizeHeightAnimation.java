/*
 * Animates a view's height from one pixel value to another over 200 ms by changing its layout
 * params on every frame.
 */
package com.landeto.rulesapp.helpers;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ResizeHeightAnimation extends Animation {
    private float mToHeight;
    private float mFromHeight;

    private View mView;

    public ResizeHeightAnimation(View v, int fromHeight, int toHeight) {
        mToHeight = toHeight;
        mFromHeight = fromHeight;
        mView = v;
        setDuration(200);

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: going from 100 to 300 at interpolatedTime 0.25 gives 200 × 0.25 +
        // 100 = 150.
        float height = (mToHeight - mFromHeight) * interpolatedTime + mFromHeight;
        // The view's layout params must be LinearLayout.LayoutParams, or this cast throws.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mView.getLayoutParams();
        p.height = (int) height;
        // The new height only takes effect once a layout pass runs.
        mView.requestLayout();
    }
}
