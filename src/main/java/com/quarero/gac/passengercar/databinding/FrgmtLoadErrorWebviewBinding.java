/*
 * Declares the typed handle over frgmt_load_error_webview: four public final view fields, set once
 * by the concrete subclass's constructor, plus static factories. Every inflate overload ends in
 * inflateInternal with the layout id and a binding component. bind wraps a view that is already
 * inflated and casts the result to this type.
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
 * Binding for frgmt_load_error_webview: the views with ids that LoadErrorAnimationWebViewFragment reads.
 */
public abstract class FrgmtLoadErrorWebviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout errorLayout;

  @NonNull
  public final android.widget.LinearLayout loadingLayout;

  /**
   * A plain View rather than a LinearLayout, so only View methods can be used on it.
   */
  @NonNull
  public final android.view.View toolbarView;

  @NonNull
  public final android.widget.LinearLayout webLayout;

  protected FrgmtLoadErrorWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout errorLayout,
      android.widget.LinearLayout loadingLayout,
      android.view.View toolbarView,
      android.widget.LinearLayout webLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.toolbarView = toolbarView;
    this.webLayout = webLayout;
  }

  /**
   * Uses the default component set on DataBindingUtil; with attachToRoot false the parent only
   * supplies layout params and the caller adds the view.
   */
  @NonNull
  public static FrgmtLoadErrorWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrgmtLoadErrorWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FrgmtLoadErrorWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frgmt_load_error_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets no layout params from
   * a parent.
   */
  @NonNull
  public static FrgmtLoadErrorWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from frgmt_load_error_webview; the cast assumes the binding found for
   * that view is of this type.
   */
  public static FrgmtLoadErrorWebviewBinding bind(@NonNull View view) {
    return (FrgmtLoadErrorWebviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frgmt_load_error_webview);
  }
}
