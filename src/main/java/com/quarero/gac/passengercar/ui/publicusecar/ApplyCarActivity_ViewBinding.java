/*
 * Binds the views of ApplyCarActivity's layout to the activity's fields, wires click handling, and
 * clears both again in unbind(), following Butter Knife's Unbinder contract. The two-argument
 * constructor finds each view by resource id under a root view, casts it to the field's type and
 * assigns it. Six of these views also get a DebouncingOnClickListener, and every one of them
 * forwards to the same target.onViewClicked(View), so the activity must branch on the clicked
 * view's id. Each clickable view is also kept in a private field here so that unbind() can detach
 * its listener, and unbind() may run only once per binding.
 */
package com.quarero.gac.passengercar.ui.publicusecar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

/**
 * 申请用车
 */

public class ApplyCarActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind(), which is how a second
     * unbind() is detected.
     */
    private ApplyCarActivity target;

    /**
     * Clickable views are stored here only so unbind() can remove their listeners; the target's
     * own fields are nulled separately.
     */
    private View leftIconView;
    private View rightTitleView;
    private View startTimeView;
    private View endTimeView;
    private View carTypeView;

    /**
     * Binds against the whole window by using the decor view as the lookup root, so the activity's
     * content view must already be set or the required lookups throw.
     */
    @UiThread
    public ApplyCarActivity_ViewBinding(ApplyCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id missing under source, or a view of the wrong class, makes Utils throw at once, so a
     * layout change that drops or retypes one of these ids breaks the screen at bind time rather
     * than later.
     */
    @UiThread
    public ApplyCarActivity_ViewBinding(final ApplyCarActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message if the lookup or the cast
        // fails.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        // Kept so unbind() can clear this listener.
        leftIconView = view;
        // Repeat clicks that arrive before the main thread has posted back are ignored, so a
        // double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Display-only views get no listener, so unbind() only has to null these fields.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);

        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

//         申请状态
        target.vApplyStatus1_2 = Utils.findRequiredView(source, R.id.v_page_1_2, "field 'vApplyStatus1_2'");
        // Like the view on the line above, these status views are bound as plain View with no
        // cast, so any view class in the layout is accepted for these ids.
        target.vApplyStatus1 = Utils.findRequiredView(source, R.id.v_page_1, "field 'vApplyStatus1'");
        target.vApplyStatus2_1 = Utils.findRequiredView(source, R.id.v_page_2_1, "field 'vApplyStatus2_1'");
        target.vApplyStatus2_2 = Utils.findRequiredView(source, R.id.v_page_2_2, "field 'vApplyStatus2_2'");
        target.vApplyStatus2 = Utils.findRequiredView(source, R.id.v_page_2, "field 'vApplyStatus2'");
        target.vApplyStatus3_1 = Utils.findRequiredView(source, R.id.v_page_3_1, "field 'vApplyStatus3_1'");

        target.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tv_page1, "field 'tvPage1'", TextView.class);
        target.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tv_page2, "field 'tvPage2'", TextView.class);
        target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tv_page3, "field 'tvPage3'", TextView.class);
        target.tvPage1_1 = Utils.findRequiredViewAsType(source, R.id.tv_page1_1, "field 'tvPage1_1'", TextView.class);
        target.tvPage2_2 = Utils.findRequiredViewAsType(source, R.id.tv_page2_2, "field 'tvPage2_2'", TextView.class);
        target.tvPage3_3 = Utils.findRequiredViewAsType(source, R.id.tv_page3_3, "field 'tvPage3_3'", TextView.class);
        target.rlPage4 = Utils.findRequiredViewAsType(source, R.id.rl_page4, "field 'rlPage4'", RelativeLayout.class);
        target.rlPage5 = Utils.findRequiredViewAsType(source, R.id.rl_page5, "field 'rlPage5'", RelativeLayout.class);

        target.tvApplyCar1 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_1, "field 'tvApplyCar1'", TextView.class);
        // The field name tvApplyCaR does not follow the tv_apply_car_2 id pattern, and the
        // activity must declare the field with exactly this spelling.
        target.tvApplyCaR = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_2, "field 'tvApplyCaR'", TextView.class);
        target.tvApplyCar3 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_3, "field 'tvApplyCar3'", TextView.class);
        target.tvApplyCar4 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_4, "field 'tvApplyCar4'", TextView.class);
        target.tvApplyCar5 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_5, "field 'tvApplyCar5'", TextView.class);
        target.tvApplyCar6 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_6, "field 'tvApplyCar6'", TextView.class);
        target.tvApplyCar7 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_7, "field 'tvApplyCar7'", TextView.class);
        // These three fields are EditText while the rest of this block is TextView; a layout that
        // swaps the widget class makes the typed lookup throw.
        target.etApplyCar8 = Utils.findRequiredViewAsType(source, R.id.et_apply_car_8, "field 'etApplyCar8'", EditText.class);
        target.etApplyCar9 = Utils.findRequiredViewAsType(source, R.id.et_apply_car_9, "field 'etApplyCar9'", EditText.class);
        target.etApplyCar10 = Utils.findRequiredViewAsType(source, R.id.et_apply_car_10, "field 'etApplyCar10'", EditText.class);
        target.tvApplyCar11 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_11, "field 'tvApplyCar11'", TextView.class);

        target.llApplyCarStep = Utils.findRequiredViewAsType(source, R.id.ll_apply_car_step, "field 'llApplyCarStep'", LinearLayout.class);
        target.llApplyUnderReview = Utils.findRequiredViewAsType(source, R.id.ll_apply_car_under_review, "field 'llApplyUnderReview'", LinearLayout.class);
        // The start time, end time and vehicle type rows are clickable and share onViewClicked
        // with the title bar views.
        view = Utils.findRequiredView(source, R.id.ll_apply_car_start_time, "field 'llApplyCarStartTime' and method 'onViewClicked'");
        target.llApplyCarStartTime = Utils.castView(view, R.id.ll_apply_car_start_time, "field 'llApplyCarStartTime'", LinearLayout.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_apply_car_end_time, "field 'llApplyCarEndTime' and method 'onViewClicked'");
        target.llApplyCarEndTime = Utils.castView(view, R.id.ll_apply_car_end_time, "field 'llApplyCarEndTime'", LinearLayout.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_apply_car_type, "field 'llApplyCarType' and method 'onViewClicked'");
        target.llApplyCarType = Utils.castView(view, R.id.ll_apply_car_type, "field 'llApplyCarType'", LinearLayout.class);
        carTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llApplyCarRefuse = Utils.findRequiredViewAsType(source, R.id.ll_apply_car_refuse, "field 'llApplyCarRefuse'", LinearLayout.class);
        target.vApplyCarLine = Utils.findRequiredView(source, R.id.v_apply_car_line, "field 'vApplyCarLine'");
        target.tvApplyCar12 = Utils.findRequiredViewAsType(source, R.id.tv_apply_car_12, "field 'tvApplyCar12'", TextView.class);

        // The field btnUseCar does not follow its id btn_new_use_car; its view is stored in
        // useCarView, which is declared after this constructor.
        view = Utils.findRequiredView(source, R.id.btn_new_use_car, "field 'btnUseCar' and method 'onViewClicked'");
        target.btnUseCar = Utils.castView(view, R.id.btn_new_use_car, "field 'btnUseCar'", Button.class);
        useCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    /**
     * This is an ordinary instance field even though it is declared below the constructor, and the
     * constructor assigns it before unbind() can read it.
     */
    private View useCarView;

    @Override
    @CallSuper
    public void unbind() {
        ApplyCarActivity target = this.target;
        // A second call fails here instead of silently succeeding, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that the guard above still holds even if a later step
        // throws.
        this.target = null;

        // Nulls every field the constructor set so the activity drops its view references; any
        // field added to the constructor must also be cleared here.
        target.ivLeftIcon = null;

        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;

        target.vApplyStatus1_2 = null;
        target.vApplyStatus1 = null;
        target.vApplyStatus2_1 = null;
        target.vApplyStatus2_2 = null;
        target.vApplyStatus2 = null;
        target.vApplyStatus3_1 = null;
        target.tvPage1 = null;
        target.tvPage2 = null;
        target.tvPage3 = null;
        target.tvPage1_1 = null;
        target.tvPage2_2 = null;
        target.tvPage3_3 = null;
        target.rlPage4 = null;
        target.rlPage5 = null;

        target.tvApplyCar1 = null;
        target.tvApplyCaR = null;
        target.tvApplyCar3 = null;
        target.tvApplyCar4 = null;
        target.tvApplyCar5 = null;
        target.tvApplyCar6 = null;
        target.tvApplyCar7 = null;
        target.etApplyCar8 = null;
        target.etApplyCar9 = null;
        target.etApplyCar10 = null;
        target.tvApplyCar11 = null;

        target.llApplyCarStep = null;
        target.llApplyUnderReview = null;
        target.llApplyCarStartTime = null;
        target.llApplyCarEndTime = null;
        target.llApplyCarType = null;
        target.llApplyCarRefuse = null;
        target.vApplyCarLine = null;
        target.tvApplyCar12 = null;

        target.btnUseCar = null;

        // Detaches each debounced listener, each of which holds the activity, and then drops the
        // stored view.
        leftIconView.setOnClickListener(null);
        leftIconView = null;

        rightTitleView.setOnClickListener(null);
        rightTitleView = null;

        startTimeView.setOnClickListener(null);
        startTimeView = null;

        endTimeView.setOnClickListener(null);
        endTimeView = null;

        carTypeView.setOnClickListener(null);
        carTypeView = null;

        useCarView.setOnClickListener(null);
        useCarView = null;


    }
}
