/*
 * Fills the list row holder's image and text fields from an inflated row view, then clears them
 * again. The constructor looks up both views by id and type on the given source view. unbind nulls
 * both fields, and it can run only once per binding.
 */
package com.quarero.gac.passengercar.ui.trip.dailyrentdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class DailyOrderRentDetailDiscussAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. Null means unbind has already run.
   */
  private DailyOrderRentDetailDiscussAdapter.MyViewHolder target;

  @UiThread
  public DailyOrderRentDetailDiscussAdapter$MyViewHolder_ViewBinding(
      DailyOrderRentDetailDiscussAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that exception's message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyOrderRentDetailDiscussAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvContent = null;
  }
}
