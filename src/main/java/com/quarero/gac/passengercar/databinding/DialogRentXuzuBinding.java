/*
 * Gives typed access to the views of the dialog_rent_xuzu layout: two checkboxes, two image views,
 * one linear layout, three relative layouts, one RecyclerView and eleven text views. Some fields
 * carry descriptive names such as cbAgreement or rvLeaseFee, while others keep ordinal names. The
 * constructor takes generically named parameters and maps each one onto its field by position.
 * Instances come from inflating the layout or from wrapping an inflated root. Both paths use the
 * dialog_rent_xuzu id with ViewDataBinding and cast the result to this type.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;

public abstract class DialogRentXuzuBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CheckBox cbWallet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout layoutSelectEndTime;

  @NonNull
  public final RelativeLayout layoutWallet;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final RelativeLayout thirdRelativeLayout;

  /**
   * The binding only exposes this list. An adapter and a layout manager must be attached elsewhere
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView rvLeaseFee;

  /**
   * Declared as a TextView even though its name suggests a button. Click handling has to be set on
   * this text view.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView tvChangeEndTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRentDuration;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final TextView tvWalletDeduct;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  /**
   * Parameter names differ from field names. For example, firstCheckBox becomes cbAgreement and
   * fifthText becomes tvStartTime. The mapping is by position only, so reordering parameters would
   * attach views to the wrong fields.
   */
  protected DialogRentXuzuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox firstCheckBox, CheckBox secondCheckBox, ImageView firstImage, ImageView secondImage,
      LinearLayout layout, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout,
      RelativeLayout thirdRelativeLayout, RecyclerView itemList, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
      TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText,
      TextView tenthText, TextView eleventhText) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    // The two checkboxes arrive first and land in cbAgreement and then cbWallet.
    this.cbAgreement = firstCheckBox;
    this.cbWallet = secondCheckBox;
    this.ivClose = firstImage;
    this.secondImage = secondImage;
    this.layoutSelectEndTime = layout;
    this.layoutWallet = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.thirdRelativeLayout = thirdRelativeLayout;
    this.rvLeaseFee = itemList;
    // Text views one to seven go to the named fields, from btnSubmit through tvWalletDeduct. Text
    // views eight to eleven keep their ordinal names.
    this.btnSubmit = firstText;
    this.tvChangeEndTime = secondText;
    this.tvEndTime = thirdText;
    this.tvRentDuration = fourthText;
    this.tvStartTime = fifthText;
    this.tvWalletBalance = sixthText;
    this.tvWalletDeduct = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
  }

  @NonNull
  public static DialogRentXuzuBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the dialog root's layout width and height are not resolved
    // against a container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRentXuzuBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless one was registered.
    return inflateViewGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRentXuzuBinding inflateViewGroupWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null, attachToRoot is ignored. With root present and attachToRoot true, the dialog
    // tree is added to root. The cast throws if this layout id yields a different binding type.
    return (DialogRentXuzuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rent_xuzu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRentXuzuBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument call with no root and attachToRoot false.
    return (DialogRentXuzuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rent_xuzu, null, false, component);
  }

  public static DialogRentXuzuBinding bindView(@NonNull View view) {
    // Wraps an existing view instead of inflating a new tree. That view must be the root of
    // dialog_rent_xuzu.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRentXuzuBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind constructs the binding for dialog_rent_xuzu over the existing hierarchy.
    return (DialogRentXuzuBinding)bind(component, view, R.layout.dialog_rent_xuzu);
  }
}
