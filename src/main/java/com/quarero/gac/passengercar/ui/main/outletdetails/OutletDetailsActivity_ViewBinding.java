/*
 * Binds the outlet-details screen's views to fields of an OutletDetailsActivity and connects its
 * two clickable views to the activity's onClick. The constructor looks up each view by resource id
 * under a source view, casts it where the field needs a specific type, and stores it on the
 * activity. unbind later clears each of those fields and detaches the two listeners. The activity,
 * the left-icon view and the distance layout are kept as fields because unbind still needs them
 * after the lookup. Construction must come before unbind, and unbind works only once.
 */
package com.quarero.gac.passengercar.ui.main.outletdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.ShowImagesViewPager;

public class OutletDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OutletDetailsActivity activity;

  /**
   * Kept only so that unbind can remove the click listener set on the left icon.
   */
  private View leftIconView;

  /**
   * Serves the same purpose as leftIconView, for the distance layout.
   */
  private View distanceLayoutView;

  @UiThread
  public OutletDetailsActivity_ViewBinding(OutletDetailsActivity activity) {
    // Uses the window's decor view as the lookup root, so each id is searched for across the
    // activity's whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OutletDetailsActivity_ViewBinding(final OutletDetailsActivity activity, View source) {
    this.activity = activity;

    View view;
    // Fetched as a plain View first because the same instance needs a field, a listener and a
    // saved reference. The description string appears in the exception findRequiredView throws
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'mLeftIcon' and method 'onClick'");
    // castView fails if the view is not an ImageView, and its message names the field.
    activity.mLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled. It then passes the clicked view to the activity's single onClick, which can tell
    // the two click sources apart only by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The remaining lookups find and cast in one call. If any id is missing under source,
    // construction stops with an exception, and fields assigned before it stay set.
    activity.mRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mRightIcon'", ImageView.class);
    activity.vp_car_recommand_images = Utils.findRequiredViewAsType(source, R.id.vp_car_recommand_images, "field 'vp_car_recommand_images'", ShowImagesViewPager.class);
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    activity.TextView_OutletName = Utils.findRequiredViewAsType(source, R.id.TextView_OutletName, "field 'TextView_OutletName'", TextView.class);
    activity.TextView_Position_ground = Utils.findRequiredViewAsType(source, R.id.TextView_Position_ground, "field 'TextView_Position_ground'", TextView.class);
    activity.TextView_Position_underground = Utils.findRequiredViewAsType(source, R.id.TextView_Position_underground, "field 'TextView_Position_underground'", TextView.class);
    activity.TextView_OutletName_Detail = Utils.findRequiredViewAsType(source, R.id.TextView_OutletName_Detail, "field 'TextView_OutletName_Detail'", TextView.class);
    activity.TextView_Distance = Utils.findRequiredViewAsType(source, R.id.TextView_Distance, "field 'TextView_Distance'", TextView.class);
    activity.TextView_Available_Vehicles_Count = Utils.findRequiredViewAsType(source, R.id.TextView_Available_Vehicles_Count, "field 'TextView_Available_Vehicles_Count'", TextView.class);
    activity.TextView_Free_Parking_Space_Count = Utils.findRequiredViewAsType(source, R.id.TextView_Free_Parking_Space_Count, "field 'TextView_Free_Parking_Space_Count'", TextView.class);
    activity.TextView__Paid_Parking_Space_Count = Utils.findRequiredViewAsType(source, R.id.TextView__Paid_Parking_Space_Count, "field 'TextView__Paid_Parking_Space_Count'", TextView.class);
    activity.TextView_Pick_Up_Money = Utils.findRequiredViewAsType(source, R.id.TextView_Pick_Up_Money, "field 'TextView_Pick_Up_Money'", TextView.class);
    activity.TextView_Return_fare_Money = Utils.findRequiredViewAsType(source, R.id.TextView_Return_fare_Money, "field 'TextView_Return_fare_Money'", TextView.class);
    activity.TextView_Parking_Rate_Money = Utils.findRequiredViewAsType(source, R.id.TextView_Parking_Rate_Money, "field 'TextView_Parking_Rate_Money'", TextView.class);
    activity.TextView_Parking_Rate_Detail = Utils.findRequiredViewAsType(source, R.id.TextView_Parking_Rate_Detail, "field 'TextView_Parking_Rate_Detail'", TextView.class);
    activity.TextView_Pick_Up_Title = Utils.findRequiredViewAsType(source, R.id.TextView_Pick_Up_Title, "field 'TextView_Pick_Up_Title'", TextView.class);
    activity.TextView_Pick_Up = Utils.findRequiredViewAsType(source, R.id.TextView_Pick_Up, "field 'TextView_Pick_Up'", TextView.class);
    activity.TextView_Return_Fare = Utils.findRequiredViewAsType(source, R.id.TextView_Return_Fare, "field 'TextView_Return_Fare'", TextView.class);
    activity.TextView_Parking_Rate = Utils.findRequiredViewAsType(source, R.id.TextView_Parking_Rate, "field 'TextView_Parking_Rate'", TextView.class);
    activity.Layout_Paid_Parking_Space = Utils.findRequiredViewAsType(source, R.id.Layout_Paid_Parking_Space, "field 'Layout_Paid_Parking_Space'", ConstraintLayout.class);
    activity.Layout_Available_Vehicles = Utils.findRequiredViewAsType(source, R.id.Layout_Available_Vehicles, "field 'Layout_Available_Vehicles'", ConstraintLayout.class);
    activity.layout_outlet_tips = Utils.findRequiredViewAsType(source, R.id.layout_outlet_tips, "field 'layout_outlet_tips'", ConstraintLayout.class);
    activity.Layout_Free_Parking_Space = Utils.findRequiredViewAsType(source, R.id.Layout_Free_Parking_Space, "field 'Layout_Free_Parking_Space'", ConstraintLayout.class);
    // The distance layout follows the same pattern as the left icon: a field, a saved reference,
    // and a debounced click forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.Layout_Distance, "field 'Layout_Distance' and method 'onClick'");
    activity.Layout_Distance = Utils.castView(view, R.id.Layout_Distance, "field 'Layout_Distance'", ConstraintLayout.class);
    distanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The divider lines are typed as plain View, so no cast is needed.
    activity.View_Line_1 = Utils.findRequiredView(source, R.id.View_Line_1, "field 'View_Line_1'");
    activity.View_Line_2 = Utils.findRequiredView(source, R.id.View_Line_2, "field 'View_Line_2'");
    activity.View_Line_3 = Utils.findRequiredView(source, R.id.View_Line_3, "field 'View_Line_3'");
    activity.View_Line_4 = Utils.findRequiredView(source, R.id.View_Line_4, "field 'View_Line_4'");
    activity.View_Line_5 = Utils.findRequiredView(source, R.id.View_Line_5, "field 'View_Line_5'");
    activity.ll_car_recommand_image_point = Utils.findRequiredViewAsType(source, R.id.ll_car_recommand_image_point, "field 'll_car_recommand_image_point'", LinearLayout.class);
    activity.ImageView_no_pic = Utils.findRequiredViewAsType(source, R.id.ImageView_no_pic, "field 'ImageView_no_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutletDetailsActivity target = this.activity;
    // A repeated unbind fails here instead of reaching the nulled references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above catches any later call.
    this.activity = null;

    // Drops the activity's references to its views; any read of these fields after unbind sees
    // null.
    target.mLeftIcon = null;
    target.mRightIcon = null;
    target.vp_car_recommand_images = null;
    target.mTitle = null;
    target.TextView_OutletName = null;
    target.TextView_Position_ground = null;
    target.TextView_Position_underground = null;
    target.TextView_OutletName_Detail = null;
    target.TextView_Distance = null;
    target.TextView_Available_Vehicles_Count = null;
    target.TextView_Free_Parking_Space_Count = null;
    target.TextView__Paid_Parking_Space_Count = null;
    target.TextView_Pick_Up_Money = null;
    target.TextView_Return_fare_Money = null;
    target.TextView_Parking_Rate_Money = null;
    target.TextView_Parking_Rate_Detail = null;
    target.TextView_Pick_Up_Title = null;
    target.TextView_Pick_Up = null;
    target.TextView_Return_Fare = null;
    target.TextView_Parking_Rate = null;
    target.Layout_Paid_Parking_Space = null;
    target.Layout_Available_Vehicles = null;
    target.layout_outlet_tips = null;
    target.Layout_Free_Parking_Space = null;
    target.Layout_Distance = null;
    target.View_Line_1 = null;
    target.View_Line_2 = null;
    target.View_Line_3 = null;
    target.View_Line_4 = null;
    target.View_Line_5 = null;
    target.ll_car_recommand_image_point = null;
    target.ImageView_no_pic = null;

    // Listeners are removed through the saved references, because the activity fields that pointed
    // at these views were already nulled above.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    distanceLayoutView.setOnClickListener(null);
    distanceLayoutView = null;
  }
}
