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

/**
 * Binding for dialog_rent_xuzu. It holds final references to two check boxes, images, layouts, a
 * RecyclerView and eleven text views, all fixed at construction.
 */
public abstract class DialogRentXuzuBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final RelativeLayout thirdRelativeLayout;

  /**
   * Only the view reference is kept. This class sets neither an adapter nor a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView itemList;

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

  protected DialogRentXuzuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox firstCheckBox, CheckBox secondCheckBox, ImageView firstImage, ImageView secondImage,
      LinearLayout layout, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout,
      RelativeLayout thirdRelativeLayout, RecyclerView itemList, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
      TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText,
      TextView tenthText, TextView eleventhText) {
    // super runs first. Each parameter is then stored in the field of the same name, so argument
    // order must match the declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.layout = layout;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.thirdRelativeLayout = thirdRelativeLayout;
    this.itemList = itemList;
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
  public static DialogRentXuzuBinding inflateView(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component. The caller adds the root to a parent if
    // needed.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRentXuzuBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. The inflated tree joins root only when root is non-null and attachToRoot
    // is true.
    return inflateViewGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRentXuzuBinding inflateViewGroupWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while dialog_rent_xuzu is the layout bound to this class. Any other id
    // gives ClassCastException.
    return (DialogRentXuzuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rent_xuzu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRentXuzuBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return (DialogRentXuzuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rent_xuzu, null, false, component);
  }

  public static DialogRentXuzuBinding bindView(@NonNull View view) {
    // Binds a view already inflated from dialog_rent_xuzu without inflating again.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRentXuzuBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (DialogRentXuzuBinding)bind(component, view, R.layout.dialog_rent_xuzu);
  }
}
