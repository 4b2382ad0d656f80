/*
 * Connects a CompanySearchRecyclerAdapter.ViewHolder to its row views. The constructor fills the
 * holder's name text, divider image and root layout from the inflated item, and unbind() clears
 * them again; unbind() may run only once.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CompanySearchRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanySearchRecyclerAdapter.ViewHolder target;

  @UiThread
  public CompanySearchRecyclerAdapter$ViewHolder_ViewBinding(
      CompanySearchRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and type. If one is missing or of another type,
    // binding stops with an exception whose message names the field in quotes, so the layout and
    // the field must change together.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.iv_company_item_line = Utils.findRequiredViewAsType(source, R.id.iv_company_item_line, "field 'iv_company_item_line'", ImageView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanySearchRecyclerAdapter.ViewHolder target = this.target;
    // Setting target to null before the fields are cleared makes a second unbind() throw instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop holding on to the row's views.
    target.tv_company_name = null;
    target.iv_company_item_line = null;
    target.mRoot = null;
  }
}
