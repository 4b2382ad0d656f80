/*
 * Single-button dialog with this app's styling: black 17 title, grey 16 content, green right
 * button text, square corners and a bottom height of 1. As a LifecycleObserver it dismisses itself
 * on ON_DESTROY of whatever lifecycle it is registered with.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Color;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;

public class CommonDialog extends SingleButtonDialog implements LifecycleObserver {

    public CommonDialog(Context context) {
        super(context);
        titleTextColor = Color.parseColor("#000000");
        titleTextSize = 17.0F;
        contentTextColor = Color.parseColor("#FF888888");
        contentTextSize = 16.0F;
        leftButtonTextColor = Color.parseColor("#FF888888");
        rightButtonTextColor = Color.parseColor("#179B16");
        bottomStatusColor = Color.parseColor("#8a000000");
        setCornerRadius(0.0F);
        setBottomHeight(1);
    }

    /**
     * Runs only after the dialog is added to a Lifecycle with addObserver, and the isShowing check
     * skips dismiss when the dialog is not shown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void dissMiss() {
        if (isShowing())
            dismiss();
    }
}
