/*
 * Subclasses the platform GestureDetector without changing its behaviour. Each of the five
 * constructors hands its arguments unchanged to the matching super constructor, and the class adds
 * only a protected distance constant for subclasses.
 */
package com.quarero.gac.passengercar.internet;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;

/**
 * 自定义手势检测器
 */
public class CustomGestureDetector extends GestureDetector  {
    protected static final float FLING_MIN_DISTANCE = 30f;

    public CustomGestureDetector(Context context,
                                 OnGestureListener listener, Handler handler) {
        super(context, listener, handler);
    }

    public CustomGestureDetector(Context context,
                                 OnGestureListener listener, Handler handler,
                                 boolean unused) {
        super(context, listener, handler, unused);
    }

    public CustomGestureDetector(Context context,
                                 OnGestureListener listener) {
        super(context, listener);
    }

    /**
     * The constructors without a Context reach GestureDetector's deprecated forms, which the
     * platform replaces with the Context-taking ones.
     */
    public CustomGestureDetector(OnGestureListener listener,
                                 Handler handler) {
        super(listener, handler);
    }

    public CustomGestureDetector(OnGestureListener listener) {
        super(listener);
    }
}
