/*
 * Wires HaveEvaluationActivity to its layout. The constructor looks up every required view under a
 * root view, casts it and stores it in the activity's matching field. It also attaches debouncing
 * click listeners to three views, all of which call onViewClicked. unbind reverses this by
 * clearing the activity's fields and removing the three listeners; it must be called at most once,
 * since a second call finds target null and throws.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.brivotro.lease.view.StarRatingView;

/**
 * The fields written here are package-private on the activity, which is why this class shares its
 * package.
 */
public class HaveEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private HaveEvaluationActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View viewIvLeftIcon;
    private View viewImageViewShare;
    private View viewDetailedLayoutBtn;

    @UiThread
    public HaveEvaluationActivity_ViewBinding(HaveEvaluationActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HaveEvaluationActivity_ViewBinding(final HaveEvaluationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView.
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        viewIvLeftIcon = view;
        // The debouncing listener drops clicks that arrive before the main thread has re-enabled
        // clicking after an earlier one, then forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining fields use findRequiredViewAsType, which does the lookup and the type
        // check in one call and fails the same way when a view is missing.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.money_text_id, "field 'mMoneyText'", TextView.class);
        target.mRentAddressText = Utils.findRequiredViewAsType(source, R.id.rent_address_text, "field 'mRentAddressText'", TextView.class);
        target.mReturnAddressText = Utils.findRequiredViewAsType(source, R.id.return_address_text, "field 'mReturnAddressText'", TextView.class);
        target.mAppSoft = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_soft, "field 'mAppSoft'", StarRatingView.class);
        target.mCarSoft = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_car, "field 'mCarSoft'", StarRatingView.class);
        target.mDriveSoft = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_drive, "field 'mDriveSoft'", StarRatingView.class);
        target.mHigh = Utils.findRequiredViewAsType(source, R.id.high_text, "field 'mHigh'", TextView.class);
        target.car_text = Utils.findRequiredViewAsType(source, R.id.car_text, "field 'car_text'", TextView.class);
        target.do_not_text = Utils.findRequiredViewAsType(source, R.id.do_not_text, "field 'do_not_text'", TextView.class);
        target.soft_text = Utils.findRequiredViewAsType(source, R.id.soft_text, "field 'soft_text'", TextView.class);
        target.ordinary_text = Utils.findRequiredViewAsType(source, R.id.ordinary_text, "field 'ordinary_text'", TextView.class);
        target.dirty_text = Utils.findRequiredViewAsType(source, R.id.dirty_text, "field 'dirty_text'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content_edit_text, "field 'mContent'", EditText.class);
        target.mPrctureOne = Utils.findRequiredViewAsType(source, R.id.picture_one_img, "field 'mPrctureOne'", ImageView.class);
        target.mPrctureTwo = Utils.findRequiredViewAsType(source, R.id.picture_two_img, "field 'mPrctureTwo'", ImageView.class);
        target.mPrctureThree = Utils.findRequiredViewAsType(source, R.id.picture_three_img, "field 'mPrctureThree'", ImageView.class);
        target.mPrctureFour = Utils.findRequiredViewAsType(source, R.id.picture_four_img, "field 'mPrctureFour'", ImageView.class);
        target.mPrctureOneLayout = Utils.findRequiredViewAsType(source, R.id.picture_one_layout, "field 'mPrctureOneLayout'", RelativeLayout.class);
        target.mPrctureTwoLayout = Utils.findRequiredViewAsType(source, R.id.picture_two_layout, "field 'mPrctureTwoLayout'", RelativeLayout.class);
        target.mPrctureThreeLayout = Utils.findRequiredViewAsType(source, R.id.picture_three_layout, "field 'mPrctureThreeLayout'", RelativeLayout.class);
        target.mPrctureFourLayout = Utils.findRequiredViewAsType(source, R.id.picture_four_layout, "field 'mPrctureFourLayout'", RelativeLayout.class);
        // Like the back icon, the share icon is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.imageView_share, "field 'imageView_share' and method 'onViewClicked'");
        target.imageView_share = Utils.castView(view, R.id.imageView_share, "field 'imageView_share'", ImageView.class);
        viewImageViewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The details button has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.detailed_layout_btn, "method 'onViewClicked'");
        viewDetailedLayoutBtn = view;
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
        HaveEvaluationActivity target = this.target;
        // A second unbind throws instead of clearing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so the guard above trips on any later call.
        this.target = null;

        // Each bound field on the activity is set to null, so the views are no longer referenced
        // after unbinding.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.mMoneyText = null;
        target.mRentAddressText = null;
        target.mReturnAddressText = null;
        target.mAppSoft = null;
        target.mCarSoft = null;
        target.mDriveSoft = null;
        target.mHigh = null;
        target.car_text = null;
        target.do_not_text = null;
        target.soft_text = null;
        target.ordinary_text = null;
        target.dirty_text = null;
        target.mContent = null;
        target.mPrctureOne = null;
        target.mPrctureTwo = null;
        target.mPrctureThree = null;
        target.mPrctureFour = null;
        target.mPrctureOneLayout = null;
        target.mPrctureTwoLayout = null;
        target.mPrctureThreeLayout = null;
        target.mPrctureFourLayout = null;
        target.imageView_share = null;

        // Listeners are detached before the stored views are dropped, so the views no longer call
        // back into the activity.
        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
        viewImageViewShare.setOnClickListener(null);
        viewImageViewShare = null;
        viewDetailedLayoutBtn.setOnClickListener(null);
        viewDetailedLayoutBtn = null;
    }
}
