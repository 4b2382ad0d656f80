/*
 * Looks up SharedSeasonActivity's title-bar and content views by id and assigns them to its
 * fields. Only the back icon gets a DebouncingOnClickListener, which forwards to onViewClicked.
 * unbind reverses this once: it clears the target reference and every field, then detaches the
 * back icon's listener.
 */
package com.quarero.gac.passengercar.ui.main.sharedseason;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class SharedSeasonActivity_ViewBinding implements Unbinder {
    private SharedSeasonActivity target;

    private View leftIconView;

    @UiThread
    public SharedSeasonActivity_ViewBinding(SharedSeasonActivity target) {
        // For an activity the lookup root is the window's decor view, which holds the content set
        // by setContentView, so binding must follow that call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharedSeasonActivity_ViewBinding(final SharedSeasonActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These views have no click handler, so they are fetched by type directly and no reference
        // to them is kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.textView_skip = Utils.findRequiredViewAsType(source, R.id.textView_skip, "field 'textView_skip'", TextView.class);
        target.recyclerView_content = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerView_content'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SharedSeasonActivity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.ivLeftIcon = null;
        t.tvTitle = null;
        t.ivRightIcon = null;
        t.tvRightTitle = null;
        t.textView_skip = null;
        t.recyclerView_content = null;

        // The back icon is the only view with a listener here, hence the only one detached.
        this.leftIconView.setOnClickListener(null);
        this.leftIconView = null;
    }
}
