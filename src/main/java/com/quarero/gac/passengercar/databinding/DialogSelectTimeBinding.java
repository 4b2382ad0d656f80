/*
 * Holds five views of the dialog_select_time layout as final fields, two of them of type
 * WheelView. It also provides static entry points that inflate the layout or bind an already
 * inflated root, each returning this abstract type. The three-argument and one-argument inflate
 * overloads delegate to the deprecated four-argument one, which hands the layout id to
 * ViewDataBinding.inflateInternal.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

/**
 * Binding for dialog_select_time: the views with ids that SelectDialog reads.
 */
public abstract class DialogSelectTimeBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View n;

  @NonNull
  public final android.widget.TextView o;

  @NonNull
  public final android.view.View p;

  @NonNull
  public final com.quarero.gac.passengercar.view.wheel.WheelView r;

  @NonNull
  public final com.quarero.gac.passengercar.view.wheel.WheelView s;

  /**
   * Only a subclass calls this constructor, supplying the located views in the order of these
   * parameters. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected DialogSelectTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View n,
      android.widget.TextView o,
      android.view.View p,
      com.quarero.gac.passengercar.view.wheel.WheelView r,
      com.quarero.gac.passengercar.view.wheel.WheelView s) {
    super(_bindingComponent, _root, _localFieldCount);
    this.n = n;
    this.o = o;
    this.p = p;
    this.r = r;
    this.s = s;
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSelectTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_time, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectTimeBinding bind(@NonNull View view) {
    // If the view was already bound, DataBindingUtil returns the existing binding rather than a
    // new one; otherwise the view should be the root of a dialog_select_time layout.
    return (DialogSelectTimeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_time);
  }
}
