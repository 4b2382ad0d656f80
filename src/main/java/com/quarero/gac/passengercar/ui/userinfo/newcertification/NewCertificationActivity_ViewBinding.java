/*
 * Binds the eleven view fields of NewCertificationActivity to views looked up by id under a root
 * view, and nulls them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so the activity's content view must already be set or the lookups fail. Each
 * lookup throws, quoting the field description, if the id is missing or the view is of another
 * type. unbind can succeed only once, because it clears target first and a second call then hits
 * the null guard.
 */
package com.quarero.gac.passengercar.ui.userinfo.newcertification;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class NewCertificationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; a null value marks the bindings as already cleared.
     */
    private NewCertificationActivity target;

    @UiThread
    public NewCertificationActivity_ViewBinding(NewCertificationActivity target) {
        // Delegates with the decor view, which holds the activity's whole hierarchy including the
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCertificationActivity_ViewBinding(NewCertificationActivity target, View source) {
        this.target = target;

        // The quoted string appears in the exception message when R.id.iv_left_icon is absent or
        // not an ImageView, which identifies the failing field.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tv_page1, "field 'tvPage1'", TextView.class);
        target.tvPage11 = Utils.findRequiredViewAsType(source, R.id.tv_page1_1, "field 'tvPage11'", TextView.class);
        target.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tv_page2, "field 'tvPage2'", TextView.class);
        target.tvPage22 = Utils.findRequiredViewAsType(source, R.id.tv_page2_2, "field 'tvPage22'", TextView.class);
        target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tv_page3, "field 'tvPage3'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCertificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call throws instead of
        // silently running again.
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.tvPage1 = null;
        target.tvPage11 = null;
        target.tvPage2 = null;
        target.tvPage22 = null;
        target.tvPage3 = null;
        target.mFrameLayout = null;
    }
}
