/*
 * Collects the inputs for a radar notice (a time within the next 24 hours, a radius and the
 * located place) and submits them through the model. start() fills the option lists that both
 * pickers read, so it must run before chooseTime or chooseRange opens a picker. Each picker's
 * select callback writes selectedTime or radius, while reportAddress and reportLocation write the
 * place fields from outside. openRadar reads all of these, checks that time, radius and address
 * are set, and shows the model's reply. Opening one picker dismisses the other if it is showing.
 */
package com.quarero.gac.passengercar.ui.main.radar;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.OptionsPickerView;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.DialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 设置雷达模块界面发生的事件处理
 */
public class ReserveCarPresenter extends BasePresenter<RadarContract.RadarView, RadarContract.RadarModel> implements RadarContract.RadarPresenter {

    /**
     * Labels and metre values share indexes: index i holds "(i+1)*100米" and (i+1)*100, both filled
     * by start().
     */
    private List<String> distanceOptions = new ArrayList<>();
    private List<Integer> distanceValues = new ArrayList<>();
    /**
     * Columns of the time picker; for hours and minutes the index equals the value, so index 9
     * holds "09".
     */
    private List<String> dayOptions = new ArrayList<>();
    private List<String> hourOptions = new ArrayList<>();
    private List<String> minuteOptions = new ArrayList<>();
    //时间选择器
    private OptionsPickerView timePicker;
    //距离选择器
    private OptionsPickerView distancePicker;
    //设置的时间
    private String selectedTime;
    //选择的范围
    private int radius;
    //定位的位置信息
    private String locationName;
    /**
     * Stay 0.0 until reportLocation receives a non-null point; openRadar does not check them.
     */
    private double latitude;
    private double longitude;

    public ReserveCarPresenter(RadarContract.RadarView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new RadarModelImpl();
    }

