/*
 * Connects CheckingActivity's fields and click handling to its layout. The constructor looks up
 * each required view by id, casts it and stores it on the target, and gives the skip, service and
 * submit views debounced click listeners that all call onViewClicked. It keeps those three views
 * so unbind can detach the listeners, then unbind clears every field it set and drops the target.
 */
package com.quarero.gac.passengercar.ui.main.checking;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CheckingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private CheckingActivity target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View viewFabService;
    private View viewTvSkip;
    private View viewTvSubmit;

    @UiThread
    public CheckingActivity_ViewBinding(CheckingActivity target) {
        // Binding against the window's decor view lets the lookups reach every view in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckingActivity_ViewBinding(final CheckingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an error naming this field and method when the id is missing, so
        // layout and fields must match.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        viewTvSkip = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable
        // it posts to the main thread re-enables them, so a quick double tap on submit or skip
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step, failing if the view is absent or of
        // another type.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.rbFacade1 = Utils.findRequiredViewAsType(source, R.id.rb_facade1, "field 'rbFacade1'", RadioButton.class);
        target.rbFacade2 = Utils.findRequiredViewAsType(source, R.id.rb_facade2, "field 'rbFacade2'", RadioButton.class);
        target.rbFacade3 = Utils.findRequiredViewAsType(source, R.id.rb_facade3, "field 'rbFacade3'", RadioButton.class);
        target.rbInside1 = Utils.findRequiredViewAsType(source, R.id.rb_inside1, "field 'rbInside1'", RadioButton.class);
        target.rbInside2 = Utils.findRequiredViewAsType(source, R.id.rb_inside2, "field 'rbInside2'", RadioButton.class);
        target.rbInside3 = Utils.findRequiredViewAsType(source, R.id.rb_inside3, "field 'rbInside3'", RadioButton.class);
        target.rbTyre1 = Utils.findRequiredViewAsType(source, R.id.rb_tyre1, "field 'rbTyre1'", RadioButton.class);
        target.rbTyre2 = Utils.findRequiredViewAsType(source, R.id.rb_tyre2, "field 'rbTyre2'", RadioButton.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", RecyclerView.class);
        target.gvPhotoHistory = Utils.findRequiredViewAsType(source, R.id.gv_photo_history, "field 'gvPhotoHistory'", RecyclerView.class);
        target.tvPhotoHistory = Utils.findRequiredViewAsType(source, R.id.tv_photo_history, "field 'tvPhotoHistory'", TextView.class);
        // fab_service has no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.fab_service, "method 'onViewClicked'");
        viewFabService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckingActivity target = this.target;
        // A second unbind fails fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSkip = null;
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.rbFacade1 = null;
        target.rbFacade2 = null;
        target.rbFacade3 = null;
        target.rbInside1 = null;
        target.rbInside2 = null;
        target.rbInside3 = null;
        target.rbTyre1 = null;
        target.rbTyre2 = null;
        target.gvPhoto = null;
        target.gvPhotoHistory = null;
        target.tvPhotoHistory = null;

        // Removing the listeners stops these views from routing clicks to the released activity.
        viewTvSkip.setOnClickListener(null);
        viewTvSkip = null;
        viewFabService.setOnClickListener(null);
        viewFabService = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
