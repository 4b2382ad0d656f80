/*
 * Binds the feedback screen's views from a root view to fields of the given activity. It wires the
 * left icon and the submit button to the activity's onViewClicked through debounced listeners.
 * Unbinding nulls those fields, removes both listeners and drops the activity. It may be done only
 * once.
 */
package com.quarero.gac.passengercar.ui.about.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private FeedbackActivity activity;
  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View leftIconView;
  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity activity) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity activity, View view) {
    this.activity = activity;
    // Each required lookup fails with its description string if the id is absent or the view has
    // the wrong type, so a layout change shows up at bind time.
    activity.gvPhoto = Utils.findRequiredViewAsType(view, R.id.gv_photo, "field 'gvPhoto'", RecyclerView.class);
    // The view is found once, then cast for the field and reused for the click listener, so one
    // lookup serves both.
    View view1 = Utils.findRequiredView(view, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    activity.ivLeftIcon = Utils.castView(view1, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view1;
    // The debouncing listener drops clicks that follow too soon after an accepted one, so a double
    // tap does not run onViewClicked twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.ivTitle = Utils.findRequiredViewAsType(view, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    activity.ivRightIcon = Utils.findRequiredViewAsType(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    activity.tvRightTitle = Utils.findRequiredViewAsType(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    activity.etTextarea = Utils.findRequiredViewAsType(view, R.id.et_textarea, "field 'etTextarea'", EditText.class);
    activity.etAddressOrMobile = Utils.findRequiredViewAsType(view, R.id.et_address_or_mobile, "field 'etAddressOrMobile'", TextView.class);
    activity.etName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etName'", EditText.class);
    activity.rpNumTv = Utils.findRequiredViewAsType(view, R.id.rp_num_tv, "field 'rpNumTv'", TextView.class);
    activity.rlTextarea = Utils.findRequiredViewAsType(view, R.id.rl_textarea, "field 'rlTextarea'", RelativeLayout.class);
    View view2 = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    activity.btnSubmit = Utils.castView(view2, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view2;
    // Submit shares the same click handler as the left icon; onViewClicked tells them apart by the
    // view passed in.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvtips = Utils.findRequiredViewAsType(view, R.id.tvtips, "field 'tvtips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity feedbackActivity = activity;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (feedbackActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The activity reference is cleared before the fields, so the state counts as unbound even if
    // a later step throws.
    this.activity = null;
    feedbackActivity.gvPhoto = null;
    feedbackActivity.ivLeftIcon = null;
    feedbackActivity.tvTitle = null;
    feedbackActivity.ivTitle = null;
    feedbackActivity.ivRightIcon = null;
    feedbackActivity.tvRightTitle = null;
    feedbackActivity.etTextarea = null;
    feedbackActivity.etAddressOrMobile = null;
    feedbackActivity.etName = null;
    feedbackActivity.rpNumTv = null;
    feedbackActivity.rlTextarea = null;
    feedbackActivity.btnSubmit = null;
    feedbackActivity.tvtips = null;
    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    leftIconView.setOnClickListener(null);
    this.leftIconView = null;
    submitView.setOnClickListener(null);
    this.submitView = null;
  }
}
