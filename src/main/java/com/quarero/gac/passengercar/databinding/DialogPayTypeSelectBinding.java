/*
 * Declares the five views of the dialog_pay_type_select layout as final fields and offers static
 * ways to inflate that layout or attach to an already inflated one, each returning this abstract
 * type. Every inflate overload ends in the four-argument one, which passes the layout id to
 * ViewDataBinding.inflateInternal. bind goes through ViewDataBinding.bind with the same layout id.
 * The constructor sets each field once, from views that a subclass has located.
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
 * Binding for dialog_pay_type_select: the views with ids that PayTypeDialog reads.
 */
public abstract class DialogPayTypeSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox alipayCheckBox;

  @NonNull
  public final android.widget.LinearLayout alipayLayout;

  @NonNull
  public final android.view.View submitButton;

  @NonNull
  public final android.widget.CheckBox wechatCheckBox;

  @NonNull
  public final android.widget.LinearLayout wechatLayout;

  protected DialogPayTypeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox alipayCheckBox,
      android.widget.LinearLayout alipayLayout,
      android.view.View submitButton,
      android.widget.CheckBox wechatCheckBox,
      android.widget.LinearLayout wechatLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayCheckBox = alipayCheckBox;
    this.alipayLayout = alipayLayout;
    this.submitButton = submitButton;
    this.wechatCheckBox = wechatCheckBox;
    this.wechatLayout = wechatLayout;
  }

  @NonNull
  public static DialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers without a custom component
    // can use this overload instead of the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogPayTypeSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pay_type_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated tree comes back detached, and
    // LayoutInflater does not apply the root element's layout_ attributes as layout params.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPayTypeSelectBinding bind(@NonNull View view) {
    return (DialogPayTypeSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_pay_type_select);
  }
}
