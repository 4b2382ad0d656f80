/*
 * Drives the car-application screen. It holds the chosen start time, end time and vehicle type,
 * shows pickers to change them, validates the form and sends it through the model, and also loads
 * or withdraws an existing application. Times are kept as minute-precision strings in the
 * yyyy-MM-dd HH:mm pattern; they are written by the time picker or by setStartTime and setEndTime,
 * and parsed back to milliseconds for checks. start() must run before chooseVehicleType, because
 * the type picker reads the list that start() fills. Model callbacks dismiss the loading indicator
 * shown before the request.
 */
package com.quarero.gac.passengercar.ui.publicusecar;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;
import timber.log.Timber;

public class ApplyCarPresenterImpl extends BasePresenter<ApplyCarContract.ApplyCarView, ApplyCarContract.ApplyCarModel> implements ApplyCarContract.ApplyCarPresenter {


    private TimePickerView timePicker;
    private OptionsPickerView typePicker;
    private List<String> vehicleTypes;

    /**
     * Both strings use the yyyy-MM-dd HH:mm pattern and stay null until a picker selection or a
     * set call.
     */
    private String startTime;
    private String endTime;
    /**
     * Sent unchanged when no type was picked; the type picker overwrites it with PUBLICCAR or
     * NETCAR.
     */
    private String vehicleType = "NETCAR";//NETCAR 网约车

    /**
     * Guards against a second submit while one is in flight. It is reset only on error, so after a
     * successful submit any further submitApply call returns without effect for this presenter.
     */
    private volatile boolean submitting = false;
    private long userId;

    public ApplyCarPresenterImpl(ApplyCarContract.ApplyCarView view, Activity activity) {
        super(view, activity);
    }

    /**
     * Uses the device's default locale and time zone. A string that does not match the pattern
     * logs the exception and yields 0, which submitApply then treats as a time before now.
     */
    private long parseTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        long longTime = 0;
        try {
            date = format.parse(time);
            longTime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }

