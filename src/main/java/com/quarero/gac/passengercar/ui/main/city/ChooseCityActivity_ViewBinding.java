/*
 * Binds the activity's views and click handlers by id and clears them on unbind. The constructor
 * finds each view in the given root, failing through Utils when a required id is absent, and
 * routes clicks on the back icon, current-city label and relocation button to onViewClicked
 * through debouncing listeners.
 */
package com.quarero.gac.passengercar.ui.main.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.suspension.indexbar.IndexBar;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the other two view
   * fields.
   */
  private View leftIconView;

  private View relocationView;

  private View presentCityView;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener ignores a click arriving before the previous one is reset, so two
    // quick taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.at_present_city, "field 'mAtPresentCity' and method 'onViewClicked'");
    target.mAtPresentCity = Utils.castView(view, R.id.at_present_city, "field 'mAtPresentCity'", TextView.class);
    presentCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relocation, "field 'mRelocation' and method 'onViewClicked'");
    target.mRelocation = Utils.castView(view, R.id.relocation, "field 'mRelocation'", TextView.class);
    relocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCityRv = Utils.findRequiredViewAsType(source, R.id.city_rv, "field 'mCityRv'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tv_sideBar_hint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    // target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity holds no references to the unbound views.
    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRightIcon = null;
    target.mAtPresentCity = null;
    target.mRelocation = null;
    target.mCityRv = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    presentCityView.setOnClickListener(null);
    presentCityView = null;
    relocationView.setOnClickListener(null);
    relocationView = null;
  }
}
