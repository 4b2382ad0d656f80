/*
 * Typed handle on the energy feedback screen's layout, giving direct references to its cards,
 * remark editor, photo list, header and text views, plus one bindable listener variable. Callers
 * create it through the static inflate overloads, which load R.layout.activity_energy_feedback, or
 * wrap an already inflated view with bind. Each route uses the default binding component unless
 * one is passed. The concrete subclass supplies setListener and the actual binding work.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.enery_feedback.EnergyFeedbackListener;
import com.quarero.gac.passengercar.view.CommonHeadView;

public abstract class ActivityEnergyFeedbackBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so each refers to a view of the one
   * inflated layout instance.
   */
  @NonNull
  public final CardView card01;

  @NonNull
  public final CardView card02;

  @NonNull
  public final CardView cardRemark;

  @NonNull
  public final EditText edRemark;

  @NonNull
  public final RecyclerView gvPhoto;

  @NonNull
  public final CommonHeadView headView;

  @NonNull
  public final TextView tvEndEnergy;

  @NonNull
  public final TextView tvEndEnergyName;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPicTitle;

  @NonNull
  public final TextView tvStartEnergy;

  @NonNull
  public final TextView tvStartEnergyName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTextCount;

  /**
   * This is filled only through the subclass's setListener, and getListener returns whatever was
   * last set, possibly null.
   */
  @Bindable
  protected EnergyFeedbackListener mListener;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments
   * arrive in the order the subclass picks them from its mapped array.
   */
  protected ActivityEnergyFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card01, CardView card02, CardView cardRemark, EditText edRemark,
      RecyclerView gvPhoto, CommonHeadView headView, TextView tvEndEnergy, TextView tvEndEnergyName,
      TextView tvHelp, TextView tvPicTitle, TextView tvStartEnergy, TextView tvStartEnergyName,
      TextView tvSubmit, TextView tvTextCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card01 = card01;
    this.card02 = card02;
    this.cardRemark = cardRemark;
    this.edRemark = edRemark;
    this.gvPhoto = gvPhoto;
    this.headView = headView;
    this.tvEndEnergy = tvEndEnergy;
    this.tvEndEnergyName = tvEndEnergyName;
    this.tvHelp = tvHelp;
    this.tvPicTitle = tvPicTitle;
    this.tvStartEnergy = tvStartEnergy;
    this.tvStartEnergyName = tvStartEnergyName;
    this.tvSubmit = tvSubmit;
    this.tvTextCount = tvTextCount;
  }

  public abstract void setListener(@Nullable EnergyFeedbackListener listener);

  @Nullable
  public EnergyFeedbackListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivityEnergyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil, which is null unless the app installed a
    // default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEnergyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class generated for this layout
    // id.
    return (ActivityEnergyFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_energy_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnergyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEnergyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root gets no layout params from a
    // container.
    return (ActivityEnergyFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_energy_feedback, null, false, component);
  }

  public static ActivityEnergyFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnergyFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_energy_feedback, as the binding is chosen by this layout
    // id.
    return (ActivityEnergyFeedbackBinding) ViewDataBinding.bind(component, view, R.layout.activity_energy_feedback);
  }
}
