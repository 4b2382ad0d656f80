/*
 * Binds SettingActivity's views and clicks. The constructor looks up each required view by id in a
 * source view, which defaults to the window's decor view, and assigns it to the activity's field.
 * For the six clickable views, it also keeps the view and sends taps to
 * SettingActivity.onViewClicked through a DebouncingOnClickListener. unbind reverses all of this
 * once: it nulls the eleven bound fields, removes the six click listeners and drops the kept
 * views, and a second call throws IllegalStateException.
 */
package com.quarero.gac.passengercar.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private SettingActivity target;

  /**
   * This and the next five fields keep the clickable views, because unbind still needs them after
   * it has nulled the activity's fields.
   */
  private View viewLeftIcon;

  private View viewFaq;

  private View viewClause;

  private View viewTest;

  private View viewSystemSettings;

  private View viewPersonalizedAds;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the source, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method in that error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_faq, "field 'llFaq' and method 'onViewClicked'");
    target.llFaq = Utils.castView(view, R.id.ll_faq, "field 'llFaq'", LinearLayout.class);
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clause, "field 'llClause' and method 'onViewClicked'");
    target.llClause = Utils.castView(view, R.id.ll_clause, "field 'llClause'", LinearLayout.class);
    viewClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test, "field 'llTest' and method 'onViewClicked'");
    target.llTest = Utils.castView(view, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    viewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // swTest gets no click listener here; initViews attaches its checked-change listener.
    target.swTest = Utils.findRequiredViewAsType(source, R.id.sw_test, "field 'swTest'", Switch.class);
    view = Utils.findRequiredView(source, R.id.system_settings, "field 'mSystemSetting' and method 'onViewClicked'");
    target.mSystemSetting = Utils.castView(view, R.id.system_settings, "field 'mSystemSetting'", LinearLayout.class);
    viewSystemSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personalized_recommendation_ads, "field 'llPersonalizedRecommendationAds' and method 'onViewClicked'");
    target.llPersonalizedRecommendationAds = Utils.castView(view, R.id.ll_personalized_recommendation_ads, "field 'llPersonalizedRecommendationAds'", LinearLayout.class);
    viewPersonalizedAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swPersonalizedRecommendationAds = Utils.findRequiredViewAsType(source, R.id.sw_personalized_recommendation_ads, "field 'swPersonalizedRecommendationAds'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Makes unbind single-use: the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.llFaq = null;
    target.llClause = null;
    target.llTest = null;
    target.swTest = null;
    target.mSystemSetting = null;
    target.llPersonalizedRecommendationAds = null;
    target.swPersonalizedRecommendationAds = null;

    // Listeners are removed through the kept views, because the activity's view fields were
    // already set to null above.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewClause.setOnClickListener(null);
    viewClause = null;
    viewTest.setOnClickListener(null);
    viewTest = null;
    viewSystemSettings.setOnClickListener(null);
    viewSystemSettings = null;
    viewPersonalizedAds.setOnClickListener(null);
    viewPersonalizedAds = null;
  }
}
