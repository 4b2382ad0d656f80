/*
 * Gives typed access to the views of the fragment_daily_paying_layout layout: one Button, three
 * checkboxes, seven linear layouts and eleven text views. There is no view model, so callers read
 * and update these views through the final fields directly. An instance is produced either by
 * inflating the layout through an inflateView overload or by wrapping an already inflated root
 * through bindView. Each route calls ViewDataBinding with the fragment_daily_paying_layout id and
 * casts the result. The constructor is the only place the fields are assigned.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public abstract class FragmentDailyPayingLayoutBinding extends ViewDataBinding {
  /**
   * The only Button in this layout. Every other clickable element exposed here is a checkbox, a
   * linear layout or a text view.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * The three checkboxes are separate fields. Nothing in this class links them, so any mutual
   * exclusion among them must be handled by whoever uses the binding.
   */
  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final LinearLayout seventhLayout;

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
   * Arguments are taken in group order: button, checkboxes, linear layouts, then texts. A swap
   * between two same-typed parameters would compile but would point the fields at the wrong views.
   */
  protected FragmentDailyPayingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, CheckBox firstCheckBox, CheckBox secondCheckBox,
      CheckBox thirdCheckBox, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout,
      LinearLayout sixthLayout, LinearLayout seventhLayout, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
      TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText,
      TextView tenthText, TextView eleventhText) {
    // _localFieldCount sets how many observable local fields ViewDataBinding tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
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
  public static FragmentDailyPayingLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. When the fragment is placed in a container, its root's layout
    // parameters are not resolved from that container here.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDailyPayingLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inside a fragment, pass the container as root with attachToRoot false. The layout parameters
    // are then resolved, and the fragment framework stays free to attach the view itself.
    return inflateViewGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDailyPayingLayoutBinding inflateViewGroupWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With root null, attachToRoot is ignored. With root present and attachToRoot true, the
    // inflated tree is added to it at once. The cast throws ClassCastException if the binding for
    // this id has another type.
    return (FragmentDailyPayingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_daily_paying_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDailyPayingLayoutBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Identical to the four-argument method with root null and attachToRoot false.
    return (FragmentDailyPayingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_daily_paying_layout, null, false, component);
  }

  public static FragmentDailyPayingLayoutBinding bindView(@NonNull View view) {
    // Uses the registered default component, or null if none was registered. The given view must
    // be the root of fragment_daily_paying_layout.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDailyPayingLayoutBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind creates the binding over the existing views instead of inflating a fresh copy of the
    // layout.
    return (FragmentDailyPayingLayoutBinding)bind(component, view, R.layout.fragment_daily_paying_layout);
  }
}
