/*
 * Connects OrderTsOnWayPayFragment to its layout. The constructor looks up each view by id, stores
 * it in the fragment's field, and sends taps on five views to onViewClicked. unbind clears those
 * fields and listeners, so the fragment's onDestroyView must call it once, after the bind in
 * initView2.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class OrderTsOnWayPayFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws instead of clearing again.
     */
    private OrderTsOnWayPayFragment target;

    /**
     * The five clickable views are kept here so unbind can remove their listeners.
     */
    private View viewRoutedetailSheetEnter;
    private View viewPaySubmit;
    private View viewWallet;
    private View viewPayType;
    private View viewPackageTitle;

    @UiThread
    public OrderTsOnWayPayFragment_ViewBinding(final OrderTsOnWayPayFragment target, View source) {
        this.target = target;

        View view;
        // A required view that is missing from the layout makes the lookup fail with an exception
        // whose message uses the quoted description.
        target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
        target.tvTotalDurationMinute = Utils.findRequiredViewAsType(source, R.id.tv_total_duration_minute, "field 'tvTotalDurationMinute'", TextView.class);
        target.tvCopeWith = Utils.findRequiredViewAsType(source, R.id.tv_cope_with, "field 'tvCopeWith'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_routedetail_sheet_enter, "field 'tvRoutedetailSheetEnter' and method 'onViewClicked'");
        // The cast checks that the view really is a TextView before storing it in the fragment
        // field.
        target.tvRoutedetailSheetEnter = Utils.castView(view, R.id.tv_routedetail_sheet_enter, "field 'tvRoutedetailSheetEnter'", TextView.class);
        viewRoutedetailSheetEnter = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
        // been handled, and the tap that gets through is passed to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onViewClicked'");
        target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", Button.class);
        viewPaySubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
        target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
        viewWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_type, "field 'llPayType' and method 'onViewClicked'");
        target.llPayType = Utils.castView(view, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
        viewPayType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views from here on have no listener and are only stored for the fragment to update.
        target.llModelPackage = Utils.findRequiredViewAsType(source, R.id.ll_pay_by_package, "field 'llModelPackage'", LinearLayout.class);
        target.tvModelPackageName = Utils.findRequiredViewAsType(source, R.id.tv_pay_by_package_name, "field 'tvModelPackageName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPaidView = Utils.findRequiredViewAsType(source, R.id.tvPaidView, "field 'tvPaidView'", TextView.class);
        target.tvNoticeText = Utils.findRequiredViewAsType(source, R.id.tv_notice_text, "field 'tvNoticeText'", TextView.class);
        target.llyTimingView = Utils.findRequiredViewAsType(source, R.id.llyTimingView, "field 'llyTimingView'", LinearLayout.class);
        target.llyTimesView = Utils.findRequiredViewAsType(source, R.id.llyTimesView, "field 'llyTimesView'", LinearLayout.class);
        target.tvMobjeTitle = Utils.findRequiredViewAsType(source, R.id.tv_mobje_title, "field 'tvMobjeTitle'", TextView.class);
        target.tvMobjeUse = Utils.findRequiredViewAsType(source, R.id.tv_mobje_use, "field 'tvMobjeUse'", TextView.class);
        target.tvWaitPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_amount, "field 'tvWaitPayAmount'", TextView.class);
        // This title has no fragment field; it is looked up only to send its taps to
        // onViewClicked, where it opens the package dialog.
        viewPackageTitle = Utils.findRequiredView(source, R.id.tv_package_title, "method 'onViewClicked'");
        viewPackageTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTsOnWayPayFragment target = this.target;
        // Calling unbind twice is an error, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released after the view is destroyed, while the
        // fragment object is still alive.
        target.tvTotalDuration = null;
        target.tvTotalDurationMinute = null;
        target.tvCopeWith = null;
        target.tvRoutedetailSheetEnter = null;
        target.ivWallet = null;
        target.tvDistance = null;
        target.btnPaySubmit = null;
        target.tvPayName = null;
        target.llWallet = null;
        target.llPayType = null;
        target.llModelPackage = null;
        target.tvModelPackageName = null;
        target.tvTitle = null;
        target.tvPaidView = null;
        target.tvNoticeText = null;
        target.llyTimingView = null;
        target.llyTimesView = null;
        target.tvMobjeTitle = null;
        target.tvMobjeUse = null;
        target.tvWaitPayAmount = null;

        // Listeners are removed so the detached views no longer hold a reference to the fragment.
        viewRoutedetailSheetEnter.setOnClickListener(null);
        viewRoutedetailSheetEnter = null;
        viewPaySubmit.setOnClickListener(null);
        viewPaySubmit = null;
        viewWallet.setOnClickListener(null);
        viewWallet = null;
        viewPayType.setOnClickListener(null);
        viewPayType = null;
        viewPackageTitle.setOnClickListener(null);
        viewPackageTitle = null;
    }
}
