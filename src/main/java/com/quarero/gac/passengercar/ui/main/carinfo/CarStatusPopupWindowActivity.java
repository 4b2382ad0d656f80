/*
 * Shows a bottom-anchored status sheet for one vehicle, built from a DrivingBean passed in the
 * launching intent plus a vehicle model string that picks fuel or battery wording. initExtras
 * reads both extras and fills the texts and images in the bound layout once; no other method here
 * updates them. Most display strings and colors come from DrivingDisplay helpers, while the door,
 * window, light, hood, sunroof and trunk icons are chosen inline from flag strings. Touches that
 * no view consumes are swallowed, so the sheet closes through its own click handlers, and the info
 * row opens a help dialog.
 */
package com.quarero.gac.passengercar.ui.main.carinfo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.BaseVmActivity;
import com.quarero.gac.passengercar.bean.DrivingBean;
import com.quarero.gac.passengercar.databinding.DialogCarInfoBinding;
import com.quarero.gac.passengercar.view.CarStatusHelpDialog;

import app.driving.DrivingDisplay;

public class CarStatusPopupWindowActivity extends BaseVmActivity<DialogCarInfoBinding, CarStatusPopupWindowViewModel> {

    /**
     * Status snapshot from the "carInfo" extra; it stays null when the extra is missing, and then
     * every view keeps its layout default.
     */
    private DrivingBean drivingBean;
    /**
     * Raw "vehicleDynamicModel" extra, handed to the DrivingDisplay helpers as well as used for
     * the fuel or battery labels below.
     */
    private String vehicleModel;

    @Override
    public void initExtras() {
        super.initExtras();
        // The bound views are written below, so binding must already exist when this method runs.
        drivingBean = (DrivingBean) getIntent().getSerializableExtra("carInfo");
        vehicleModel = getIntent().getStringExtra("vehicleDynamicModel");
        if (drivingBean != null) {
            binding.ninthText.setText("更新于:" + drivingBean.getTime());
            binding.sixthText.setText(drivingBean.getGear());
            binding.firstText.setText(DrivingDisplay.getHandbrakeText(drivingBean));
            binding.fifthText.setText(DrivingDisplay.getStartStatus(drivingBean, vehicleModel));
            binding.eighthText.setText(DrivingDisplay.getOnlineText(drivingBean));
            // getOnlineText is called again and compared with "在线": only that exact string gets
            // the theme color, and any other text is grey.
            binding.eighthText.setTextColor(getResources().getColor(DrivingDisplay.getOnlineText(drivingBean).equals("在线") ? R.color.themeColor : R.color.color_D1D1D1));
            binding.seventhText.setText(DrivingDisplay.formatKm(drivingBean.getAllMileage()));
            binding.fourthText.setText(DrivingDisplay.getFuelOrElectric(drivingBean, vehicleModel));

            binding.fourthText.setTextColor(DrivingDisplay.getValueColor(this, drivingBean, vehicleModel));
            // The oil unit and label need a non-empty vehicleModel and ObjectUtils.equals("OIL", vehicleModel)
            // to be true. Any other case, including an empty model, shows "%" and "电量". Keep this
            // condition in step with the next line.
            binding.thirdText.setText(!TextUtils.isEmpty(vehicleModel) && ObjectUtils.equals("OIL", vehicleModel) ? "L" : "%");
            binding.secondText.setText(!TextUtils.isEmpty(vehicleModel) && ObjectUtils.equals("OIL", vehicleModel) ? "油量" : "电量");
            // An empty or null voltage shows "0" rather than a blank field.
            binding.tenthText.setText(TextUtils.isEmpty(drivingBean.getCarVoltage()) ? "0" : drivingBean.getCarVoltage());
            // One voltage status string drives the number's color and the badge's text, background
            // and text color, so all four agree for a given status.
            binding.tenthText.setTextColor(DrivingDisplay.getVoltageLabelColor(this, DrivingDisplay.getVoltageStatus(drivingBean, vehicleModel)));
            binding.eleventhText.setText(DrivingDisplay.getVoltageStatus(drivingBean, vehicleModel));
            binding.eleventhText.setBackground(DrivingDisplay.getVoltageBackground(this, DrivingDisplay.getVoltageStatus(drivingBean, vehicleModel)));
            binding.eleventhText.setTextColor(DrivingDisplay.getVoltageTextColor(this, DrivingDisplay.getVoltageStatus(drivingBean, vehicleModel)));

            // Flag icons follow one rule: a flag equal to "1" shows the _yes icon, while null,
            // empty or any other value shows _no. For example a far light of "1" gives
            // high_beams_yes and "0" gives high_beams_no.
            binding.thirdImage.setImageResource(TextUtils.isEmpty(drivingBean.getFarLight()) || !drivingBean.getFarLight().equals("1") ? R.mipmap.high_beams_no : R.mipmap.high_beams_yes);
            binding.fifteenthImage.setImageResource(TextUtils.isEmpty(drivingBean.getWideLight()) || !drivingBean.getWideLight().equals("1") ? R.mipmap.wide_sight_lights_no : R.mipmap.wide_sight_lights_yes);
            binding.eighthImage.setImageResource(TextUtils.isEmpty(drivingBean.getNearLight()) || !drivingBean.getNearLight().equals("1") ? R.mipmap.low_beam_no : R.mipmap.low_beam_yes);
            binding.fifthImage.setImageResource(TextUtils.isEmpty(drivingBean.getLeftFrontWindow()) || !drivingBean.getLeftFrontWindow().equals("1") ? R.mipmap.left_window_no : R.mipmap.left_window_yes);
            // Doors invert that rule: only "0" picks door_yes, so a left front door of "1", empty
            // or null shows door_no. All four door images use this test.
            binding.fourthImage.setImageResource(TextUtils.isEmpty(drivingBean.getLeftFrontDoor()) || !drivingBean.getLeftFrontDoor().equals("0") ? R.mipmap.door_no : R.mipmap.door_yes);
            binding.sixthImage.setImageResource(TextUtils.isEmpty(drivingBean.getLeftBackDoor()) || !drivingBean.getLeftBackDoor().equals("0") ? R.mipmap.door_no : R.mipmap.door_yes);
            binding.seventhImage.setImageResource(TextUtils.isEmpty(drivingBean.getLeftBackWindow()) || !drivingBean.getLeftBackWindow().equals("1") ? R.mipmap.left_window_no : R.mipmap.left_window_yes);
            binding.firstImage.setImageResource(TextUtils.isEmpty(drivingBean.getEngineDoor()) || !drivingBean.getEngineDoor().equals("1") ? R.mipmap.cabin_canopy_no : R.mipmap.cabin_canopy_yes);
            binding.thirteenthImage.setImageResource(TextUtils.isEmpty(drivingBean.getSkyWindow()) || !drivingBean.getSkyWindow().equals("1") ? R.mipmap.skylight_no : R.mipmap.skylight_yes);
            binding.fourteenthImage.setImageResource(TextUtils.isEmpty(drivingBean.getTrunkLock()) || !drivingBean.getTrunkLock().equals("1") ? R.mipmap.trunc_no : R.mipmap.trunc_yes);
            binding.tenthImage.setImageResource(TextUtils.isEmpty(drivingBean.getRightFrontWindow()) || !drivingBean.getRightFrontWindow().equals("1") ? R.mipmap.right_window_no : R.mipmap.right_window_yes);
            binding.ninthImage.setImageResource(TextUtils.isEmpty(drivingBean.getRightFrontDoor()) || !drivingBean.getRightFrontDoor().equals("0") ? R.mipmap.door_no : R.mipmap.door_yes);
            binding.eleventhImage.setImageResource(TextUtils.isEmpty(drivingBean.getRightBackDoor()) || !drivingBean.getRightBackDoor().equals("0") ? R.mipmap.door_no : R.mipmap.door_yes);
            binding.twelfthImage.setImageResource(TextUtils.isEmpty(drivingBean.getRightBackWindow()) || !drivingBean.getRightBackWindow().equals("1") ? R.mipmap.right_window_no : R.mipmap.right_window_yes);

        }
    }

