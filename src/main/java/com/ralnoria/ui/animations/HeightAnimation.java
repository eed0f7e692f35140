/*
 * Animates a view's height from its current value to a target by rewriting its layout params on
 * each frame. start() clears earlier state, returns without animating when there is no view, no
 * height change or zero speed, and otherwise records the start height and delta, sets the duration
 * and starts itself on the view.
 */
package com.ralnoria.ui.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation
    extends Animation
{
    private View mTargetView;
    private int mDeltaHeight;
    private int mStartHeight;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        //nothing to resize when no animation target was set
        if (mTargetView == null)
        {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = mTargetView.getLayoutParams();
        // With start 100 and target 300, at interpolatedTime 0.5 this gives 100 + 200 * 0.5 = 200.
        layoutParams.height = (int) (mStartHeight + mDeltaHeight * interpolatedTime);
        mTargetView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds()
    {
        return true;
    }

    public void start(View targetView, int targetHeight, float speed)
    {
        reset();
        mStartHeight = 0;
        mDeltaHeight = 0;
        mTargetView = null;
        if (targetView == null || targetView.getHeight() == targetHeight || speed == 0f)
        {
            return;
        }
        mTargetView = targetView;
        mStartHeight = targetView.getHeight();
        mDeltaHeight = targetHeight - targetView.getHeight();
        // Speed is in pixels per millisecond, so a delta of -200 at speed 0.5 gives a 400 ms
        // duration.
        setDuration((long) Math.abs(mDeltaHeight / speed));

        /*clear previously started animation*/
        mTargetView.clearAnimation();
        mTargetView.startAnimation(this);

    }

    public View getTargetView()
    {
        return mTargetView;
    }
}
