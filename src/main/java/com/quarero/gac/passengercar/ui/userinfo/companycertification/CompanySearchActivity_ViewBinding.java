/*
 * Binds CompanySearchActivity's annotated fields to the views of its layout and wires the back
 * icon and the right title to onViewClicked. The constructor requires each id to exist with the
 * declared type. unbind may run only once; it clears the fields and both listeners so the views
 * stop referencing the activity.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class CompanySearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; once it is null, the binding counts as spent.
   */
  private CompanySearchActivity target;

  private View viewIvLeftIcon;

  private View viewTvRightTitle;

  @UiThread
  public CompanySearchActivity_ViewBinding(CompanySearchActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanySearchActivity_ViewBinding(final CompanySearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The right title gets its click listener even while hidden, because the activity, not this
    // binding, controls its visibility.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanySearchActivity target = this.target;
    // Fails on a second call instead of clearing fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.etSearch = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;
    target.mEnptyView = null;
    target.llDataView = null;

    // Detaching the listeners removes the last links from these views back to the activity.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
  }
}
