/*
 * Connects an activity's views to its fields and routes their clicks to a single handler. The
 * constructor looks up each view by resource id under a source view, casts it to the field's type
 * and assigns it to the target. Eight views also get a debounced click listener that calls the
 * target's onViewClicked. Those eight views are kept in fields so that unbind can remove their
 * listeners, clear the target's view fields and drop the target reference.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class NewConfirmUserCarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null here means the bindings are cleared, and unbind
   * checks for that.
   */
  private NewConfirmUserCarActivity target;

  /**
   * This and the seven fields below keep one clickable view each, one per listener set in the
   * constructor, so unbind can detach every listener.
   */
  private View view2131296476;

  private View view2131296796;

  private View view2131296781;

  private View view2131296780;

  private View view2131296149;

  private View view2131296461;

  private View view2131296460;

  private View view2131296797;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required lookups will fail.
   */
  @UiThread
  public NewConfirmUserCarActivity_ViewBinding(NewConfirmUserCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view not found under source makes findRequiredView throw, so a layout missing one of these
   * ids fails here rather than later with a null field.
   */
  @UiThread
  public NewConfirmUserCarActivity_ViewBinding(final NewConfirmUserCarActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the error message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296476 = view;
    // The debouncing listener ignores further clicks until the main thread's next loop turn, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All bound clicks go to this one handler, so the activity has to tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are only assigned, with no extra reference kept here, because
    // unbind only needs to null the target field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivNewUseCar = Utils.findRequiredViewAsType(source, R.id.iv_new_use_car, "field 'ivNewUseCar'", ImageView.class);
    target.tvNewUseCarName = Utils.findRequiredViewAsType(source, R.id.tv_new_use_car_name, "field 'tvNewUseCarName'", TextView.class);
    target.tvNewUseCarNo = Utils.findRequiredViewAsType(source, R.id.tv_new_use_car_no, "field 'tvNewUseCarNo'", TextView.class);
    target.rvNewUseCarRule = Utils.findRequiredViewAsType(source, R.id.rv_new_use_car, "field 'rvNewUseCarRule'", RecyclerView.class);
    // The container is assigned without a listener, while the text view inside it, the checkbox
    // and the surrounding row are bound separately below.
    target.llNewUseCarNonDed = Utils.findRequiredViewAsType(source, R.id.ll_new_use_car_non_deductible, "field 'llNewUseCarNonDed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_use_car_non_deductible, "field 'tvNewUseCarNonDed' and method 'onViewClicked'");
    target.tvNewUseCarNonDed = Utils.castView(view, R.id.tv_new_use_car_non_deductible, "field 'tvNewUseCarNonDed'", TextView.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbNewUseCar = Utils.findRequiredViewAsType(source, R.id.cb_new_use_car_non_deductible, "field 'cbNewUseCar'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_new_use_car_start_price, "field 'tvNewStartPrice' and method 'onViewClicked'");
    target.tvNewStartPrice = Utils.castView(view, R.id.tv_new_use_car_start_price, "field 'tvNewStartPrice'", TextView.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_use_car_end_price, "field 'tvNewEndPrice' and method 'onViewClicked'");
    target.tvNewEndPrice = Utils.castView(view, R.id.tv_new_use_car_end_price, "field 'tvNewEndPrice'", TextView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_use_car, "field 'btnNewUseCar' and method 'onViewClicked'");
    target.btnNewUseCar = Utils.castView(view, R.id.btn_new_use_car, "field 'btnNewUseCar'", Button.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the container is bound here; its two buttons are bound next, each with its own click
    // listener.
    target.llPublicUseCar = Utils.findRequiredViewAsType(source, R.id.ll_btn_use_car_public, "field 'llPublicUseCar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_use_car_by_public, "field 'tvBtnUserCarPublic' and method 'onViewClicked'");
    target.tvBtnUserCarPublic = Utils.castView(view, R.id.btn_use_car_by_public, "field 'tvBtnUserCarPublic'", TextView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_car_by_private, "field 'tvBtnUserCarPrivate' and method 'onViewClicked'");
    target.tvBtnUserCarPrivate = Utils.castView(view, R.id.btn_use_car_by_private, "field 'tvBtnUserCarPrivate'", TextView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This row has no field in the activity, only a click listener, so its view is kept here just
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_new_use_car_non_deductible, "method 'onViewClicked'");
    view2131296149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Annotated CallSuper, so an override of unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewConfirmUserCarActivity target = this.target;
    // A second call to unbind throws instead of doing nothing, because the target reference is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so even a partial run leaves the
    // binding marked as cleared.
    this.target = null;

    // Nulling the view fields stops the activity from holding on to views once the layout is gone.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.ivNewUseCar = null;
    target.tvNewUseCarName = null;
    target.tvNewUseCarNo = null;
    target.rvNewUseCarRule = null;
    target.llNewUseCarNonDed = null;
    target.tvNewUseCarNonDed = null;
    target.cbNewUseCar = null;
    target.tvNewStartPrice = null;
    target.tvNewEndPrice = null;
    target.btnNewUseCar = null;
    target.llPublicUseCar = null;
    target.tvBtnUserCarPublic = null;
    target.tvBtnUserCarPrivate = null;

    // Each listener captures the target, so it is removed before the view reference is dropped;
    // otherwise the view would still keep the activity alive.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296149.setOnClickListener(null);
    view2131296149 = null;
  }
}
