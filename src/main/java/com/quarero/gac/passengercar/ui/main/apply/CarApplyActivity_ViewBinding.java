/*
 * Binds every view field of CarApplyActivity by id and wires the back icon, the time text and the
 * submit button to its onViewClicked. The three clickable views are also kept in fields of their
 * own. unbind nulls the activity's fields, then removes the listeners through those kept views, so
 * the order inside unbind depends on them.
 */
package com.quarero.gac.passengercar.ui.main.apply;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CarApplyActivity_ViewBinding implements Unbinder {
  private CarApplyActivity target;

  /**
   * The three views that get click listeners are held here so unbind can still reach them after
   * the target's fields are nulled.
   */
  private View ivLeftIconView;

  private View txtUseCarTimeView;

  private View btnSubmitView;

  @UiThread
  public CarApplyActivity_ViewBinding(CarApplyActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarApplyActivity_ViewBinding(final CarApplyActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names both the field and the method, and it goes into the error thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread posts again, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same onViewClicked, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvUseCarTimeName = Utils.findRequiredViewAsType(source, R.id.tv_use_car_time_name, "field 'tvUseCarTimeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_use_car_time, "field 'txtUseCarTime' and method 'onViewClicked'");
    target.txtUseCarTime = Utils.castView(view, R.id.txt_use_car_time, "field 'txtUseCarTime'", TextView.class);
    txtUseCarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUseCarTime = Utils.findRequiredViewAsType(source, R.id.rl_use_car_time, "field 'rlUseCarTime'", RelativeLayout.class);
    target.etEndAddress = Utils.findRequiredViewAsType(source, R.id.et_end_address, "field 'etEndAddress'", EditText.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbWork = Utils.findRequiredViewAsType(source, R.id.rb_work, "field 'rbWork'", RadioButton.class);
    target.rbEndSalesDepartment = Utils.findRequiredViewAsType(source, R.id.rb_end_sales_department, "field 'rbEndSalesDepartment'", RadioButton.class);
    target.etUseCar = Utils.findRequiredViewAsType(source, R.id.et_use_car, "field 'etUseCar'", EditText.class);
    target.rbABusinessTravel = Utils.findRequiredViewAsType(source, R.id.rb_a_business_travel, "field 'rbABusinessTravel'", RadioButton.class);
    target.rbOffice = Utils.findRequiredViewAsType(source, R.id.rb_office, "field 'rbOffice'", RadioButton.class);
    target.rbSalesDepartment = Utils.findRequiredViewAsType(source, R.id.rb_sales_department, "field 'rbSalesDepartment'", RadioButton.class);
    // The submit button is bound last, with the same lookup, cast, saved-view and listener steps
    // as the other two.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarApplyActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared here; the views themselves are untouched.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvUseCarTimeName = null;
    target.txtUseCarTime = null;
    target.rlUseCarTime = null;
    target.etEndAddress = null;
    target.rbHome = null;
    target.rbWork = null;
    target.rbEndSalesDepartment = null;
    target.etUseCar = null;
    target.rbABusinessTravel = null;
    target.rbOffice = null;
    target.rbSalesDepartment = null;
    target.btnSubmit = null;

    // Listeners are removed through the saved views, since the target's fields are already null by
    // this point.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    txtUseCarTimeView.setOnClickListener(null);
    txtUseCarTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
