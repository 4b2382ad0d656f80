/*
 * Gives typed access to the views of the dialog_map_select layout: two image views, two linear
 * layouts, two relative layouts and eleven text views. Unlike some sibling bindings, it declares
 * no view model. Callers therefore work with the exposed fields directly. An instance is created
 * either by inflating the layout with inflateView or by wrapping an inflated root with bindView.
 * Each path resolves to ViewDataBinding with the dialog_map_select id and a cast to this type.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public abstract class DialogMapSelectBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once, in the constructor.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  /**
   * Fields are filled by argument position, so every argument must line up with its assignment
   * below. A mix-up between two TextView parameters would still compile but would swap the views.
   */
  protected DialogMapSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, LinearLayout firstLayout,
      LinearLayout secondLayout, RelativeLayout firstRelativeLayout,
      RelativeLayout secondRelativeLayout, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
      TextView seventhText, TextView eighthText, TextView ninthText, TextView tenthText,
      TextView eleventhText) {
    // ViewDataBinding uses _localFieldCount to decide how many observable local fields it tracks
    // for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
  }

  @NonNull
  public static DialogMapSelectBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view. Layout parameters on the dialog's root are then not applied
    // against any container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMapSelectBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null if none was
    // registered.
    return inflateViewGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMapSelectBinding inflateViewGroupWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A null root makes attachToRoot irrelevant. With a non-null root and attachToRoot true, the
    // result is already attached. The cast throws ClassCastException if the binding for this id is
    // of another type.
    return (DialogMapSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_map_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMapSelectBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (DialogMapSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_map_select, null, false, component);
  }

  public static DialogMapSelectBinding bindView(@NonNull View view) {
    // Binds onto an existing hierarchy instead of inflating. The view passed in must be the root
    // of dialog_map_select.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMapSelectBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind creates the binding for the dialog_map_select id over the view passed in.
    return (DialogMapSelectBinding)bind(component, view, R.layout.dialog_map_select);
  }
}
