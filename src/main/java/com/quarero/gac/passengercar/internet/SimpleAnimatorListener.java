package com.quarero.gac.passengercar.internet;

import android.animation.Animator;

/**
 * An AnimatorListener that does nothing, so callers override only the callbacks they need.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
