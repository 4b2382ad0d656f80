/*
 * Connects AboutActivity's @BindView fields and its onViewClicked handler to views found under a
 * root view, and undoes this in unbind. Each of the four clickable ids gets a
 * DebouncingOnClickListener that forwards to onViewClicked. That view is also kept in a field of
 * its own so unbind can detach the listener. findRequiredView fails when an id is missing, so the
 * layout must contain every id listed here. unbind may be called only once.
 */
package com.quarero.gac.passengercar.ui.about;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * target doubles as the "still bound" marker: unbind sets it to null, and a second call checks
   * for that.
   */
  private AboutActivity target;

  private View leftIconView;

  private View checkUpView;

  private View switchIpView;

  private View aboutIcpView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // This constructor uses the window's decor view as the root, so setContentView must already
    // have run, as it does in AboutActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // Clicks pass through ButterKnife's debouncing listener before onViewClicked switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivAboutIcon = Utils.findRequiredViewAsType(source, R.id.iv_about_icon, "field 'ivAboutIcon'", ImageView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.llSwitchIp = Utils.findRequiredViewAsType(source, R.id.ll_switch_ip, "field 'llSwitchIp'", LinearLayout.class);
    target.etIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", EditText.class);
    // btnCheckUp is declared as a plain View, so no cast is needed here.
    view = Utils.findRequiredView(source, R.id.btnCheckUp, "field 'btnCheckUp' and method 'onViewClicked'");
    target.btnCheckUp = view;
    checkUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIpRl = Utils.findRequiredViewAsType(source, R.id.et_ip_rl, "field 'etIpRl'", EditText.class);
    target.cbTest = Utils.findRequiredViewAsType(source, R.id.cb_test, "field 'cbTest'", CheckBox.class);
    // btn_switch_ip and ll_about_icp have no matching fields in the activity. They are held here
    // only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_switch_ip, "method 'onViewClicked'");
    switchIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_icp, "method 'onViewClicked'");
    aboutIcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to views of the layout it has
    // left.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.ivAboutIcon = null;
    target.tvVersionName = null;
    target.llSwitchIp = null;
    target.etIp = null;
    target.btnCheckUp = null;
    target.etIpRl = null;
    target.cbTest = null;

    // Removing each listener breaks the anonymous listener's hold on target, so the views no
    // longer keep the activity reachable.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    checkUpView.setOnClickListener(null);
    checkUpView = null;
    switchIpView.setOnClickListener(null);
    switchIpView = null;
    aboutIcpView.setOnClickListener(null);
    aboutIcpView = null;
  }
}
