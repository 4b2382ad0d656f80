/*
 * Lets the user choose a rental pickup and return date and time: a range calendar picks the two
 * days, and four wheels pick the hours and the half-hour minutes. onCreate reads the intent extras
 * and a stored JSON holiday config, builds the pickup hour list from the operating hours,
 * preselects the incoming times and only then attaches listeners. Every calendar or wheel change
 * ends in updateTimeTexts, which rebuilds both labels, re-parses them into the millisecond strings
 * and refreshes the confirm button and holiday notice. Confirm validates the range and returns
 * startTime and endTime via setResult.
 */
package com.quarero.gac.passengercar.ui.calendar;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.sunyuan.calendarlibrary.CalendarView;
import com.sunyuan.calendarlibrary.DateEmptyListener;
import com.sunyuan.calendarlibrary.MonthLableView;
import com.sunyuan.calendarlibrary.MonthTitleViewCallBack;
import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.SpringConfigBean;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.home.ReserveTimeUtils;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveRentSelectCarSeriesActivity;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.DisplayUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.view.wheel.OnWheelChangedListener;
import com.quarero.gac.passengercar.view.wheel.WheelView;
import com.quarero.gac.passengercar.view.wheel.adapter.ArrayWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.ClickUtils;

public class CalendarSelectMode2Activity extends TLDBaseActivity {

