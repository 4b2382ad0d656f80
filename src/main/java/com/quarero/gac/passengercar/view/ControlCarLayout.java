package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the car-control panel. It keeps the hosting activity and, while the network is down,
 * takes the panel out of use.
 */
public class ControlCarLayout extends LinearLayout {

    private Activity activity;

    public ControlCarLayout(Context context) {
        super(context);
    }

    public ControlCarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * true marks the panel as offline: it is disabled until a later call with false.
     */
    public void setStatus(boolean offline) {
        setEnabled(!offline);
        setAlpha(offline ? 0.5f : 1f);
    }
}
