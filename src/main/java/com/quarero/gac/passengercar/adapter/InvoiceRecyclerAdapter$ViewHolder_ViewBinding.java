/*
 * Connects each view field of the invoice list's row holder to its widget in the row layout when
 * constructed, and later releases them. The constructor looks each id up under the given root view
 * and assigns it with its expected type. unbind must come after construction and may be called
 * only once, since it clears the target and then nulls every field it had set.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.MarqueTextView;

public class InvoiceRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private InvoiceRecyclerAdapter.ViewHolder target;

  @UiThread
  public InvoiceRecyclerAdapter$ViewHolder_ViewBinding(InvoiceRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view is
    // not of the given class; the quoted field text is used in that error message.
    target.itemRoutelistviewTime = Utils.findRequiredViewAsType(source, R.id.item_routelistview_time, "field 'itemRoutelistviewTime'", TextView.class);
    target.itemRoutelistviewComments = Utils.findRequiredViewAsType(source, R.id.item_routelistview_comments, "field 'itemRoutelistviewComments'", TextView.class);
    target.itemReturncardAddress = Utils.findRequiredViewAsType(source, R.id.item_returncard_address, "field 'itemReturncardAddress'", MarqueTextView.class);
    target.itemRoutelistviewCarplace = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carplace, "field 'itemRoutelistviewCarplace'", MarqueTextView.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
    target.llShowPic = Utils.findRequiredViewAsType(source, R.id.ll_show_pic, "field 'llShowPic'", LinearLayout.class);
    target.itemRouteListviewStatusofRule = Utils.findRequiredViewAsType(source, R.id.item_routelistview_status_of_rule, "field 'itemRouteListviewStatusofRule'", TextView.class);
    target.imageView_red = Utils.findRequiredViewAsType(source, R.id.imageView_red, "field 'imageView_red'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the check above.
    this.target = null;

    target.itemRoutelistviewTime = null;
    target.itemRoutelistviewComments = null;
    target.itemReturncardAddress = null;
    target.itemRoutelistviewCarplace = null;
    target.cb_select = null;
    target.mRoot = null;
    target.llShowPic = null;
    target.itemRouteListviewStatusofRule = null;
    target.imageView_red = null;
  }
}
