/*
 * Binds the views of the return-location confirmation screen into fields of
 * ConfirmReturnLocationActivity and sends clicks from five of them to the activity's
 * onViewClicked. The two-argument constructor looks up each id under a root view, casts it to the
 * field's widget type and throws if it is missing. Clickable views are also kept in this class's
 * own fields. unbind may run once: it clears the activity's fields, removes the five listeners,
 * and a second call throws.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ConfirmReturnLocationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so unbind uses its null state to detect a second
   * call.
   */
  private ConfirmReturnLocationActivity target;

  /**
   * Each clickable view is also held here, apart from the activity's field, so unbind can still
   * remove its listener after that field has been nulled.
   */
  private View viewIvLeftIcon;

  private View viewTvSkip;

  private View viewRlConfirmItem2;

  private View viewTvConfirmProtocol;

  private View viewBtnConfirm;

  @UiThread
  public ConfirmReturnLocationActivity_ViewBinding(ConfirmReturnLocationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmReturnLocationActivity_ViewBinding(final ConfirmReturnLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception that findRequiredView or castView
    // throws when the id is absent or the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // All five clickable views share the activity's single onViewClicked, so that method must tell
    // them apart by the clicked view's id; DebouncingOnClickListener sends the click through
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only fill a field, with no listener, are found and cast in one
    // findRequiredViewAsType call and are not kept in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llConfirmTags = Utils.findRequiredViewAsType(source, R.id.ll_confirm_return_location_tags, "field 'llConfirmTags'", LinearLayout.class);
    target.rvConfirm1 = Utils.findRequiredViewAsType(source, R.id.rv_confirm_return_location_item_1, "field 'rvConfirm1'", RecyclerView.class);
    target.rvConfirm2 = Utils.findRequiredViewAsType(source, R.id.rv_confirm_return_location_item_2, "field 'rvConfirm2'", RecyclerView.class);
    target.etConfirmItem1 = Utils.findRequiredViewAsType(source, R.id.et_confirm_return_location_item_1, "field 'etConfirmItem1'", EditText.class);
    target.etConfirmItem2 = Utils.findRequiredViewAsType(source, R.id.et_confirm_return_location_item_2, "field 'etConfirmItem2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_confirm_return_location_item2, "field 'rlConfirmItem2' and method 'onViewClicked'");
    target.rlConfirmItem2 = Utils.castView(view, R.id.rl_confirm_return_location_item2, "field 'rlConfirmItem2'", RelativeLayout.class);
    viewRlConfirmItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llConfirmItem2 = Utils.findRequiredViewAsType(source, R.id.ll_confirm_return_location_item2, "field 'llConfirmItem2'", LinearLayout.class);
    target.etConfirmItem2StopBill = Utils.findRequiredViewAsType(source, R.id.et_confirm_return_location_stopbill, "field 'etConfirmItem2StopBill'", EditText.class);
    target.ivConfirmItem2 = Utils.findRequiredViewAsType(source, R.id.iv_confirm_return_location_item2, "field 'ivConfirmItem2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_return_location_protocol, "field 'tvConfirmProtocol' and method 'onViewClicked'");
    target.tvConfirmProtocol = Utils.castView(view, R.id.tv_confirm_return_location_protocol, "field 'tvConfirmProtocol'", TextView.class);
    viewTvConfirmProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_return_location, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm_return_location, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmReturnLocationActivity target = this.target;
    // Reads target into a local and nulls the field before any other cleanup, so a repeated unbind
    // fails here instead of reaching the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code in the activity that touches
    // them after unbind gets a NullPointerException.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvSkip = null;
    target.llConfirmTags = null;
    target.rvConfirm1 = null;
    target.rvConfirm2 = null;
    target.etConfirmItem1 = null;
    target.etConfirmItem2 = null;
    target.rlConfirmItem2 = null;
    target.llConfirmItem2 = null;
    target.etConfirmItem2StopBill = null;
    target.ivConfirmItem2 = null;
    target.tvConfirmProtocol = null;
    target.btnConfirm = null;

    // The listeners hold the final target from the constructor, so detaching them through the
    // saved views drops those references to the activity.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewRlConfirmItem2.setOnClickListener(null);
    viewRlConfirmItem2 = null;
    viewTvConfirmProtocol.setOnClickListener(null);
    viewTvConfirmProtocol = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
