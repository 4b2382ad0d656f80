/*
 * Links an ImageTwoAdapter.ViewHolder to its row view. The constructor finds the ivImage and
 * llyRoot views by id in source and stores them in the holder, and unbind nulls both fields and
 * the kept target.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ImageTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageTwoAdapter.ViewHolder target;

  @UiThread
  public ImageTwoAdapter$ViewHolder_ViewBinding(ImageTwoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.llyRoot = Utils.findRequiredViewAsType(source, R.id.llyRoot, "field 'llyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTwoAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeat unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.llyRoot = null;
  }
}
