/*
 * Binds seven views of OrderDetailsWebViewActivity to its fields through Butter Knife: the header,
 * the web container, the loading view and the error view. Construction looks up each id in the
 * source view and fails if a view is missing or has the wrong type. unbind clears the fields and
 * may run only once.
 */
package com.quarero.gac.passengercar.ui.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class OrderDetailsWebViewActivity_ViewBinding implements Unbinder {
    private OrderDetailsWebViewActivity target;

    @UiThread
    public OrderDetailsWebViewActivity_ViewBinding(OrderDetailsWebViewActivity target) {
        // Without an explicit source, lookups use the activity window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsWebViewActivity_ViewBinding(OrderDetailsWebViewActivity target, View source) {
        this.target = target;
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mLayout'", FrameLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailsWebViewActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once unbind has run.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.mLayout = null;
        target.llLoading = null;
        target.llError = null;
    }
}