    @Override
    public void withdrawApproval(String no, String departmentNo, String groupUserId) {
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo != null) {
            userId = userInfo.getId();
            ApplyCarRequestBody requestBody = new ApplyCarRequestBody();
            requestBody.setNo(no);
            requestBody.setApprovalStatus("WITHDRAWAPPROVAL");
            view.showLoading();
            model.withdrawApply("" + userId, requestBody, new ResultCallback<String>() {
                @Override
                public void onError(String error) {
                    view.dismissLoading();
                    view.showWithdrawError("");
                }

                @Override
                public void onSuccess(String data) {
                    view.dismissLoading();
                    view.showWithdrawSuccess("");
                }
            });
        }
    }

    /**
     * Builds a new picker on every call, replacing the previous one. type decides which field
     * receives the result, either "start" or "end". With no time given, the preselection is now
     * plus one hour for "start" and now plus five hours otherwise, and 60*60*1000*5 = 18,000,000
     * ms stays well within int range.
     */
    private void showTimePicker(final String type, String time) {
        Calendar startDatePickerDialog = Calendar.getInstance();

        Calendar selectedDate = Calendar.getInstance();
        if (!StringUtils.isBlank(time)) {
            long date = parseTime(time);
            selectedDate.setTimeInMillis(date);
        } else {
            if (StringUtils.equalsSafe("start", type)) {
                selectedDate.setTimeInMillis(System.currentTimeMillis() + 60 * 60 * 1000);
            } else {
                selectedDate.setTimeInMillis(System.currentTimeMillis() + 60 * 60 * 1000 * 5);
            }
        }

        //时间选择器
        timePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The selected value is stored first and then shown, so the field and the screen
                // stay in step.
                if (StringUtils.equalsSafe("start", type)) {
                    startTime = formatDate(date);
                    view.showStartTime(startTime);
                } else if (StringUtils.equalsSafe("end", type)) {
                    endTime = formatDate(date);
                    view.showEndTime(endTime);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("")
                .setSubmitText("")
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setRange(startDatePickerDialog.get(Calendar.YEAR), startDatePickerDialog.get(Calendar.YEAR) + 5)
                .setDate(selectedDate)
                .setLabel("", "", "", "", "", "")
                .build();
        // The picker shows year through minute with no seconds, wraps its wheels, cannot be
        // dismissed by tapping outside, and limits years to the current one through five years
        // ahead.
        timePicker.show();
    }


    @Override
    public void start() {
        super.start();
        // Index order matters, because showVehicleTypePicker maps selection 0 to PUBLICCAR and 1
        // to NETCAR.
        vehicleTypes = new ArrayList<>();
        vehicleTypes.add("");
        vehicleTypes.add("");
    }

    @Override
    protected void initModel() {
        model = new ApplyCarModelImpl();
    }


    @Override
    public void chooseStartTime(String time) {
        // Null or blank input falls back to the default offset from now instead of being parsed;
        // chooseEndTime does the same.
        if (!StringUtils.equalsSafe("", time) && !StringUtils.isBlank(time)) {
            showTimePicker("start", time);
        } else {
            showTimePicker("start", "");
        }
    }

    @Override
    public void chooseEndTime(String time) {
        if (!StringUtils.equalsSafe("", time) && !StringUtils.isBlank(time)) {
            showTimePicker("end", time);
        } else {
            showTimePicker("end", "");
        }
    }

    /**
     * Produces the same pattern that parseTime reads, so a picked time parses back to the same
     * minute.
     */
    public String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        return simpleDateFormat.format(date);
    }

    @Override
    public void setStartTime(String time) {
        startTime = time;
    }


    @Override
    public void setEndTime(String time) {
        endTime = time;
    }

    @Override
    public void chooseVehicleType() {
        showVehicleTypePicker();
    }

    /**
     * Builds a new picker on each call, and it opens on the first option whatever type was chosen
     * before.
     */
    private void showVehicleTypePicker() {
        typePicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Timber.d("", vehicleTypes.get(options1));
                view.showVehicleType(vehicleTypes.get(options1));
                // Any other index leaves vehicleType unchanged; the list holds exactly the two
                // entries added in start().
                if (options1 == 0) {//PUBLICCAR 公务用车；NETCAR 网约车
                    vehicleType = "PUBLICCAR";
                } else if (options1 == 1) {
                    vehicleType = "NETCAR";
                }
            }
        }).setSubmitText("").setCancelText("").setTitleText("选择用车类型").setOutSideCancelable(false).build();

        typePicker.setNPicker(vehicleTypes, null, null);
        typePicker.setSelectOptions(0);
        typePicker.show();
    }

    /**
     * Does nothing, with no message, when no user info is stored. Only the first record of the
     * result list is shown, and a null or empty list shows a message instead.
     */
    @Override
    public void queryApplyCarDetail(String orderNo) {
        if (AppControl.getUserInfo() != null) {
            ApplyCarRequestBody requestBody = new ApplyCarRequestBody();
            requestBody.setNo(orderNo);
            view.showLoading();
            model.queryApplyCarList(requestBody, new ResultCallback<List<ApplyCarDetailsBean>>() {
                @Override
                public void onError(String error) {
                    view.dismissLoading();
                    view.showMessage(error);
                }

                @Override
                public void onSuccess(List<ApplyCarDetailsBean> data) {
                    view.dismissLoading();
                    if (data != null && data.size() > 0) {
                        ApplyCarDetailsBean applyCarDetailsBean = data.get(0);
                        view.showApplyCarDetail(applyCarDetailsBean);
                    } else {
                        view.showMessage("");
                    }

                }
            });
        }
    }

    @Override
    public void submitApply(String departmentNo, String startingPoint, String endPoint, String carReason) {
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo != null) {
            if (StringUtils.isBlank(departmentNo)) {
                view.showMessage("未获取到部门信息");
            } else if (StringUtils.isBlank(startTime)) {
                view.showMessage("请选择用车开始时间");
            } else if (StringUtils.isBlank(endTime)) {
                view.showMessage("请选择用车结束时间");
            } else if (parseTime(startTime) < System.currentTimeMillis()) {
                view.showMessage("用车开始时间必须大于当前时间");
            } else if (parseTime(endTime) > parseTime(startTime)) {
                if (StringUtils.isBlank(startingPoint)) {
                    view.showMessage("请填写出发地");
                } else if (StringUtils.isBlank(endPoint)) {
                    view.showMessage("请填写目的地");
                } else if (StringUtils.isBlank(carReason)) {
                    view.showMessage("请填写用车理由");
                } else {
                    // Checked after validation, so a repeated tap still gets validation messages
                    // but never sends a second request.
                    if (submitting) {
                        return;
                    }
                    submitting = true;
                    view.showLoading();
                    ApplyCarRequestBody requestBody = new ApplyCarRequestBody();
                    requestBody.setDepartmentNo(departmentNo);
                    requestBody.setGroupUserId(userInfo.getId());
                    requestBody.setVehicleType(vehicleType);
                    // Seconds are appended because the stored strings stop at minutes.
                    requestBody.setCarStartTime(startTime + ":00");
                    requestBody.setCarEndTime(endTime + ":59");
                    requestBody.setStartingPoint(startingPoint);
                    requestBody.setEndPoint(endPoint);
                    requestBody.setCarReason(carReason);
                    model.submitApplyCar(requestBody, new ResultCallback<String>() {
                        @Override
                        public void onError(String error) {
                            submitting = false;
                            view.dismissLoading();
                            view.showMessage(error);
                        }

                        @Override
                        public void onSuccess(String data) {
                            // Returns early when view is null and skips the view calls; submitting
                            // is left true on this path as well.
                            if (view == null) {
                                return;
                            }
                            view.showMessage("");
                            view.dismissLoading();
                            view.onSubmitSuccess();
                        }
                    });
                }
            } else {
                // Reached when the end time is not later than the start time, including when the
                // two are equal.
                view.showMessage("用车结束时间必须大于用车开始时间");
            }
        } else {
            // No public user info is stored, so only a message is shown.
            view.showMessage("");
        }


    }

}
