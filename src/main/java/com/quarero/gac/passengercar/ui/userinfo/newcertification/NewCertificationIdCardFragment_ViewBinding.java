/*
 * Wires NewCertificationIdCardFragment to its layout. The constructor finds each required view in
 * source, casts it and assigns it to the fragment's field. Four of those views, the two photo
 * areas, the date text and the submit button, get debouncing click listeners that call
 * onViewClicked. unbind reverses all of this once and throws if it is called again.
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

public class NewCertificationIdCardFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private NewCertificationIdCardFragment target;

    /**
     * Each field keeps one clickable view, so unbind can remove its listener after the fragment's
     * own fields have been nulled.
     */
    private View view7f090212;
    private View view7f09023a;
    private View view7f0903ed;
    private View view7f09005e;

    @UiThread
    public NewCertificationIdCardFragment_ViewBinding(final NewCertificationIdCardFragment target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the id is missing or of the wrong type; the quoted description
        // names the field in that error.
        target.ivFrontIdcard = Utils.findRequiredViewAsType(source, R.id.iv_front_idcard, "field 'ivFrontIdcard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_front_show, "field 'llFrontShow' and method 'onViewClicked'");
        target.llFrontShow = Utils.castView(view, R.id.ll_front_show, "field 'llFrontShow'", LinearLayout.class);
        view7f090212 = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivReverseIdcard = Utils.findRequiredViewAsType(source, R.id.iv_reverse_idcard, "field 'ivReverseIdcard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_reverse_show, "field 'llReverseShow' and method 'onViewClicked'");
        target.llReverseShow = Utils.castView(view, R.id.ll_reverse_show, "field 'llReverseShow'", LinearLayout.class);
        view7f09023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        // The layout id tv_date1 binds to the field tvDate, matching the case label in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_date1, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date1, "field 'tvDate'", TextView.class);
        view7f0903ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
        target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
        view7f09005e = view;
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
        NewCertificationIdCardFragment target = this.target;
        // Reading target into a local and nulling the field first makes a second call fail here
        // instead of doing the work twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFrontIdcard = null;
        target.llFrontShow = null;
        target.ivReverseIdcard = null;
        target.llReverseShow = null;
        target.tvName = null;
        target.tvIdcard = null;
        target.tvDate = null;
        target.btnCertificationSubmit = null;

        // Removing the listeners drops their references to the fragment, which each anonymous
        // listener holds through target.
        view7f090212.setOnClickListener(null);
        view7f090212 = null;
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f0903ed.setOnClickListener(null);
        view7f0903ed = null;
        view7f09005e.setOnClickListener(null);
        view7f09005e = null;
    }
}
