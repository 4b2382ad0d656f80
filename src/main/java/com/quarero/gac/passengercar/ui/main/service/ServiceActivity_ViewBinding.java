/*
 * Binds ServiceActivity's fields to views in its layout and routes clicks on the back icon and
 * both call entries to the activity's onClick. The constructor finds each view, casts it where a
 * field needs a typed view, and keeps the clickable views so that unbind can later detach their
 * listeners and clear the activity's fields.
 */
package com.quarero.gac.passengercar.ui.main.service;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ServiceActivity_ViewBinding implements Unbinder {
    private ServiceActivity target;

    private View view2131296659;
    private View view2131296457;
    private View view2131296458;

    @UiThread
    public ServiceActivity_ViewBinding(ServiceActivity target) {
        // Uses the window's decor view as the search root, so it must run after the content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the view; the description string names the field and method
        // for that error.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        view2131296659 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.custommerservice_takephone1, "method 'onClick'");
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.custommerservice_takephone2, "method 'onClick'");
        view2131296458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceActivity target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296458.setOnClickListener(null);
        view2131296458 = null;
    }
}
