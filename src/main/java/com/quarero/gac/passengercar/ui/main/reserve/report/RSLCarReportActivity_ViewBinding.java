/*
 * Connects RSLCarReportActivity's view fields to the views in its layout and routes clicks from
 * five of them to the activity's onViewClicked. The constructor resolves each resource id inside a
 * source view, casting where the field needs a specific type. It also stores the clickable views
 * so their listeners can be removed later. unbind then nulls every field and detaches those
 * listeners. It works once per binding and throws on a second call, because the cleared target
 * field marks the binding as released.
 */
package com.quarero.gac.passengercar.ui.main.reserve.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.main.reserve.report.views.FaceAuthView;

public class RSLCarReportActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
     * bindings were already released.
     */
    private RSLCarReportActivity target;
    /**
     * These five views are kept only so unbind can remove the click listeners installed on them;
     * the next four fields hold the other click targets.
     */
    private View leftFrontView;
    private View rightFrontView;
    private View leftBehindView;
    private View rightBehindView;
    private View submitView;

    @UiThread
    public RSLCarReportActivity_ViewBinding(RSLCarReportActivity activity) {
        // Searches the whole window decor view, so the activity's content view must already be
        // set; any id that is not found makes the required-view lookup throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RSLCarReportActivity_ViewBinding(final RSLCarReportActivity target, View source) {
        this.target = target;

        target.ivLeftIcon = Utils
                .findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'",
                        ImageView.class);
        target.tvTitle = Utils
                .findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                        TextView.class);
        target.ivRightIcon = Utils
                .findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'",
                        ImageView.class);
        // Bound without a type check, so vLine is a plain View; indicator_1 and indicator_2 below
        // are handled the same way.
        target.vLine = Utils
                .findRequiredView(source, R.id.v_line,
                        "field 'vLine'");
        target.faceAuthView = Utils
                .findRequiredViewAsType(source, R.id.face_auth_view, "field 'faceAuthView'",
                        FaceAuthView.class);
        target.tvReportTips = Utils
                .findRequiredViewAsType(source, R.id.tv_report_tips, "field 'tvReportTips'",
                        TextView.class);
        target.llVehicleConditionReport = Utils
                .findRequiredViewAsType(source, R.id.ll_VehicleConditionReport,
                        "field 'llVehicleConditionReport'", LinearLayout.class);
        target.ivLeftFront = Utils
                .findRequiredViewAsType(source, R.id.iv_left_front, "field 'ivLeftFront'",
                        ImageView.class);
        target.ivRightFront = Utils
                .findRequiredViewAsType(source, R.id.iv_right_front, "field 'ivRightFront'",
                        ImageView.class);
        target.ivLeftBehind = Utils
                .findRequiredViewAsType(source, R.id.iv_left_behind, "field 'ivLeftBehind'",
                        ImageView.class);
        target.ivRightBehind = Utils
                .findRequiredViewAsType(source, R.id.iv_right_behind, "field 'ivRightBehind'",
                        ImageView.class);
        target.llStratchContainer = Utils
                .findRequiredViewAsType(source, R.id.ll_stratch_container,
                        "field 'llStratchContainer'", LinearLayout.class);
        target.tvStratchTitle = Utils
                .findRequiredViewAsType(source, R.id.tv_stratch_title, "field 'tvStratchTitle'",
                        TextView.class);
        target.rvStratch = Utils
                .findRequiredViewAsType(source, R.id.rv_stratch, "field 'rvStratch'",
                        RecyclerView.class);
        target.indicator_1 = Utils
                .findRequiredView(source, R.id.indicator_1,
                        "field 'indicator_1'");
        target.indicator_2 = Utils
                .findRequiredView(source, R.id.indicator_2,
                        "field 'indicator_2'");
        target.indicator_txt_1 = Utils
                .findRequiredViewAsType(source, R.id.indicator_txt_1, "field 'indicator_txt_1'",
                        TextView.class);
        target.indicator_txt_2 = Utils
                .findRequiredViewAsType(source, R.id.indicator_txt_2, "field 'indicator_txt_2'",
                        TextView.class);
        target.ll_tab =Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'",
                LinearLayout.class);
        // The submit button is looked up twice: here as a typed field, and again below as a click
        // target kept in submitView.
        target.btnEvaluationSubmit = Utils
                .findRequiredViewAsType(source, R.id.btn_evaluation_submit,
                        "field 'btnEvaluationSubmit'", TextView.class);
        target.nsvContent = Utils
                .findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'",
                        NestedScrollView.class);
        target.llEvaluateContainer = Utils
                .findRequiredViewAsType(source, R.id.ll_evaluate_container,
                        "field 'llEvaluateContainer'", LinearLayout.class);
        target.tvSurfaceEvaluateRed = Utils
                .findRequiredViewAsType(source, R.id.tv_surface_evaluate_red,
                        "field 'tvSurfaceEvaluateRed'", TextView.class);
        target.tvBackCarNotice = Utils
                .findRequiredViewAsType(source, R.id.tv_backcar_notice, "field 'tvBackCarNotice'",
                        TextView.class);
        target.rvEvaluate = Utils
                .findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'",
                        RecyclerView.class);
        target.llAheadBackReason = Utils
                .findRequiredViewAsType(source, R.id.ll_ahead_back_reason, "field 'llAheadBackReason'",
                        LinearLayout.class);
        target.rvAheadBackReason = Utils
                .findRequiredViewAsType(source, R.id.rv_ahead_back_reason, "field 'rvAheadBackReason'",
                        RecyclerView.class);
        // One local is reused for each of the five click targets; each view is copied into its own
        // field before its listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_left_front, "method 'onViewClicked'");
        leftFrontView = view;
        // DebouncingOnClickListener ignores further clicks from any debouncing listener until the
        // main thread has run once more, so a quick double tap, even across two of these views,
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five targets share this handler; the clicked view is passed so the activity
                // can tell them apart by id.
                target.onViewClicked(v);
            }
        });
        view = Utils
                .findRequiredView(source, R.id.ll_right_front, "method 'onViewClicked'");
        rightFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils
                .findRequiredView(source, R.id.ll_left_behind, "method 'onViewClicked'");
        leftBehindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils
                .findRequiredView(source, R.id.ll_right_behind, "method 'onViewClicked'");
        rightBehindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils
                .findRequiredView(source, R.id.btn_evaluation_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * CallSuper requires any subclass override to call this method, or its fields and listeners
     * stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        RSLCarReportActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later call to unbind throws, even if this one stops
        // partway through.
        this.target = null;

        // Nulling every bound field stops the activity from holding references to its views after
        // unbind.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.vLine = null;
        target.faceAuthView = null;
        target.tvReportTips = null;
        target.llVehicleConditionReport = null;
        target.ivLeftFront = null;
        target.ivRightFront = null;
        target.ivLeftBehind = null;
        target.ivRightBehind = null;
        target.llStratchContainer = null;
        target.tvStratchTitle = null;
        target.rvStratch = null;
        target.indicator_1 = null;
        target.indicator_2 = null;
        target.indicator_txt_1 = null;
        target.indicator_txt_2 = null;
        target.ll_tab = null;
        target.btnEvaluationSubmit = null;
        target.nsvContent = null;
        target.llEvaluateContainer = null;
        target.tvSurfaceEvaluateRed = null;
        target.tvBackCarNotice = null;
        target.rvEvaluate = null;
        target.llAheadBackReason = null;
        target.rvAheadBackReason = null;

        // The anonymous listeners capture target, so removing them breaks the link from each view
        // back to the activity before the field is dropped.
        leftFrontView.setOnClickListener(null);
        leftFrontView = null;
        rightFrontView.setOnClickListener(null);
        rightFrontView = null;
        leftBehindView.setOnClickListener(null);
        leftBehindView = null;
        rightBehindView.setOnClickListener(null);
        rightBehindView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