    private final String TAG = CalendarSelectMode2Activity.class.getCanonicalName();

    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.wv_return_hour)
    WheelView wvReturnHour;
    @BindView(R.id.wv_return_minute)
    WheelView wvReturnMinute;
    @BindView(R.id.tv_take_time)
    TextView tvTakeTime;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    /**
     * Starts empty and is replaced in initWheels; wvTakeHour indexes into it, so it must be built
     * before any take-hour index is read.
     */
    private String[] takeHourOptions = new String[]{};//取车开始小时
    @BindView(R.id.wv_take_hour)
    WheelView wvTakeHour;
    @BindView(R.id.wv_take_minute)
    WheelView wvTakeMinute;
    @BindView(R.id.layout_spring_notice)
    TextView tvNoticeSpring;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Parsed as an integer; the calendar shows this many months plus one.
     */
    private String calendarMonthNum; //可选日期范围
    /**
     * Falls back to 90 when the intent carries no maxRange extra.
     */
    private int maxRange;

    /**
     * Epoch millis as a string; on that calendar day, pickup times earlier than this are rejected
     * by isSelectedTimeValid.
     */
    private String configFetchTime;
    private String configReturnTime;
    private String starOperationTime;//运营开始时间 HH:mm
    private String endOperationTime;//运营结束时间 HH:mm
    /**
     * Both are epoch millis as decimal strings; an empty string means no selection, after a clear
     * or a failed parse.
     */
    private String takeCarMillis;//取车时间long
    private String returnMillis;//还车时间long
    /**
     * The labels omit the year, so confirm prepends these to rebuild a full date.
     */
    private String takeYear;//取车年份 yyyy年
    private String returnYear;//还车年份 yyyy年
    private String appointmentTime;//预约时长
    private boolean fromHome;//是否从首页进入
    /**
     * Has 24 entries in hour order, so a return-wheel index equals the hour it shows.
     */
    private String[] returnHourOptions = new String[]{   //还车小时
            "00时", "01时", "02时", "03时", "04时",
            "05时", "06时", "07时", "08时", "09时",
            "10时", "11时", "12时", "13时", "14时",
            "15时", "16时", "17时", "18时", "19时",
            "20时", "21时", "22时", "23时"};
    /**
     * Set by initCalendar and replaced by each calendar selection callback.
     */
    private CalendarSelectDay<CalendarDay> selectedDays;
    /**
     * Shared by both minute wheels, with index 0 for 00 and index 1 for 30. Index 0 also reads 00
     * in zeroMinuteOnly, so reading this array stays consistent when the take wheel shows only
     * that list.
     */
    private String[] minuteOptions = new String[]{"00分", "30分"};
    private String[] zeroMinuteOnly = new String[]{"00分"};
    /**
     * Stays null when no holiday config is stored.
     */
    SpringConfigBean springConfig;
    AlertDialog noticeDialog;

    /**
     * With both times set, the label shows the day count from ReserveTimeUtils.calcRentDays; with
     * only a pickup time it shows 0 days; with neither it is left as is. The holiday notice is
     * refreshed only when the config has a nonzero begin and end.
     */
    private void updateConfirmButton() {
        if (!TextUtils.isEmpty(takeCarMillis) && !TextUtils.isEmpty(returnMillis)) {
            String dayNum = ReserveTimeUtils.calcRentDays(takeCarMillis, returnMillis);
            tvConfirm.setText("确定(" + dayNum + "天)");
            if (springConfig != null && springConfig.getBeginTime() != 0 && springConfig.getEndTime() != 0) {
                updateNoticeState();
            }
        } else if (!TextUtils.isEmpty(takeCarMillis)) {
            tvConfirm.setText("确定(0天)");
            if (springConfig != null && springConfig.getBeginTime() != 0 && springConfig.getEndTime() != 0) {
                updateNoticeState();
            }
        }
    }

    /**
     * The first argument is the pattern, not a day; formatting uses the default locale.
     */
    private String formatDate(String firstSelectDay, Date date) {
        SimpleDateFormat yyyymmdd = new SimpleDateFormat(firstSelectDay);
        return yyyymmdd.format(date);
    }

    /**
     * Pads to match the wheel labels. For example, 7 becomes "7时", which has length 2, so it
     * becomes "07时" and matches index 7. A label with no match falls back to index 0.
     */
    private int returnHourIndex(int hour) {
        String hourStr = String.valueOf(hour) + "时";
        if (hourStr.length() == 2) {
            hourStr = "0" + hourStr;
        }
        for (int i = 0; i < returnHourOptions.length; i++) {
            String returnHour = returnHourOptions[i];
            if (hourStr.equals(returnHour)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Runs after ButterKnife.bind because it sets visibility on bound views; the config's effect
     * flag shows or hides both notice views together.
     */
    private void readIntentAndConfig() {
        String springStr = MobjeStorage.getString(CalendarSelectMode2Activity.this, "Spring", "");
        if (TextUtils.isEmpty(springStr)) {
            tvNoticeSpring.setVisibility(View.GONE);
        } else {
            springConfig = new Gson().fromJson(springStr, SpringConfigBean.class);
            tvNoticeSpring.setVisibility(springConfig.isEffect() ? View.VISIBLE : View.GONE);
            tvNotice.setVisibility(springConfig.isEffect() ? View.VISIBLE : View.GONE);
            tvNoticeSpring.setText(springConfig.getText1());
        }
        if (getIntent() != null) {
            configFetchTime = getIntent().getStringExtra("configFetchTime");
            configReturnTime = getIntent().getStringExtra("configReturnTime");
            starOperationTime = getIntent().getStringExtra("starOperationTime");
            endOperationTime = getIntent().getStringExtra("endOperationTime");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("takeCarTime"))) {
                takeCarMillis = getIntent().getStringExtra("takeCarTime");
                // The year is kept separately because the time labels drop it.
                takeYear = new SimpleDateFormat("yyyy年", Locale.CHINA).format(new Date(new Long(takeCarMillis)));
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("returnTime"))) {
                returnMillis = getIntent().getStringExtra("returnTime");
                returnYear = new SimpleDateFormat("yyyy年", Locale.CHINA).format(new Date(new Long(returnMillis)));
            }
            appointmentTime = getIntent().getStringExtra("appointmentTime");
            fromHome = getIntent().getBooleanExtra("home", false);
            calendarMonthNum = getIntent().getStringExtra("calendarMonthNum");
            // The extras read here feed initWheels and initCalendar, which run next.
            maxRange = getIntent().getIntExtra("maxRange", 90);
        }
    }

    /**
     * Same padding as returnHourIndex, but searches the operating-hour list. For example, with
     * options 08时..20时, hour 9 becomes "09时" at index 1. An hour outside that range selects index
     * 0, the opening hour.
     */
    private int takeHourIndex(int hour) {
        String hourStr = String.valueOf(hour) + "时";
        if (hourStr.length() == 2) {
            hourStr = "0" + hourStr;
        }
        if (takeHourOptions == null || takeHourOptions.length == 0) {
            return 0;
        }
        for (int i = 0; i < takeHourOptions.length; i++) {
            String returnHour = takeHourOptions[i];
            if (hourStr.equals(returnHour)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns "" when parsing fails, which updateConfirmButton and the confirm handler treat as no
     * selection.
     */
    private String parseDateToMillis(String time, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Date date = simpleDateFormat.parse(time);
            return String.valueOf(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns 0 for empty or unparsable text. The lead-time check on confirm then compares the
     * current time plus the lead against 0 and rejects the pickup.
     */
    private Long parseMillis(String time, SimpleDateFormat simpleDateFormat) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        try {
            return simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Runs last in onCreate, so the setCurrentItem calls in initCalendar happen before any of
     * these listeners exist.
     */
    private void bindListeners() {
        calendarView.setOnCalendarSelectDayListener(new CalendarView.OnCalendarSelectDayListener<com.sunyuan.calendarlibrary.model.CalendarDay>() {
            @Override
            public void onCalendarSelectDay(CalendarSelectDay<com.sunyuan.calendarlibrary.model.CalendarDay> calendarSelectDay) {
                selectedDays = calendarSelectDay;
                updateTimeTexts();
            }
        });

        wvReturnHour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateTimeTexts();
            }
        });

        wvReturnMinute.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateTimeTexts();
            }
        });

        wvTakeHour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // On the last pickup hour, the minutes of endOperationTime decide the choices:
                // "20:30" gives mm 30, so both minutes are offered and 30 is selected; "20:00"
                // allows only 00. Any other hour restores both minutes and selects 30.
                if (newValue == takeHourOptions.length - 1) {
                    //选中最后一个小时时，可选分钟取决于运营结束时间
                    int mm = TextUtils.isEmpty(endOperationTime) ? 0 : Integer.valueOf(endOperationTime.split("\\:")[1].replace("分", ""));
                    if (mm > 0) {
                        wvTakeMinute.setViewAdapter(new ArrayWheelAdapter<String>(mContext, minuteOptions));
                        wvTakeMinute.setCurrentItem(1);
                    } else {
                        wvTakeMinute.setViewAdapter(new ArrayWheelAdapter<String>(mContext, zeroMinuteOnly));
                        wvTakeMinute.setCurrentItem(0);
                    }
                } else {
                    wvTakeMinute.setViewAdapter(new ArrayWheelAdapter<String>(mContext, minuteOptions));
                    wvTakeMinute.setCurrentItem(1);
                }

                // A pickup time earlier than configFetchTime on its day is not applied; half a
                // second later the wheels snap back to the time held in takeCarMillis.
                if (isSelectedTimeValid()) {
                    updateTimeTexts();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetTakeTimeWheel();
                        }
                    }, 500L);
                }

            }
        });

        // Same validation and delayed snap-back as the hour wheel, since either wheel can move
        // pickup before the allowed time.
        wvTakeMinute.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (isSelectedTimeValid()) {
                    updateTimeTexts();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetTakeTimeWheel();
                        }
                    }, 500L);
                }
            }
        });

    }

    /**
     * Needs a numeric takeCarMillis; its only caller, updateConfirmButton, calls it only when
     * takeCarMillis is non-empty. If the current time is inside the holiday window, a pickup
     * before the window end opens a dialog, unless one is already showing, and the notice gets
     * text6. Otherwise, the pickup alone or the pickup and return pair are checked against the
     * window.
     */
    private void updateNoticeState() {
        boolean isNoticeShow = false;
        String noticeMsg = "";
        //系统时间与后台春节配置对比，处于春节期间
        if (DateRangeUtils.isNowWithin(springConfig.getBeginTime(), springConfig.getEndTime())) {
            isNoticeShow = DateRangeUtils.isBefore(Long.valueOf(takeCarMillis), springConfig.getEndTime());
            noticeMsg = springConfig.getText6();
            if (isNoticeShow) {
                if (noticeDialog != null && noticeDialog.isShowing()) {
                    return;
                }
                noticeDialog = new DialogFactory().showDialog(this, "提示", springConfig.getText6(), "", "知道了", "立即用车", new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                    }

                    @Override
                    public void right() {
                        // Leaves reserve mode, closes the car-series screen and this one.
                        MainActivity.reserveModeEvent.setValue(false);
                        ActivityUtils.finishActivity(ReserveRentSelectCarSeriesActivity.class);
                        finish();
                    }
                });
            }
        } else {
            //没选还车时间的判断
            if (TextUtils.isEmpty(returnMillis)) {
                // 选择取车时间与后台春节配置对比，落在春节期间内的提示：
                if (DateRangeUtils.isOutside(Long.valueOf(takeCarMillis), springConfig.getBeginTime(), springConfig.getEndTime())) {
                    tvNotice.setVisibility(View.GONE);
                    return;
                } else {
                    //取车时间在春节配置期间之内
                    isNoticeShow = true;
                    noticeMsg = springConfig.getText2();
                    tvNotice.setText(noticeMsg);
                    tvNotice.setVisibility(View.VISIBLE);
                    tvConfirm.setClickable(false);
                    tvConfirm.setBackgroundResource(R.drawable.normal_no_click);
                    return;
                }
            } else {
                //取车时间、还车时间与春节期间对比的提示
                boolean equals = DateRangeUtils.isOverlapping(Long.valueOf(takeCarMillis), Long.valueOf(returnMillis), springConfig.getBeginTime(), springConfig.getEndTime())
                        || DateRangeUtils.isDisjoint(Long.valueOf(takeCarMillis), Long.valueOf(returnMillis), springConfig.getBeginTime(), springConfig.getEndTime());
                if (equals) {
                    isNoticeShow = false;
                } else {
                    if (DateRangeUtils.startsAfterAndEndsNotBefore(Long.valueOf(takeCarMillis), Long.valueOf(returnMillis), springConfig.getBeginTime(), springConfig.getEndTime())) {
                        noticeMsg = springConfig.getText2();
                        isNoticeShow = true;
                    } else if (DateRangeUtils.isStartAndEndBefore(Long.valueOf(takeCarMillis), Long.valueOf(returnMillis), springConfig.getBeginTime(), springConfig.getEndTime())) {
                        noticeMsg = springConfig.getText3();
                        isNoticeShow = true;
                    } else if (DateRangeUtils.isContainedIn(Long.valueOf(takeCarMillis), Long.valueOf(returnMillis), springConfig.getBeginTime(), springConfig.getEndTime())) {
                        noticeMsg = springConfig.getText5();
                        isNoticeShow = true;
                    }
                }
            }
        }
        // The notice visibility and the confirm button's clickability and background are always
        // set together, so a visible notice blocks confirm.
        tvNotice.setText(noticeMsg);
        tvNotice.setVisibility(isNoticeShow ? View.VISIBLE : View.GONE);
        if (!isNoticeShow) {
            tvConfirm.setClickable(true);
            tvConfirm.setBackgroundResource(R.drawable.shape_fill_58a7ee_bordor_none_radius_100);
        } else {
            tvConfirm.setClickable(false);
            tvConfirm.setBackgroundResource(R.drawable.normal_no_click);
        }
    }

    /**
     * Builds pickup hours from the hour parts of the operating times, both ends included. For
     * example, "08:00" to "20:30" gives 08时..20时, 13 entries. Without both times it defaults to
     * 0..24, 25 entries including "24时".
     */
    private void initWheels() {
        int sHh = 00;
        int eHh = 24;
        if (!TextUtils.isEmpty(starOperationTime) && !TextUtils.isEmpty(endOperationTime)) {
            sHh = Integer.valueOf(starOperationTime.split("\\:")[0]);
            eHh = Integer.valueOf(endOperationTime.split("\\:")[0]);
        }

        List<String> list = new ArrayList<>();
        for (int i = sHh; i <= eHh; i++) {
            list.add(i < 10 ? "0" + i + "时" : i + "时");
        }
        takeHourOptions = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            takeHourOptions[i] = list.get(i);
        }
        wvTakeHour.setViewAdapter(new ArrayWheelAdapter<String>(mContext, takeHourOptions));
        wvTakeMinute.setViewAdapter(new ArrayWheelAdapter<String>(mContext, minuteOptions));
        wvReturnHour.setViewAdapter(new ArrayWheelAdapter<String>(mContext, returnHourOptions));
        wvReturnMinute.setViewAdapter(new ArrayWheelAdapter<String>(mContext, minuteOptions));
    }

    /**
     * Needs numeric takeCarMillis and returnMillis, because both go through Long.valueOf. If today
     * is not selectable and the pickup falls today, both preselected days move forward by one; for
     * example, pickup on the 15th and return on the 17th become the 16th and the 18th.
     */
    private void initCalendar() {
        //预约时间判定今天是否可选
        boolean clickable = isWithinCutoff();
        calendarView.setTodayClickable(clickable);
        calendarView.setMaxRange(maxRange);
        if (!TextUtils.isEmpty(calendarMonthNum)) {
            calendarView.setItemCount(Integer.parseInt(calendarMonthNum) + 1);
        }
        calendarView.setMonthTitleViewCallBack(new MonthTitleViewCallBack() {
            @Override
            public View getMonthTitleView(int currentMonth, Date currentDate) {
                View titleView = View.inflate(mContext, R.layout.layout_month_week_title, null);
                MonthLableView mlvWeek = titleView.findViewById(R.id.mlv_week);
                LinearLayout.LayoutParams mlvWeekParam = (LinearLayout.LayoutParams) mlvWeek.getLayoutParams();
                // Sets the week header to the screen width minus 50dp.
                mlvWeekParam.width = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dipToPx(mContext, 50);
                mlvWeek.setLayoutParams(mlvWeekParam);
                TextView tvMonth = titleView.findViewById(R.id.tv_month_title);
                tvMonth.setText(formatDate("yyyy年MM月", currentDate));
                return titleView;
            }
        });
        CalendarSelectDay<CalendarDay> calendarSelectDay = new CalendarSelectDay<>();
        int totalDay = 0;
        if (!clickable && isToday()) {
            totalDay = totalDay + 1;
        }
        Calendar calendarStart = CalendarUtils.getCalendar(Long.valueOf(takeCarMillis));
        CalendarDay calendarDayStart = new CalendarDay(
                calendarStart.get(Calendar.YEAR),
                calendarStart.get(Calendar.MONTH),
                calendarStart.get(Calendar.DAY_OF_MONTH) + totalDay);

        Calendar calendarEnd = CalendarUtils.getCalendar(Long.valueOf(returnMillis));
        CalendarDay calendarDayEnd = new CalendarDay(
                calendarEnd.get(Calendar.YEAR),
                calendarEnd.get(Calendar.MONTH),
                calendarEnd.get(Calendar.DAY_OF_MONTH) + totalDay);
        calendarSelectDay.setFirstSelectDay(calendarDayStart);
        calendarSelectDay.setLastSelectDay(calendarDayEnd);
        selectedDays = calendarSelectDay;
        calendarView.setCalendarSelectDay(selectedDays);
        // Preselects the wheels from the incoming times. Any nonzero minute, such as 15, selects
        // the 30 option.
        int sHh = calendarStart.get(Calendar.HOUR_OF_DAY);
        int sMm = calendarStart.get(Calendar.MINUTE);
        wvTakeHour.setCurrentItem(takeHourIndex(sHh));
        int eHh = calendarEnd.get(Calendar.HOUR_OF_DAY);
        int eMm = calendarEnd.get(Calendar.MINUTE);

        wvReturnHour.setCurrentItem(returnHourIndex(eHh));
        if (eMm == 0) {
            wvReturnMinute.setCurrentItem(0);
        } else {
            wvReturnMinute.setCurrentItem(1);
        }
        if (sMm == 0) {
            wvTakeMinute.setCurrentItem(0);
        } else {
            wvTakeMinute.setCurrentItem(1);
        }
        // The labels are filled directly here, because the listeners that would call
        // updateTimeTexts are not attached yet.
        tvTakeTime.setText(CalendarUtils.formatByType(Long.valueOf(takeCarMillis), 14));
        tvReturnTime.setText(CalendarUtils.formatByType(Long.valueOf(returnMillis), 14));
        updateConfirmButton();
        // When the calendar reports an empty start or end, that label switches back to the
        // placeholder text.
        calendarView.setDateEmptyListener(new DateEmptyListener() {
            @Override
            public void startDateEmpty() {
                tvTakeTime.setText("待选择");
            }

            @Override
            public void endDateEmpty() {
                tvReturnTime.setText("待选择");
            }
        });
    }

    /**
     * Compares year, month and day of the pickup time with the current moment, both read from
     * Calendar in the default time zone.
     */
    private boolean isToday() {
        Calendar calendar = CalendarUtils.getCalendar(Long.valueOf(takeCarMillis));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendar2 = Calendar.getInstance();
        int year2 = calendar2.get(Calendar.YEAR);
        int month2 = calendar2.get(Calendar.MONTH);
        int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
        if (year == year2 && month == month2 && day == day2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds today's date with endOperationTime and truncates the hours left until then to an int,
     * then compares it with appointmentTime (default 4). For example, end 20:00 and now 15:30 give
     * 4.5, which truncates to 4, and 4 >= 4 keeps today selectable. Any exception also returns
     * true.
     */
    private boolean isWithinCutoff() {
        try {
            int year = CalendarUtils.getCurrentYear();
            int month = CalendarUtils.getCurrentMonth();
            int day = CalendarUtils.getCurrentDayOfMonth();
            long date = CalendarUtils.parseToMillis(year + "-" + month + "-" + day + " " + endOperationTime,
                    2);
            return (int) ((date - System.currentTimeMillis()) / (60 * 60 * 1000)) >= (TextUtils
                    .isEmpty(appointmentTime) ? 4 : Double.valueOf(appointmentTime));
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Restores the pickup wheels from takeCarMillis, which only changes through updateTimeTexts
     * after a valid selection. As in initCalendar, a nonzero minute maps to 30.
     */
    private void resetTakeTimeWheel() {
        Calendar calendarStart = CalendarUtils.getCalendar(Long.valueOf(takeCarMillis));
        int sHh = calendarStart.get(Calendar.HOUR_OF_DAY);
        int sMm = calendarStart.get(Calendar.MINUTE);
        wvTakeHour.setCurrentItem(takeHourIndex(sHh));
        if (sMm == 0) {
            wvTakeMinute.setCurrentItem(0);
        } else {
            wvTakeMinute.setCurrentItem(1);
        }
    }

    /**
     * The labels read "MM月dd日 HH:mm", so the year digits plus "年" are prepended. An empty year
     * makes the parse fail and the field becomes "".
     */
    private void updateSelectedMillis(String startDate, String endDate) {
        takeCarMillis = parseDateToMillis(startDate + "年" + tvTakeTime.getText().toString(), "yyyy年MM月dd日 HH:mm");
        returnMillis = parseDateToMillis(endDate + "年" + tvReturnTime.getText().toString(), "yyyy年MM月dd日 HH:mm");
    }

    /**
     * Recomputes both labels from the selected days and the current wheel items, then re-derives
     * the millis. The hour and minute labels are joined and stripped, so "09时:" plus "30分" becomes
     * "09:30".
     */
    private void updateTimeTexts() {
        if (selectedDays != null) {
            CalendarDay firstSelectDay = selectedDays.getFirstSelectDay();
            CalendarDay lastSelectDay = selectedDays.getLastSelectDay();
            String notePreStart = "";
            if (firstSelectDay != null) {
                Date firstDate = firstSelectDay.toDate();
                String note = formatDate("yyyy年MM月dd日", firstDate);
                // The first four characters are the year digits, and substring(5) drops "yyyy年" to
                // leave the month and day.
                notePreStart = note.substring(0, 4);
                takeYear = formatDate("yyyy年", firstDate);
                String hour = takeHourOptions[wvTakeHour.getCurrentItem()] + ":";
                String minute = minuteOptions[wvTakeMinute.getCurrentItem()];
                String hh = (hour + minute).replaceAll("时", "").replaceAll("分", "");
                tvTakeTime.setText(note.substring(5) + " " + hh);
            }
            String notePreEnd = "";
            if (lastSelectDay != null) {
                Date lastDate = lastSelectDay.toDate();
                String note = formatDate("yyyy年MM月dd日", lastDate);
                notePreEnd = note.substring(0, 4);
                returnYear = formatDate("yyyy年", lastDate);
                String hour = returnHourOptions[wvReturnHour.getCurrentItem()] + ":";
                String minute = minuteOptions[wvReturnMinute.getCurrentItem()];
                String hh = (hour + minute).replaceAll("时", "").replaceAll("分", "");
                tvReturnTime.setText(note.substring(5) + " " + hh);
            }
            // If no last day is selected, notePreEnd is empty, so returnMillis parses to "" and
            // the confirm label falls back to 0 days.
            updateSelectedMillis(notePreStart, notePreEnd);
            updateConfirmButton();
        } else {
            //单独滑动滚轮
            String hour = takeHourOptions[wvTakeHour.getCurrentItem()] + ":";
            String minute = minuteOptions[wvTakeMinute.getCurrentItem()];
            String hh = (hour + minute).replaceAll("时", "").replaceAll("分", "");
            tvTakeTime.setText(tvTakeTime.getText().toString().substring(0, 7) + " " + hh);

            String hourreThurn = returnHourOptions[wvReturnHour.getCurrentItem()] + ":";
            String minuteReTurn = minuteOptions[wvReturnMinute.getCurrentItem()];
            String hhre = (hourreThurn + minuteReTurn).replaceAll("时", "").replaceAll("分", "");
            tvReturnTime.setText(tvReturnTime.getText().toString().substring(0, 7) + " " + hhre);
        }
    }

    /**
     * Only checks when the first selected day is the same calendar day as configFetchTime. Both
     * times are compared at minute precision through the same format. A parse failure, no
     * selection or no config counts as valid.
     */
    private boolean isSelectedTimeValid() {
        if (selectedDays != null && !TextUtils.isEmpty(configFetchTime)) {
            CalendarDay firstSelectDay = selectedDays.getFirstSelectDay();
            Date firstDate = firstSelectDay.toDate();
            String firstDayStr = new SimpleDateFormat("yyyyMMdd").format(firstDate);
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.CHINA);
            String firstDayFetchStr = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.valueOf(configFetchTime)));
            if (firstDayStr.equals(firstDayFetchStr)) {
                long takeMillis;
                long fetchMillis;
                String takeTime = firstDayStr + " " + takeHourOptions[wvTakeHour.getCurrentItem()].replace("时", "") + ":"
                        + minuteOptions[wvTakeMinute.getCurrentItem()].replace("分", "");
                String fetchTime = inFormat.format(new Date(Long.valueOf(configFetchTime)));
                try {
                    fetchMillis = inFormat.parse(fetchTime).getTime();
                    takeMillis = inFormat.parse(takeTime).getTime();
                    if (takeMillis < fetchMillis) {
                        return false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * The order matters: views are bound before the config sets visibility, initWheels builds
     * takeHourOptions before initCalendar looks up indexes in it, and listeners come last.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_select_mode2);
        ButterKnife.bind(this);
        readIntentAndConfig();
        initWheels();
        initCalendar();
        bindListeners();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @OnClick({R.id.iv_close, R.id.tv_clear, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_clear:
                // Clears the millis, the calendar and the labels, but selectedDays keeps its last
                // value.
                takeCarMillis = "";
                returnMillis = "";
                calendarView.setCalendarSelectDay(null);
                tvTakeTime.setText("待选择");
                tvReturnTime.setText("待选择");
                tvConfirm.setText("确定");
                tvNotice.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                // A fast repeated tap does nothing.
                if (ClickUtils.isFastClick()) {

                } else if (TextUtils.isEmpty(takeCarMillis) || TextUtils.isEmpty(returnMillis)) {
                    showMessage("请选择时间");
                } else if (ReserveTimeUtils.isWithin24Hours(takeCarMillis, returnMillis)) {
                    showMessage("租期不能小于1天");
                } else {
                    // The result is rebuilt from year plus label text rather than from the millis
                    // fields; if either string fails to parse, the screen stays open with no
                    // message.
                    String takeDate = tvTakeTime.getText().toString();
                    String returnDate = tvReturnTime.getText().toString();
                    String takeDateTemp = takeYear + takeDate;
                    String returnDateTemp = returnYear + returnDate;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
                    if (fromHome && !TextUtils.isEmpty(appointmentTime)) {
                        // appointmentTime is whole hours; for example, 4 gives 14,400,000 ms added
                        // to now before comparing with the pickup.
                        int temp = Integer.parseInt(appointmentTime);
                        if ((System.currentTimeMillis() + temp * 60 * 60 * 1000) > parseMillis(takeDateTemp, sdf)) {
                            showMessage("取车时间距离当前时间至少" + appointmentTime + "小时");
                            return;
                        }
                    }
                    try {
                        Date startDate = sdf.parse(takeDateTemp);
                        Date returnDataTemp = sdf.parse(returnDateTemp);
                        long star = startDate.getTime();
                        long re = returnDataTemp.getTime();
                        Intent intent = new Intent();
                        intent.putExtra("startTime", "" + star);
                        intent.putExtra("endTime", "" + re);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (ParseException e) {
                        // 时间无法解析时留在当前页面
                    }
                }
                break;
            default:
                break;
        }
    }
}
