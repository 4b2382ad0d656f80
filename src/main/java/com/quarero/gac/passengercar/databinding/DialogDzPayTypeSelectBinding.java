/*
 * Holds the submit button, the two CheckBoxes and the two LinearLayouts of
 * dialog_dz_pay_type_select. It also provides static factories that inflate or bind that layout
 * with the library's default component. The subclass locates the five views and passes them to the
 * protected constructor in a fixed order. Each view is stored once in a final field, so the same
 * references stay in place for the life of the binding.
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
 * Binding for dialog_dz_pay_type_select: the views with ids that PayTypeDialog reads.
 */
public abstract class DialogDzPayTypeSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnPayModeChooseSubmit;

  @NonNull
  public final android.widget.CheckBox cbPayModeChooseAlipay;

  @NonNull
  public final android.widget.CheckBox cbPayModeChooseWechat;

  @NonNull
  public final android.widget.LinearLayout llPayModeChooseAlipay;

  @NonNull
  public final android.widget.LinearLayout llPayModeChooseWechat;

  /**
   * The order is the submit Button, the Alipay CheckBox, the WeChat CheckBox, the Alipay
   * LinearLayout and then the WeChat LinearLayout. The subclass passes its casts in exactly this
   * order.
   */
  protected DialogDzPayTypeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnPayModeChooseSubmit,
      android.widget.CheckBox cbPayModeChooseAlipay,
      android.widget.CheckBox cbPayModeChooseWechat,
      android.widget.LinearLayout llPayModeChooseAlipay,
      android.widget.LinearLayout llPayModeChooseWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayModeChooseSubmit = btnPayModeChooseSubmit;
    this.cbPayModeChooseAlipay = cbPayModeChooseAlipay;
    this.cbPayModeChooseWechat = cbPayModeChooseWechat;
    this.llPayModeChooseAlipay = llPayModeChooseAlipay;
    this.llPayModeChooseWechat = llPayModeChooseWechat;
  }

  @NonNull
  public static DialogDzPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDzPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the library builds this type for dialog_dz_pay_type_select. Otherwise
    // it throws ClassCastException.
    return (DialogDzPayTypeSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_dz_pay_type_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDzPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogDzPayTypeSelectBinding bind(@NonNull View view) {
    // Wraps an existing view tree, and the layout id selects the binding.
    return (DialogDzPayTypeSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_dz_pay_type_select);
  }
}
