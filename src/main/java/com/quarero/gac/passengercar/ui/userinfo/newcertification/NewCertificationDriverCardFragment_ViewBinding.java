/*
 * Binds ten view fields of NewCertificationDriverCardFragment under its root view, and routes
 * clicks on six of them to onViewClicked. Clicks pass through DebouncingOnClickListener, which
 * drops clicks arriving in quick succession, so a double tap on submit calls onViewClicked once.
 * The clickable views are also kept in private fields so unbind can detach their listeners. unbind
 * nulls the fragment's fields and those references and, like the activity binding, can succeed
 * only once, because target is cleared first.
 */
package com.quarero.gac.passengercar.ui.userinfo.newcertification;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class NewCertificationDriverCardFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; null after unbind and used as the already-cleared guard.
     */
    private NewCertificationDriverCardFragment target;

    /**
     * Held only so unbind can remove the click listeners, which capture target and would otherwise
     * keep the fragment reachable from its views.
     */
    private View llFrontShowView;
    private View llReverseShowView;
    private View btnCertificationSubmitView;
    private View txtDate1View;
    private View txtDate2View;
    private View txtDate3View;

    /**
     * source is the fragment's root view, passed when the fragment binds in initView2.
     */
    @UiThread
    public NewCertificationDriverCardFragment_ViewBinding(final NewCertificationDriverCardFragment target,
            View source) {
        this.target = target;

        View view;
        target.ivFrontIdcard = Utils.findRequiredViewAsType(source, R.id.iv_front_idcard, "field 'ivFrontIdcard'", ImageView.class);
        // Found as a plain View first because the same view also receives a listener; the
        // description names both the field and the method, so a missing id is reported for both.
        view = Utils.findRequiredView(source, R.id.ll_front_show, "field 'llFrontShow' and method 'onViewClicked'");
        // castView throws, quoting the field, if the view under this id is not a LinearLayout.
        target.llFrontShow = Utils.castView(view, R.id.ll_front_show, "field 'llFrontShow'", LinearLayout.class);
        llFrontShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener hands the clicked view itself to the single onViewClicked, which
                // dispatches on its id.
                target.onViewClicked(clicked);
            }
        });
        target.ivReverseIdcard = Utils.findRequiredViewAsType(source, R.id.iv_reverse_idcard, "field 'ivReverseIdcard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_reverse_show, "field 'llReverseShow' and method 'onViewClicked'");
        target.llReverseShow = Utils.castView(view, R.id.ll_reverse_show, "field 'llReverseShow'", LinearLayout.class);
        llReverseShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
        target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
        btnCertificationSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only looked up, with no listener; text changes are observed by the fragment's own
        // TextWatcher.
        target.tvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_date1, "field 'txtDate1' and method 'onViewClicked'");
        target.txtDate1 = Utils.castView(view, R.id.txt_date1, "field 'txtDate1'", TextView.class);
        txtDate1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_date2, "field 'txtDate2' and method 'onViewClicked'");
        target.txtDate2 = Utils.castView(view, R.id.txt_date2, "field 'txtDate2'", TextView.class);
        txtDate2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_date3, "field 'txtDate3' and method 'onViewClicked'");
        target.txtDate3 = Utils.castView(view, R.id.txt_date3, "field 'txtDate3'", TextView.class);
        txtDate3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound last; the fragment's initView2 relies on it being set when it attaches the
        // watcher.
        target.tvLicenseName = Utils.findRequiredViewAsType(source, R.id.tv_license_name, "field 'tvLicenseName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCertificationDriverCardFragment target = this.target;
        // A second unbind throws here, so the fragment's onDestroyView must run its unbind only
        // once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's fields so they no longer point at the destroyed views.
        target.ivFrontIdcard = null;
        target.llFrontShow = null;
        target.ivReverseIdcard = null;
        target.llReverseShow = null;
        target.btnCertificationSubmit = null;
        target.tvLicenseNumber = null;
        target.txtDate1 = null;
        target.txtDate2 = null;
        target.txtDate3 = null;
        target.tvLicenseName = null;

        // Each listener is removed before the reference is dropped, so the views no longer lead
        // back to the fragment.
        llFrontShowView.setOnClickListener(null);
        llFrontShowView = null;
        llReverseShowView.setOnClickListener(null);
        llReverseShowView = null;
        btnCertificationSubmitView.setOnClickListener(null);
        btnCertificationSubmitView = null;
        txtDate1View.setOnClickListener(null);
        txtDate1View = null;
        txtDate2View.setOnClickListener(null);
        txtDate2View = null;
        txtDate3View.setOnClickListener(null);
        txtDate3View = null;
    }
}
