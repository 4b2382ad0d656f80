/*
 * Declares eleven views of the fragment_dz_pay_order layout as final fields: text views, linear
 * layouts, a pay button and a check box. It offers static entry points that inflate the layout or
 * bind an existing root. The overloads that take no component use DataBindingUtil's default one
 * and all end in the deprecated four-argument inflate, which passes the layout id to
 * ViewDataBinding.inflateInternal. bind resolves a view against the same layout id. The
 * constructor assigns every field once from views supplied by a subclass.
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
 * Binding for fragment_dz_pay_order: the views with ids that DzPayFragment reads.
 */
public abstract class FragmentDzPayOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fifthText;

  @NonNull
  public final android.widget.LinearLayout firstLayout;

  @NonNull
  public final android.widget.TextView firstText;

  @NonNull
  public final android.widget.TextView fourthText;

  @NonNull
  public final android.widget.Button payButton;

  /**
   * Typed as CheckBox despite its name, so callers must use CheckBox methods on it and the
   * subclass must cast its slot to CheckBox.
   */
  @NonNull
  public final android.widget.CheckBox radioButton;

  @NonNull
  public final android.widget.LinearLayout secondLayout;

  @NonNull
  public final android.widget.TextView secondText;

  @NonNull
  public final android.widget.TextView seventhText;

  @NonNull
  public final android.widget.TextView sixthText;

  @NonNull
  public final android.widget.LinearLayout thirdLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not their position in the layout,
   * and the subclass passes views in exactly this order.
   */
  protected FragmentDzPayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView fifthText,
      android.widget.LinearLayout firstLayout,
      android.widget.TextView firstText,
      android.widget.TextView fourthText,
      android.widget.Button payButton,
      android.widget.CheckBox radioButton,
      android.widget.LinearLayout secondLayout,
      android.widget.TextView secondText,
      android.widget.TextView seventhText,
      android.widget.TextView sixthText,
      android.widget.LinearLayout thirdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifthText = fifthText;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.payButton = payButton;
    this.radioButton = radioButton;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.seventhText = seventhText;
    this.sixthText = sixthText;
    this.thirdLayout = thirdLayout;
  }

  @NonNull
  public static FragmentDzPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDzPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDzPayOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dz_pay_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDzPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree because the parent is null and attachToRoot is false; the caller
    // must add the root view to a container itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDzPayOrderBinding bind(@NonNull View view) {
    return (FragmentDzPayOrderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dz_pay_order);
  }
}
