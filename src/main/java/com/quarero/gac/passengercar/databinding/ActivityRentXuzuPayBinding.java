/*
 * Holds final references to eight views of the activity_rent_xuzu_pay layout and offers static
 * entry points that produce them. The inflate overloads build a new view tree from the layout
 * resource, and bind wraps a tree that was already inflated. Every entry point passes the
 * library's default binding component and the layout id, then casts the result to this type. The
 * concrete subclass finds the views and fills the fields through the protected constructor.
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
 * Binding for activity_rent_xuzu_pay: the views with ids that RentXuZuPayActivity reads.
 */
public abstract class ActivityRentXuzuPayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView D;

  @NonNull
  public final android.widget.TextView F;

  @NonNull
  public final android.widget.TextView G;

  @NonNull
  public final android.widget.TextView n;

  @NonNull
  public final android.widget.CheckBox o;

  @NonNull
  public final android.widget.CheckBox p;

  @NonNull
  public final android.widget.ImageView q;

  @NonNull
  public final android.view.View r;

  /**
   * Only subclasses call this, after the views are mapped. Each argument is stored in the
   * same-named final field, so the argument order must match the order in which the subclass
   * passes its casts.
   */
  protected ActivityRentXuzuPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView D,
      android.widget.TextView F,
      android.widget.TextView G,
      android.widget.TextView n,
      android.widget.CheckBox o,
      android.widget.CheckBox p,
      android.widget.ImageView q,
      android.view.View r) {
    super(_bindingComponent, _root, _localFieldCount);
    this.D = D;
    this.F = F;
    this.G = G;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
  }

  @NonNull
  public static ActivityRentXuzuPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component set on DataBindingUtil, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRentXuzuPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the library builds this binding type for activity_rent_xuzu_pay.
    // Any other type throws ClassCastException.
    return (ActivityRentXuzuPayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rent_xuzu_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRentXuzuPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRentXuzuPayBinding bind(@NonNull View view) {
    // The layout id tells the library which binding to build for a view tree that was inflated
    // elsewhere.
    return (ActivityRentXuzuPayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_rent_xuzu_pay);
  }
}
