/*
 * Exposes the three id-tagged views of call_phone_bottom_dialog and the static factories that
 * inflate or bind that layout. The three views are a Button and two LinearLayouts. Each factory
 * calls the library with the default component and casts the result to this type. The subclass
 * supplies the views through the protected constructor.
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
 * Binding for call_phone_bottom_dialog: the views with ids that CallPhoneDialog reads.
 */
public abstract class CallPhoneBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.LinearLayout llCallPhone;

  @NonNull
  public final android.widget.LinearLayout llRoot;

  /**
   * The argument order is fixed: btnCancel, then llCallPhone, then llRoot. The subclass's casts
   * follow this order.
   */
  protected CallPhoneBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCancel,
      android.widget.LinearLayout llCallPhone,
      android.widget.LinearLayout llRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.llCallPhone = llCallPhone;
    this.llRoot = llRoot;
  }

  @NonNull
  public static CallPhoneBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallPhoneBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the library builds this type for call_phone_bottom_dialog.
    return (CallPhoneBottomDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.call_phone_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CallPhoneBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root in a
    // dialog or container itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CallPhoneBottomDialogBinding bind(@NonNull View view) {
    // Wraps an existing view tree. The layout id selects which binding the library builds.
    return (CallPhoneBottomDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.call_phone_bottom_dialog);
  }
}
