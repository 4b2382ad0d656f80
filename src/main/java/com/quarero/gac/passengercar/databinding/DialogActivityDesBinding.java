/*
 * Holds the close image and the content text view of dialog_activity_des. It also provides the
 * factories that inflate or bind that layout through the library's default component. The concrete
 * subclass finds both views and hands them to the protected constructor.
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
 * Binding for dialog_activity_des: the views with ids that ActivityDesDialog reads.
 */
public abstract class DialogActivityDesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvDesContent;

  /**
   * The ImageView comes first and the TextView second, matching the slot order the subclass casts.
   */
  protected DialogActivityDesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView tvDesContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDesContent = tvDesContent;
  }

  @NonNull
  public static DialogActivityDesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogActivityDesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the library builds this type for dialog_activity_des.
    return (DialogActivityDesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_activity_des, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActivityDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that has no parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogActivityDesBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated, and selects the binding by layout id.
    return (DialogActivityDesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_activity_des);
  }
}
