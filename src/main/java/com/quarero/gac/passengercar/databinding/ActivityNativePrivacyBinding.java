/*
 * Holds the three views with ids in the native privacy layout, a title, an icon and a content
 * text, and lets callers get a binding by inflating that layout or by binding an inflated view
 * tree. Each inflate overload ends in inflateInternal with R.layout.activity_native_privacy, and
 * the library supplies the concrete subclass that fills these final fields.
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
 * Binding for activity_native_privacy: the views with ids that NativePrivacyActivity reads.
 */
public abstract class ActivityNativePrivacyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final android.widget.ImageView leftIconImage;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * The subclass matches this parameter order positionally with the casts of its mapped slots, so
   * changing the order here means changing it there too.
   */
  protected ActivityNativePrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView contentText,
      android.widget.ImageView leftIconImage,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.leftIconImage = leftIconImage;
    this.titleText = titleText;
  }

  /**
   * Uses the default component. A non-null root with attachToRoot false still gives the new root
   * view layout params from root.
   */
  @NonNull
  public static ActivityNativePrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNativePrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id passed is this binding's own layout.
    return (ActivityNativePrivacyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_native_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNativePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached anywhere.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNativePrivacyBinding bind(@NonNull View view) {
    // Meant for the root of a tree already inflated from activity_native_privacy; the layout id
    // tells the library which binding to build.
    return (ActivityNativePrivacyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_native_privacy);
  }
}
