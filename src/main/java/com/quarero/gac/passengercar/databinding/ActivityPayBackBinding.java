/*
 * Holds typed references to the forty-five views with ids in the pay-back layout and gives static
 * ways to obtain a binding for it. The inflate overloads all pass R.layout.activity_pay_back to
 * inflateInternal, and bind works on a tree already inflated from that layout. In both cases the
 * library builds the concrete subclass, whose constructor fills every final field once. Each
 * field's declared type, not its name, decides which view methods are available without a cast.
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
 * Binding for activity_pay_back: the views with ids that ShortPayBackActivity reads.
 */
public abstract class ActivityPayBackBinding extends ViewDataBinding {
  /**
   * The only ImageView in this binding.
   */
  @NonNull
  public final android.widget.ImageView imageView2;

  /**
   * These three linearLayout fields and the nine relativeLayout fields below are all typed
   * LinearLayout, twelve in total, so LinearLayout methods such as setOrientation work on each
   * without a cast.
   */
  @NonNull
  public final android.widget.LinearLayout linearLayout1;

  @NonNull
  public final android.widget.LinearLayout linearLayout2;

  @NonNull
  public final android.widget.LinearLayout linearLayout3;

  @NonNull
  public final android.widget.LinearLayout relativeLayout1;

  @NonNull
  public final android.widget.LinearLayout relativeLayout2;

  @NonNull
  public final android.widget.LinearLayout relativeLayout3;

  @NonNull
  public final android.widget.LinearLayout relativeLayout4;

  @NonNull
  public final android.widget.LinearLayout relativeLayout5;

  @NonNull
  public final android.widget.LinearLayout relativeLayout6;

  @NonNull
  public final android.widget.LinearLayout relativeLayout7;

  @NonNull
  public final android.widget.LinearLayout relativeLayout8;

  @NonNull
  public final android.widget.LinearLayout relativeLayout9;

  /**
   * Twenty-three TextView fields follow, ordered by name as text, so textView10 comes before
   * textView2. The numbers 13, 15 and 25 have no field.
   */
  @NonNull
  public final android.widget.TextView textView1;

  @NonNull
  public final android.widget.TextView textView10;

  @NonNull
  public final android.widget.TextView textView11;

  @NonNull
  public final android.widget.TextView textView12;

  @NonNull
  public final android.widget.TextView textView14;

  @NonNull
  public final android.widget.TextView textView16;

  @NonNull
  public final android.widget.TextView textView17;

  @NonNull
  public final android.widget.TextView textView18;

  @NonNull
  public final android.widget.TextView textView19;

  @NonNull
  public final android.widget.TextView textView2;

  @NonNull
  public final android.widget.TextView textView20;

  @NonNull
  public final android.widget.TextView textView21;

  @NonNull
  public final android.widget.TextView textView22;

  @NonNull
  public final android.widget.TextView textView23;

  @NonNull
  public final android.widget.TextView textView24;

  @NonNull
  public final android.widget.TextView textView26;

  @NonNull
  public final android.widget.TextView textView3;

  @NonNull
  public final android.widget.TextView textView4;

  @NonNull
  public final android.widget.TextView textView5;

  @NonNull
  public final android.widget.TextView textView6;

  @NonNull
  public final android.widget.TextView textView7;

  @NonNull
  public final android.widget.TextView textView8;

  @NonNull
  public final android.widget.TextView textView9;

  /**
   * Nine views typed only as View, so anything beyond View methods needs a cast, unlike the
   * narrower text and layout fields above.
   */
  @NonNull
  public final android.view.View view1;

  @NonNull
  public final android.view.View view2;

  @NonNull
  public final android.view.View view3;

  @NonNull
  public final android.view.View view4;

  @NonNull
  public final android.view.View view5;

  @NonNull
  public final android.view.View view6;

  @NonNull
  public final android.view.View view7;

  @NonNull
  public final android.view.View view8;

  @NonNull
  public final android.view.View view9;

  /**
   * Receives the views in a fixed order: the ImageView, three linearLayout, nine relativeLayout,
   * twenty-three textView and nine view fields, forty-five in all. The subclass passes its mapped
   * slots 1 to 45 in the same order, so textView2, the twenty-third argument, comes from slot 23.
   * Inserting or moving a parameter shifts every later one and puts views into the wrong fields or
   * fails a cast.
   */
  protected ActivityPayBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageView2,
      android.widget.LinearLayout linearLayout1,
      android.widget.LinearLayout linearLayout2,
      android.widget.LinearLayout linearLayout3,
      android.widget.LinearLayout relativeLayout1,
      android.widget.LinearLayout relativeLayout2,
      android.widget.LinearLayout relativeLayout3,
      android.widget.LinearLayout relativeLayout4,
      android.widget.LinearLayout relativeLayout5,
      android.widget.LinearLayout relativeLayout6,
      android.widget.LinearLayout relativeLayout7,
      android.widget.LinearLayout relativeLayout8,
      android.widget.LinearLayout relativeLayout9,
      android.widget.TextView textView1,
      android.widget.TextView textView10,
      android.widget.TextView textView11,
      android.widget.TextView textView12,
      android.widget.TextView textView14,
      android.widget.TextView textView16,
      android.widget.TextView textView17,
      android.widget.TextView textView18,
      android.widget.TextView textView19,
      android.widget.TextView textView2,
      android.widget.TextView textView20,
      android.widget.TextView textView21,
      android.widget.TextView textView22,
      android.widget.TextView textView23,
      android.widget.TextView textView24,
      android.widget.TextView textView26,
      android.widget.TextView textView3,
      android.widget.TextView textView4,
      android.widget.TextView textView5,
      android.widget.TextView textView6,
      android.widget.TextView textView7,
      android.widget.TextView textView8,
      android.widget.TextView textView9,
      android.view.View view1,
      android.view.View view2,
      android.view.View view3,
      android.view.View view4,
      android.view.View view5,
      android.view.View view6,
      android.view.View view7,
      android.view.View view8,
      android.view.View view9) {
    // _localFieldCount tells the library how many observable fields to track; the subclass passes
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.relativeLayout8 = relativeLayout8;
    this.relativeLayout9 = relativeLayout9;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView26 = textView26;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Uses the default component. With attachToRoot false, a non-null root only supplies layout
   * params and the caller adds the view itself.
   */
  @NonNull
  public static ActivityPayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id passed is activity_pay_back, this binding's own layout.
   */
  @Deprecated
  @NonNull
  public static ActivityPayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPayBackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay_back, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout params until it is added to a
   * container.
   */
  @NonNull
  public static ActivityPayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For the root of a tree already inflated from activity_pay_back; the layout id tells the
   * library which binding to build.
   */
  public static ActivityPayBackBinding bind(@NonNull View view) {
    return (ActivityPayBackBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pay_back);
  }
}
