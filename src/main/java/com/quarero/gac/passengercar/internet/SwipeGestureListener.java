/*
 * Turns a fling into up or down swipe callbacks when the vertical travel between its start and end
 * events exceeds 40 pixels. Horizontal flings past the threshold are consumed without a callback,
 * and every other gesture callback is left unhandled.
 */
package com.quarero.gac.passengercar.internet;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 自定义手势监听器 - 简化版滑动处理
 */
public abstract class SwipeGestureListener implements GestureDetector.OnGestureListener {
    // 阈值常量
    protected static final float SWIPE_THRESHOLD = 40f;

    /**
     * 上滑回调
     */
    public abstract void onSwipeUp();

    /**
     * 下滑回调
     */
    public abstract void onSwipeDown();

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Vertical checks run first, so a diagonal fling moving more than 40 both ways counts as
     * vertical. Example: start y 500 and end y 420 give 80, which calls onSwipeUp. Velocities are
     * ignored.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 垂直滑动检测
        if (e1.getY() - e2.getY() > SWIPE_THRESHOLD) {
            onSwipeUp();
            return true;
        }

        if (e2.getY() - e1.getY() > SWIPE_THRESHOLD) {
            onSwipeDown();
            return true;
        }

        // 水平滑动检测
        if (e1.getX() - e2.getX() > SWIPE_THRESHOLD) {
            // 左滑处理
            return true;
        }

        if (e2.getX() - e1.getX() > SWIPE_THRESHOLD) {
            // 右滑处理
            return true;
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // 空实现
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // 空实现
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
