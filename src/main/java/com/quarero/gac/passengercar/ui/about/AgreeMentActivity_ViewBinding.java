/*
 * Connects AgreeMentActivity's @BindView fields and its onViewClicked handler to views under a
 * root view, and undoes both in unbind. The back icon and the three entry rows are each bound to a
 * field and given a DebouncingOnClickListener that forwards to onViewClicked. Each of those views
 * is also held here so its listener can be removed later. findRequiredView fails when an id is
 * missing, so activity_agree_ment must contain all seven ids.
 */
package com.quarero.gac.passengercar.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class AgreeMentActivity_ViewBinding implements Unbinder {
    /**
     * target is set to null by unbind, and that null marks the bindings as cleared.
     */
    private AgreeMentActivity target;

    private View leftIconView;

    private View privacyRootView;

    private View serviceRootView;

    private View descriptionRootView;

    @UiThread
    public AgreeMentActivity_ViewBinding(AgreeMentActivity target) {
        // The root defaults to the window's decor view, so setContentView has to come before
        // binding, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreeMentActivity_ViewBinding(final AgreeMentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        // The same view object is cast for the field and given the click listener, so the field
        // and the handler always refer to the one row.
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views have no click handling and are only typed and stored.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        // All three entry rows forward to the same onViewClicked, which tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.privacy_root, "field 'mPrivacyRoot' and method 'onViewClicked'");
        target.mPrivacyRoot = Utils.castView(view, R.id.privacy_root, "field 'mPrivacyRoot'", RelativeLayout.class);
        privacyRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_root, "field 'mServiceRoot' and method 'onViewClicked'");
        target.mServiceRoot = Utils.castView(view, R.id.service_root, "field 'mServiceRoot'", RelativeLayout.class);
        serviceRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.description_root, "field 'mDescriptionRoot' and method 'onViewClicked'");
        target.mDescriptionRoot = Utils.castView(view, R.id.description_root, "field 'mDescriptionRoot'", RelativeLayout.class);
        descriptionRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreeMentActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field filled in the constructor is set back to null, so the activity drops its
        // view references.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.mPrivacyRoot = null;
        target.mServiceRoot = null;
        target.mDescriptionRoot = null;

        // Each listener is detached before its field is cleared, so the anonymous listeners no
        // longer reach the activity.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        privacyRootView.setOnClickListener(null);
        privacyRootView = null;
        serviceRootView.setOnClickListener(null);
        serviceRootView = null;
        descriptionRootView.setOnClickListener(null);
        descriptionRootView = null;
    }
}
