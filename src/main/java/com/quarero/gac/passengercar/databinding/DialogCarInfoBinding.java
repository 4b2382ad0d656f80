/*
 * Gives typed access to the views of the dialog_car_info layout and carries a
 * CarStatusPopupWindowViewModel for that layout's binding expressions. Instances come either from
 * inflating the layout through inflateView or from wrapping an inflated root through bindView.
 * Both routes pass the dialog_car_info id to ViewDataBinding and cast the result. The view model
 * is written through the abstract setViewModel, which a concrete subclass implements. It is read
 * back through getViewModel, which returns the protected mViewModel field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.main.carinfo.CarStatusPopupWindowViewModel;

public abstract class DialogCarInfoBinding extends ViewDataBinding {
  /**
   * The views are fifteen image views, four linear layouts, one relative layout and eleven text
   * views. The constructor assigns each one once.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final ImageView ninthImage;

  @NonNull
  public final ImageView tenthImage;

  @NonNull
  public final ImageView eleventhImage;

  @NonNull
  public final ImageView twelfthImage;

  @NonNull
  public final ImageView thirteenthImage;

  @NonNull
  public final ImageView fourteenthImage;

  @NonNull
  public final ImageView fifteenthImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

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

  @Bindable
  protected CarStatusPopupWindowViewModel mViewModel;

  /**
   * Views are assigned by position, in this group order: images, then linear layouts, then the
   * relative layout, then texts. Reordering two same-typed parameters would compile but bind the
   * wrong views.
   */
  protected DialogCarInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
      ImageView fifthImage, ImageView sixthImage, ImageView seventhImage, ImageView eighthImage,
      ImageView ninthImage, ImageView tenthImage, ImageView eleventhImage,
      ImageView twelfthImage, ImageView thirteenthImage, ImageView fourteenthImage,
      ImageView fifteenthImage, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, LinearLayout fourthLayout, RelativeLayout relativeLayout,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText,
      TextView ninthText, TextView tenthText, TextView eleventhText) {
    // _localFieldCount is the number of observable local fields ViewDataBinding must track for
    // this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.ninthImage = ninthImage;
    this.tenthImage = tenthImage;
    this.eleventhImage = eleventhImage;
    this.twelfthImage = twelfthImage;
    this.thirteenthImage = thirteenthImage;
    this.fourteenthImage = fourteenthImage;
    this.fifteenthImage = fifteenthImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.relativeLayout = relativeLayout;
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

  /**
   * No body here. Storing the value into mViewModel and any refresh of the bound views depend on
   * the concrete subclass. The annotation allows null.
   */
  public abstract void setViewModel(@Nullable CarStatusPopupWindowViewModel viewModel);

  @Nullable
  public CarStatusPopupWindowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogCarInfoBinding inflateView(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root's layout parameters are not resolved against a container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCarInfoBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the registered default component, or null if none was registered.
    return inflateViewGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCarInfoBinding inflateViewGroupWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect. If root is given and attachToRoot is true, the
    // dialog tree is added to it. The cast fails if the binding made for dialog_car_info is of
    // another type.
    return (DialogCarInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_car_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCarInfoBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return (DialogCarInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_car_info, null, false, component);
  }

  public static DialogCarInfoBinding bindView(@NonNull View view) {
    // Use this when the view tree already exists. The given view must be the root of
    // dialog_car_info.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCarInfoBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for dialog_car_info over the given hierarchy instead of inflating a new
    // one.
    return (DialogCarInfoBinding)bind(component, view, R.layout.dialog_car_info);
  }
}