    /**
     * Returns an empty string when the time is valid, otherwise a message. Valid means strictly
     * after now and no more than 1440 × 60 × 1000 = 86,400,000 ms (24 h) ahead. A string that
     * fails to parse also yields the empty string.
     */
    private String checkTimeValid(String inputTime) {
        String result = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(inputTime);
            long currentTime = System.currentTimeMillis();
            long inputTimeMills = date.getTime();
            long maxTimeMills = currentTime + 1440 * 60 *1000;
            if(inputTimeMills > maxTimeMills || inputTimeMills <= currentTime){
                if(inputTimeMills <= currentTime ){
                    result = "时间不能小于当前时间";
                }else if(inputTimeMills > maxTimeMills){
                    result = "时间已超出24小时范围";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 选择雷达范围
     */
    @Override
    public void chooseRange() {
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
        }
        // Each call builds a new picker over distanceOptions. Picking index 2 shows "(300米)" and
        // sets radius to 300.
        OptionsPickerView builder = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                String content = distanceOptions.get(op1);
                view.showRange("(" + distanceOptions.get(op1) + ")");
                radius = distanceValues.get(op1);
            }
        }).setTitleText("选择雷达范围").build();
        distancePicker = builder;
        distancePicker.setNPicker(distanceOptions, null, null);
        // Opens on the first option, 100米.
        distancePicker.setSelectOptions(0);
        distancePicker.show();
    }

    /**
     * 设置雷达
     */
    @Override
    public void openRadar() {
        // Checks run in this order and stop at the first missing input, each with its own message.
        if (StringUtils.isBlank(selectedTime)) {
            view.showMessage("请选择时间");
            return;
        }
        if (radius == 0) {
            view.showMessage("请选择雷达范围");
            return;
        }
        if(StringUtils.isBlank(locationName)){
            view.showMessage("未获取到定位信息");
            return;
        }
        // The loading view is dismissed again in onSuccess and onError.
        view.showLoading();
        model.createRadarNotice(selectedTime, radius, locationName, longitude, latitude, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.dismissLoading();
                // Shows the returned text in an alert, then casts the host to MainActivity to
                // reset its panel, so this presenter must be attached to that activity.
                DialogHelper.showAlert(getActivity(), "提示", data, "知道了");
                ((MainActivity) getActivity()).resetPanelState();
            }

            @Override
            public void onError(String errorMsg) {
                // Hides the loading view and shows the error message.
                view.dismissLoading();
                view.showMessage(errorMsg);
            }

            @Override
            public void onStatusError(String code, String msg) {
                // Status errors go to the interface's default handling.
                ResultCallback.super.onStatusError(code, msg);
            }
        });
    }

    /**
     * 选择时间
     */
    @Override
    public void chooseTime() {
        if (distancePicker != null && distancePicker.isShowing()) {
            distancePicker.dismiss();
        }
        //时间选择器
        //获取当前时间
        Calendar currentCalendar = Calendar.getInstance();
        // Date parts are read once, when the picker opens, and the callback builds the string from
        // them; Calendar.MONTH is zero-based, hence the +1.
        final int year = currentCalendar.get(Calendar.YEAR);
        final int month = currentCalendar.get(Calendar.MONTH) + 1;
        final int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        final int nextDay = day + 1;
        final int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        final int currentMin = currentCalendar.get(Calendar.MINUTE);
        OptionsPickerView timeBuilder = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                String days = dayOptions.get(op1);
                String hour = hourOptions.get(op2);
                String minutes = minuteOptions.get(op3);

                StringBuilder timelBuilder = new StringBuilder();
                // Builds "yyyy-MM-dd HH:mm:00", padding month and day below 10 with a leading
                // zero; 明天 uses day + 1. Picking 今天, hour "09", minute "05" gives today's date
                // followed by " 09:05:00".
                timelBuilder.append(year + "-");
                timelBuilder.append((month < 10 ? "0" + month : month) + "-");
                if (StringUtils.equalsSafe("今天", days)) {
                    timelBuilder.append(day >= 10 ? day + "" : "0" + day);
                } else {
                    timelBuilder.append(nextDay >= 10 ? nextDay + "" : "0" + nextDay);
                }
                timelBuilder.append(" " + hour + ":");
                timelBuilder.append(minutes + ":");
                timelBuilder.append("00");
                // An out-of-range pick clears selectedTime and resets the label to 编辑时间, so
                // openRadar asks for a time again.
                String checkResult = checkTimeValid(timelBuilder.toString());
                if (StringUtils.equalsSafe("", checkResult)) {
                    view.showTime(timelBuilder.toString());
                    selectedTime = timelBuilder.toString();
                } else {
                    view.showMessage(checkResult);
                    view.showTime("编辑时间");
                    selectedTime = "";
                }
            }
        }).setTitleText("时间范围24小时内").build();
        timePicker = timeBuilder;
        timePicker.setNPicker(dayOptions, hourOptions, minuteOptions);
        // Preselects today at the current hour and minute, which works because hour and minute
        // indexes equal their values.
        timePicker.setSelectOptions(0, currentHour, currentMin);
        timePicker.show();
    }

    /**
     * 记录定位地址
     */
    @Override
    public void reportAddress(String addressName) {
        // Blank input is stored as "" so openRadar's blank check reports that no location was
        // obtained.
        if (StringUtils.isBlank(addressName)) {
            locationName = "";
        } else {
            locationName = addressName;
        }
    }

    /**
     * 记录当前经纬度
     */
    @Override
    public void reportLocation(LatLonPoint point) {
        // A null point keeps the previous coordinates.
        if (point != null) {
            latitude = point.getLatitude();
            longitude = point.getLongitude();
        }
    }

    @Override
    public void start() {
        super.start();
        // Each call appends to the lists without clearing them.
        for (int i = 1; i <= 10; i++) {
            distanceOptions.add(i * 100 + "米");
            distanceValues.add(i * 100);
        }
        dayOptions.add("今天");
        dayOptions.add("明天");
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourOptions.add("0" + i);
            } else {
                hourOptions.add("" + i);
            }

        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteOptions.add("0" + i);
            } else {
                minuteOptions.add("" + i);
            }
        }
    }
}