    @Override
    public void initListener() {
        // A view holds one click listener, so whichever of initListener and initData runs later
        // keeps its handler for secondImage; both handlers finish the activity.
        binding.secondImage.setOnClickListener(this::onCloseIconClicked);
        binding.relativeLayout.setOnClickListener(this::onBackgroundClicked);

    }

    @Override
    public void initData() {
        binding.secondImage.setOnClickListener(this::onDismissClicked);
        binding.thirdLayout.setOnClickListener(this::onInfoClicked);
        setupWindowLayout();
    }

    private void onCloseIconClicked(View v) {
        finish();
    }

    private void onBackgroundClicked(View v) {
        finish();
    }

    private void onDismissClicked(View v) {
        finish();
    }

    private void onInfoClicked(View v) {
        showHelpDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_car_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public CarStatusPopupWindowViewModel createViewModel() {
        // ViewModelProviders scopes the model to this activity, so the same instance survives
        // configuration changes.
        return ViewModelProviders.of(this).get(CarStatusPopupWindowViewModel.class);
    }

    /**
     * Returning true for every touch that reaches the activity skips Activity's default handling,
     * which can finish a floating window when it is touched outside.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Full width, content height, anchored to the bottom; the transparent background drops the
     * window's default frame so the layout's own shape shows.
     */
    private void setupWindowLayout() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A zero vertical margin leaves no gap between the sheet and the bottom edge.
        getWindow().getAttributes().verticalMargin = 0.0F;
    }

    private void showHelpDialog() {
        // A new help dialog is built on every tap; none is kept.
        new CarStatusHelpDialog(this).show();
    }
}
