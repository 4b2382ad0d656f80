/*
 * Connects FaceAuthView's child views to its fields, routes their clicks to onViewClicked, and can
 * later undo both. The constructor looks up each id under the source view and stores the checkbox
 * and text views in the target's fields. It keeps its own reference to every clicked view and
 * installs a DebouncingOnClickListener on each that forwards the clicked view. unbind then clears
 * the fields and, through those kept references, the listeners.
 */
package com.quarero.gac.passengercar.ui.main.reserve.report.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class FaceAuthView_ViewBinding implements Unbinder {
    private FaceAuthView target;

    private View cbAgreementView;
    private View tvConfirmView;
    private View tvCancelView;

    private View tvFaceAgreementView;

    @UiThread
    public FaceAuthView_ViewBinding(FaceAuthView target) {
        // The view itself serves as the lookup root, matching FaceAuthView inflating its layout
        // into itself.
        this(target, target);
    }

    @UiThread
    public FaceAuthView_ViewBinding(final FaceAuthView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cbAgreement, "field 'cbAgreement' and method 'onViewClicked'");
        target.cbAgreement = Utils.castView(view, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
        cbAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The agreement link is looked up only for its click listener; no field on the target
        // holds it, so this binding's own reference is the only way unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_face_agreement, "method 'onViewClicked'");
        tvFaceAgreementView = view;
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
        FaceAuthView t = this.target;
        // A second unbind finds target already null and throws, since target is cleared before
        // anything else.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.cbAgreement = null;
        t.tvConfirm = null;
        t.tvCancel = null;
        // Removing the listeners matters because each anonymous listener captures the target and
        // would keep it reachable through the child views.
        this.cbAgreementView.setOnClickListener(null);
        this.cbAgreementView = null;
        this.tvConfirmView.setOnClickListener(null);
        this.tvConfirmView = null;
        this.tvCancelView.setOnClickListener(null);
        this.tvCancelView = null;
        this.tvFaceAgreementView.setOnClickListener(null);
        this.tvFaceAgreementView = null;

    }

}
