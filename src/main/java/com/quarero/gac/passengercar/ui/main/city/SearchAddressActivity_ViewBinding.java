/*
 * Connects SearchAddressActivity's annotated fields to views looked up by id, and routes clicks on
 * the back icon and the cancel text to its onClick. The constructor fills every field and keeps
 * references to the two clickable views; unbind reverses this by clearing the fields and removing
 * both click listeners. Binding must happen after the content view is set, since lookups search
 * the given root.
 */
package com.quarero.gac.passengercar.ui.main.city;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View viewTopBackIcon;

  private View viewTopCancelText;

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method for the error raised when the required view
    // is missing.
    view = Utils.findRequiredView(source, R.id.top_back_icon, "field 'topBackIcon' and method 'onClick'");
    target.topBackIcon = Utils.castView(view, R.id.top_back_icon, "field 'topBackIcon'", ImageView.class);
    viewTopBackIcon = view;
    // DebouncingOnClickListener passes clicks through doClick to the activity's onClick and
    // suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchAddressEdit = Utils.findRequiredViewAsType(source, R.id.search_address_edit, "field 'searchAddressEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_cancel_text, "field 'topCancelText' and method 'onClick'");
    target.topCancelText = Utils.castView(view, R.id.top_cancel_text, "field 'topCancelText'", TextView.class);
    viewTopCancelText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.searchHistoryRoot = Utils.findRequiredViewAsType(source, R.id.search_history_root, "field 'searchHistoryRoot'", LinearLayout.class);
    target.searchAddressRecycler = Utils.findRequiredViewAsType(source, R.id.search_address_recycler, "field 'searchAddressRecycler'", RecyclerView.class);
    target.noAddressData = Utils.findRequiredViewAsType(source, R.id.no_address_data, "field 'noAddressData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBackIcon = null;
    target.searchAddressEdit = null;
    target.topCancelText = null;
    target.flowLayout = null;
    target.searchHistoryRoot = null;
    target.searchAddressRecycler = null;
    target.noAddressData = null;

    // The saved view references let the listeners be removed after the activity's fields are
    // already null.
    viewTopBackIcon.setOnClickListener(null);
    viewTopBackIcon = null;
    viewTopCancelText.setOnClickListener(null);
    viewTopCancelText = null;
  }
}
