/*
 * Compound view that fills a car card from two data beans. setData writes the logo, plate, model,
 * brand, power-type icon and range text from a CarInfoBean. setCarStatusViewData counts abnormal
 * readings in a DrivingBean, then draws the status block with a red outline and the count, or a
 * blue outline without it. Every constructor chains to the three-argument one, which inflates the
 * layout and caches the child views once, so all setters depend on initViews having run.
 * setCarStatusViewVisable only toggles the status block.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CarInfoBean;
import com.quarero.gac.passengercar.bean.DrivingBean;
import com.quarero.gac.passengercar.view.PowerView;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class CarInfoView extends LinearLayout {
    ImageView loadingImage;
    TextView sustainedMileageText;
    TextView brandNameText;
    TextView carTypeText;
    TextView plateLicenseText;
    TextView powerText;
    ImageView powerTypeImage;
    PowerView powerProgressView;
    LinearLayout carInfoLayout;
    TextView carInfoNameText;
    TextView carInfoCountText;
    /**
     * Text colours of the status name as inflated, captured before any call can turn it red, so
     * the no-fault branch can restore them exactly.
     */
    private ColorStateList defaultNameTextColors;
    private Context context;

    public CarInfoView(Context context) {
        this(context, null);

    }

    public CarInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CarInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates view_car_info with this view as parent, so the layout's children become children of
     * this LinearLayout. It then looks up each child once, and all later setters reuse these
     * cached references.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_car_info, this);
        loadingImage = (ImageView) findViewById(R.id.iv_car_loading);
        sustainedMileageText = (TextView) findViewById(R.id.tv_sustainedMileage);
        brandNameText = (TextView) findViewById(R.id.tv_brandName);
        plateLicenseText = (TextView) findViewById(R.id.tv_plateLicenseNo);
        powerText = (TextView) findViewById(R.id.tv_power);
        powerProgressView = (PowerView) findViewById(R.id.oilProgress);
        carTypeText = (TextView) findViewById(R.id.tv_car_type);
        powerTypeImage = (ImageView) findViewById(R.id.iv_power_type);
        carInfoLayout = (LinearLayout) findViewById(R.id.ll_car_info);
        carInfoNameText = (TextView) findViewById(R.id.tv_car_info_name);
        defaultNameTextColors = carInfoNameText.getTextColors();
        carInfoCountText = (TextView) findViewById(R.id.tv_car_info_cout);

    }

    /**
     * 车机状态展示
     */
    public void setCarStatusViewData(DrivingBean bean, String carType) {

        // Each flag is tested by calling equals on a string constant, so a null field never
        // counts. Lamps, bonnet, sunroof, trunk and windows count when "1"; doors count when "0".
        String farlight = bean.getFarLight();
        String widelight = bean.getWideLight();
        String nearlight = bean.getNearLight();
        String enginedoor = bean.getEngineDoor();
        String skywindow = bean.getSkyWindow();
        String trunklock = bean.getTrunkLock();
        String lfwindow = bean.getLeftFrontWindow();
        String lfdoor = bean.getLeftFrontDoor();
        String lbdoor = bean.getLeftBackDoor();
        String lbwindow = bean.getLeftBackWindow();
        String rfwindow = bean.getRightFrontWindow();
        String rfdoor = bean.getRightFrontDoor();
        String rbdoor = bean.getRightBackDoor();
        String rbwindow = bean.getRightBackWindow();

        // Number of abnormal readings, which drives both the styling and the badge text below.
        // Example: farLight "1", leftFrontDoor "0" and oil "8" on an OIL car give 3.
        int errorNum = 0;

        if ("1".equals(farlight)) {
            // 远光灯开启
            errorNum += 1;
        }
        if ("1".equals(widelight)) {
            // 小灯开启
            errorNum += 1;
        }
        if ("1".equals(nearlight)) {
            // 近光灯开启
            errorNum += 1;
        }
        if ("1".equals(enginedoor)) {
            // 发动机盖未锁
            errorNum += 1;
        }
        if ("1".equals(skywindow)) {
            // 天窗开启
            errorNum += 1;
        }
        if ("1".equals(trunklock)) {
            // 后备厢开启
            errorNum += 1;
        }
        if ("1".equals(lfwindow)) {
            // 左前窗开启
            errorNum += 1;
        }
        if ("0".equals(lfdoor)) {
            // 左前车门开启
            errorNum += 1;
        }
        if ("0".equals(lbdoor)) {
            // 左后车门开启
            errorNum += 1;
        }
        if ("1".equals(lbwindow)) {
            // 左后车窗开启
            errorNum += 1;
        }
        if ("1".equals(rfwindow)) {
            // 右前车窗开启
            errorNum += 1;
        }
        if ("0".equals(rfdoor)) {
            // 右前车门开启
            errorNum += 1;
        }
        if ("0".equals(rbdoor)) {
            // 右后车门开启
            errorNum += 1;
        }
        if ("1".equals(rbwindow)) {
            // 右后车窗开启
            errorNum += 1;
        }
        // ObjectUtils.equals accepts a null carType. Any type other than OIL or ELECTRIC gets only
        // the fourteen lamp, door and window checks above.
        if (ObjectUtils.equals("OIL", carType)) {
            //燃油车
            String oil = bean.getOil();
            // A non-empty oil value is parsed with Double.parseDouble, so it is expected to be
            // numeric. A value of 10 or below adds one.
            if (!TextUtils.isEmpty(oil) && Double.parseDouble(oil) <= 10) {
                //油量过低
                errorNum += 1;
            }
            String engineSpeed = bean.getEngineSpeed();
            // A missing voltage becomes "0", so engineSpeed "0" with no voltage counts below (0 <=
            // 0 and 0 < 11).
            String carVoltage = bean.getCarVoltage() == null ? "0" : bean.getCarVoltage();
            if (!TextUtils.isEmpty(engineSpeed) && !TextUtils.isEmpty(carVoltage) && Double.parseDouble(engineSpeed) <= 0 && Double.parseDouble(carVoltage) < 11) {
                errorNum += 1;
            }

        } else if (ObjectUtils.equals("ELECTRIC", carType)) {
            //新能源
            String surplusElectric = bean.getSurplusElectric();
            // The comparison is strict, so "20" does not count but "19.5" does.
            if (!TextUtils.isEmpty(surplusElectric) && Double.parseDouble(surplusElectric) < 20) {
                //电量过低
                errorNum += 1;
            }
            String powerUp = bean.getPowerUp();
            String carVoltage = bean.getCarVoltage() == null ? "0" : bean.getCarVoltage();
            // Counts only when powerUp is exactly "0" and carVoltage is below 11. A null voltage
            // was mapped to "0" above, so it passes the second test.
            if (!TextUtils.isEmpty(powerUp) && !TextUtils.isEmpty(carVoltage) && "0".equals(powerUp) && Double.parseDouble(carVoltage) < 11) {
                errorNum += 1;
            }
        }
        // Faults switch the block to the red outline and colour and show the count. Otherwise the
        // blue outline, the saved default colours and a hidden count restore the normal look, so
        // repeated calls switch cleanly either way.
        if (errorNum > 0) {
            carInfoLayout.setBackground(getResources().getDrawable(R.drawable.shape_rounder_stoke_20_red));
            carInfoNameText.setTextColor(getResources().getColor(R.color.red_ff525d));
            carInfoCountText.setVisibility(VISIBLE);
            carInfoCountText.setText(errorNum + "");
        } else {
            carInfoLayout.setBackground(getResources().getDrawable(R.drawable.shape_rounder_stoke_20_blue_038ae6));
            carInfoNameText.setTextColor(defaultNameTextColors);
            carInfoCountText.setVisibility(GONE);
        }
    }

    /**
     * 设置车机信息是否可见
     */
    public void setCarStatusViewVisable(boolean isVisible) {
        // Affects only the status block; GONE also removes its space from the layout.
        if (isVisible) {
            carInfoLayout.setVisibility(VISIBLE);
        } else {
            carInfoLayout.setVisibility(GONE);
        }
    }

    public void setData(CarInfoBean carInfoBean) {
        ImageLoader2.loadImage(carInfoBean.getCarLogo(), R.mipmap.car_loading, R.mipmap.car_loaderr, loadingImage, getContext());
        powerTypeImage.setImageResource(carInfoBean.isOil() ? R.mipmap.icon_oil : R.mipmap.icon_power);
        plateLicenseText.setText(carInfoBean.getPlateLicenseNo());
        carTypeText.setText(carInfoBean.getCarModel());
        brandNameText.setText(carInfoBean.getBrandName());
        // The progress bar is shown only for non-oil cars, and setPower is called only in that
        // case.
        powerProgressView.setVisibility(carInfoBean.isOil() ? GONE : VISIBLE);
        if (!carInfoBean.isOil()) {
            powerProgressView.setPower(carInfoBean.getPowerProgress());
        }
        sustainedMileageText.setText(buildMileageText(carInfoBean.getSustainedMileage()));
        powerText.setText(carInfoBean.getPower());
    }

    /**
     * Builds "续航约<mileage>公里" with only the mileage coloured. The prefix is three characters, so
     * the span runs from index 3 to 3 plus the mileage length; for example, "350" spans 3 to 6.
     */
    private SpannableString buildMileageText(String mileage) {
        // Null or empty becomes an empty string, so the text never shows "null" and the span has
        // zero length at index 3.
        if (TextUtils.isEmpty(mileage)) {
            mileage = "";
        }
        SpannableString spannableString = new SpannableString("续航约" + mileage + "公里");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#028AE6")), 3, 3 + mileage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
