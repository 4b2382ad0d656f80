/*
 * Lets the user pick a rental start day and end day on a CalendarView that shows a price for each
 * day and blocks days after the last priced day. The start and end dates, VIN, first-order flag
 * and price list arrive as intent extras. onCreate uses them to fill the header, preselect the
 * range and tag each priced day. Taps go through onCalendarRangeSelect to onStartDateChanged or
 * onEndDateChanged, which rewrite the header and recompute hasStockShortage. The presenter's
 * requestPhoneNumbers is called on open and on submit, and its answer reaches showPhoneNumbers.
 * That method either returns the chosen range with RESULT_OK or opens a stock-shortage dialog
 * listing the contacts it received.
 */
package com.quarero.gac.passengercar.ui.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.response.DailyCarPriceResponse;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.view.calendar.CustomRangeMonthView;
import dalvenix.zensator.cc.core.utils.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用车/还车日期范围选择页面
 */
public class CalendarSelectActivity extends TLDBaseActivity<CalendarSelectContract.CalendarPresenterContract>
        implements CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarInterceptListener, CalendarSelectContract.CalendarView2 {

    /**
     * Intent extra keys. EXTRA_DATA carries the price list, and the start and end keys carry
     * serialized java.util.Calendar values; the same two keys carry the range back in the
     * RESULT_OK intent.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_FIRST_AMOUNT = "DATA_FIRST_AMOUNT";//是否展示新用户首单首日优惠
    public static final String EXTRA_START_DATE = "STRING_START_DATE";// 用车时间
    public static final String EXTRA_END_DATE = "STRING_END_DATE";//还车时间
    public static final String EXTRA_VIN = "VIN";
    public static final String EXTRA_STORE_NO = "STORE_NO";
    public static final String RESTRICTION_TEXT = "限行";

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvStartWeek)
    TextView tvStartWeek;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvEndWeek)
    TextView tvEndWeek;
    @BindView(R.id.tvTotaldays)
    TextView tvTotaldays;
    @BindView(R.id.tv_current_month)
    TextView tvCurrentMonth;
    @BindView(R.id.tvDateNotice)
    TextView tvDateNotice;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tvSubmit)
    Button tvSubmit;

    @BindView(R.id.tv_first_use_flag)
    TextView tvFirstUseFlag;

    private int scrollOffset;
    private int rowIndex;
    private int columnIndex;

    private boolean isNewUser;// 判断是否是新注册用户

    /**
     * Day objects of the calendar library, with months 1 to 12. They mirror startDate and endDate
     * for the highlighted range.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    List<DailyCarPriceResponse.PriceCalendar> priceCalendars;

    /**
     * Changed in place on every tap; these are the values sent to the presenter and returned to
     * the caller.
     */
    java.util.Calendar startDate;
    java.util.Calendar endDate;
    /**
     * Set to 23:59:59 on the day of the last price entry; it stays null when no price list
     * arrived.
     */
    java.util.Calendar maxDate;

    private final String titleText = "用车时间";
    private static final int SCHEME_COLOR = 0xFF2196F3;

    private int selectionState = 0;//0 未选择日期. 1 只选择第一个日期. 2 两个日期都选中了.

    private boolean pendingFlag = false;
    private Map<String, Calendar> schemeMap = new HashMap<>(0);


    private String vin = null;


    @Override
    protected String getTitleText() {
        return titleText;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CalendarPresenter(this, mContext);
    }


    private boolean firstAmountFlag = false;

    /**
     * Price of the first price entry for the first-order banner, or an empty string when there is
     * no list.
     */
    private String getFirstPriceText() {
        String priceText = "";
        if (priceCalendars != null && priceCalendars.size() > 0) {
            DailyCarPriceResponse.PriceCalendar priceCalendar = priceCalendars.get(0);
            priceText = MoneyUtils.formatOptionalDecimals(priceCalendar.price);
        }
        return priceText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar_range_select);
        ButterKnife.bind(this);

        // selectedVehicles is static, so without this clear, contacts from an earlier opening of
        // the screen would still be held.
        selectedVehicles.clear();

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleText);
        tvTitle.setBackgroundResource(0);

        ivRightIcon.setVisibility(View.GONE);

        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        // Must run first because it fills startDate, endDate, vin and firstAmountFlag, which the
        // following steps read.
        initDatesFromIntent();

        // The selectable range runs from today to December 31 five years later; dates past the
        // last price entry are blocked separately in onCalendarIntercept.
        mCalendarView.setRange(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay(), mCalendarView.getCurYear() + 5, 12, 31);

        // Posted so the scroll to today happens after the calendar has been laid out.
        mCalendarView.post(new Runnable() {
            @Override
            public void run() {
                mCalendarView.scrollToCurrent();
            }
        });

        // Reads startDate and endDate through checkStockShortage, so it has to follow
        // initDatesFromIntent.
        initPriceScheme();

        updateSubmitBackground();

        tvFirstUseFlag.setVisibility(firstAmountFlag ? View.VISIBLE : View.GONE);
        if (firstAmountFlag) {
            tvFirstUseFlag.setText(String.format("短租新用户可享首单首日%s元", getFirstPriceText()));
        }

        // Static flag shared by every CustomRangeMonthView and set again each time this screen
        // opens.
        CustomRangeMonthView.limitStyleEnabled = firstAmountFlag;

        // Initial check with final argument 0. Submit repeats it with 1, and showPhoneNumbers acts
        // only on checkResult 1. startDate and endDate are dereferenced here, so the intent must
        // supply both.
        mPresenter.requestPhoneNumbers("" + startDate.getTimeInMillis(), "" + endDate.getTimeInMillis(), AppControl.getUserInfo().getId(), "", vin, 0);
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The month is already 1-based, so month 3 is shown as 3月.
        tvCurrentMonth.setText(year + "年" + month + "月");
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isClick) {
        if (!userSelected) {
            userSelected = true;
        }

        // isClick true marks the day as the end of the range, so the selection becomes complete.
        if (isClick) {
            selectionState = 2;
            onEndDateChanged(calendar);
        } else {
            startCalendar = calendar;
            if (startCalendar.getYear() == calendar.getYear()
                    && startCalendar.getMonth() == calendar.getMonth()
                    && startCalendar.getDay() == calendar.getDay()) {
                // Only a start day is chosen: the header shows the start alone, and submit is
                // refused until an end day is picked.
                selectionState = 1;
                onStartDateChanged(calendar);
            } else {
                selectionState = 2;

                mCalendarView.clearSelectRange();
                mCalendarView.setSelectStartCalendar(startCalendar);
                mCalendarView.setSelectEndCalendar(calendar);
                onEndDateChanged(calendar);
            }
        }
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Without a maxDate no day is blocked.
        if (ObjectUtils.isEmpty(maxDate)) {
            return false;
        } else {
            // Because maxDate ends the last priced day at 23:59:59, that day stays selectable and
            // every later day is refused.
            return calendar.getTimeInMillis() > maxDate.getTimeInMillis(); //如果日期在最大日期之后，则将此日期标为不可选中。
        }
    }


    private void initDatesFromIntent() {
        Intent intent = getIntent();
        if (!ObjectUtils.isEmpty(intent)) {
            startDate = (java.util.Calendar) intent.getSerializableExtra(EXTRA_START_DATE);
            endDate = (java.util.Calendar) intent.getSerializableExtra(EXTRA_END_DATE);

            vin = intent.getStringExtra(EXTRA_VIN);

            isNewUser = intent.getBooleanExtra("isNewUser", false);

            firstAmountFlag = intent.getBooleanExtra(EXTRA_FIRST_AMOUNT, false);

            // endDate is read only inside this branch, so callers pass either both dates or
            // neither.
            if (!ObjectUtils.isEmpty(startDate)) {
                startCalendar = new Calendar();
                startCalendar.setYear(startDate.get(java.util.Calendar.YEAR));
                // java.util.Calendar months start at 0 and the library's months start at 1, so a
                // raw MONTH of 0 becomes 1.
                startCalendar.setMonth(startDate.get(java.util.Calendar.MONTH) + 1);
                startCalendar.setDay(startDate.get(java.util.Calendar.DAY_OF_MONTH));

                endCalendar = new Calendar();
                endCalendar.setYear(endDate.get(java.util.Calendar.YEAR));
                endCalendar.setMonth(endDate.get(java.util.Calendar.MONTH) + 1);
                endCalendar.setDay(endDate.get(java.util.Calendar.DAY_OF_MONTH));

                mCalendarView.setSelectStartCalendar(startCalendar);
                mCalendarView.setSelectEndCalendar(endCalendar);

                // The preselected range uses the MM-dd pattern; days picked later are shown as
                // MM月dd日.
                String startDateStr = TimeUtils.date2String(startDate.getTime(), "MM-dd");
                String endDateStr = TimeUtils.date2String(endDate.getTime(), "MM-dd");

                tvStartDate.setText(startDateStr);
                tvEndDate.setText(endDateStr);

                tvStartWeek.setText(CalendarUtils.getWeekdayChinese(startDate));
                tvEndWeek.setText(CalendarUtils.getWeekdayChinese(endDate));
                // The span is counted in whole days, so a start and end 72 hours apart display
                // 共3天.
                tvTotaldays.setText(String.format("共%s天", TimeUtils.getTimeSpan(endDate.getTimeInMillis(), startDate.getTimeInMillis(), TimeConstants.DAY)));

                // A range supplied by the caller counts as complete, so submit works without any
                // tap.
                selectionState = 2;
            }
        }
    }

    private Calendar createScheme(int year, int month, int day, int schemeColor, String scheme, int stockStatus, boolean half) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(schemeColor);
        calendar.setScheme(scheme);
        calendar.setStockStatus(stockStatus);

        // Adds a second scheme with color -1 and the marker text. initPriceScheme requests it only
        // for the first and last price entries.
        if (half) {
            calendar.addScheme(-1, "首尾标记");
        }

        return calendar;
    }

    private void addPriceScheme(java.util.Calendar date, double price) {
        int year = date.get(java.util.Calendar.YEAR);
        int month = date.get(java.util.Calendar.WEEK_OF_YEAR);
        int day = date.get(java.util.Calendar.DAY_OF_MONTH);
        String priceText = String.format("¥%s", price);

        Map<String, Calendar> map = new HashMap<>();
        map.put(createScheme(year, month, day, SCHEME_COLOR, priceText, 1, false).toString(), createScheme(year, month, day, SCHEME_COLOR, priceText, 1, false));
        mCalendarView.setSchemeDate(map);
    }

    private void initPriceScheme() {
        Intent intent = getIntent();
        if (!ObjectUtils.isEmpty(intent)) {
            // The list is read as date-ordered: the first entry gives the first-order price and
            // the last entry bounds the selectable days.
            priceCalendars = (List<DailyCarPriceResponse.PriceCalendar>) intent.getSerializableExtra(EXTRA_DATA);

            if (!ObjectUtils.isEmpty(priceCalendars)) {
                if (priceCalendars != null && !priceCalendars.isEmpty()) {
                    checkStockShortage();

                    // One less than the number of entries, so a list of 31 entries reads as a
                    // 30-day limit.
                    tvDateNotice.setText(String.format("短期日租用车时间最长不得超出%s天，敬请理解", priceCalendars.size() - 1));

                    java.util.Calendar max = java.util.Calendar.getInstance();
                    max.setTimeInMillis(priceCalendars.get(priceCalendars.size() - 1).timeStamp);
                    // Moved to the end of that day so the last priced day itself is not
                    // intercepted.
                    max.set(java.util.Calendar.HOUR_OF_DAY, 23);
                    max.set(java.util.Calendar.MINUTE, 59);
                    max.set(java.util.Calendar.SECOND, 59);
                    maxDate = max;

                    Map<String, Calendar> schemes = new HashMap<>(15);
                    for (int i = 0; i < priceCalendars.size(); i++) {
                        DailyCarPriceResponse.PriceCalendar priceCalendar = priceCalendars.get(i);
                        // Entries without a positive timestamp get no scheme, yet they still count
                        // in the size used for the notice and for finding the first and last
                        // index.
                        if (priceCalendar.timeStamp > 0) {
                            java.util.Calendar date = java.util.Calendar.getInstance();
                            date.setTimeInMillis(priceCalendar.timeStamp);
                            int year = date.get(java.util.Calendar.YEAR);
                            int month = date.get(java.util.Calendar.MONTH) + 1;
                            int day = date.get(java.util.Calendar.DAY_OF_MONTH);
                            String priceText = String.format("¥%s", MoneyUtils.formatFixedTwoDecimals(priceCalendar.price));

                            // Both the key and the value are built for the same date, so each
                            // priced day has one entry in the map.
                            if (i == 0 || i == priceCalendars.size() - 1) {
                                schemes.put(createScheme(year, month, day, SCHEME_COLOR, priceText, 0, true).toString(), createScheme(year, month, day, SCHEME_COLOR, priceText, priceCalendar.stockStatus, true));
                            } else {
                                schemes.put(createScheme(year, month, day, SCHEME_COLOR, priceText, 0, false).toString(), createScheme(year, month, day, SCHEME_COLOR, priceText, priceCalendar.stockStatus, false));
                            }
                        }
                    }

                    // setSchemeDate is skipped when no entry had a usable timestamp.
                    if (!schemes.isEmpty()) {
                        mCalendarView.setSchemeDate(schemes);
                    }
                }
            }
        }
    }

    private void onStartDateChanged(Calendar calendar) {
        // The end fields are blanked because the range is incomplete. The stock flag is left alone
        // until an end day is chosen.
        startDate.setTimeInMillis(calendar.getTimeInMillis());
        String startDateStr = TimeUtils.date2String(startDate.getTime(), "MM月dd日");
        tvStartDate.setText(startDateStr);
        tvStartWeek.setText(CalendarUtils.getWeekdayChinese(startDate));
        tvEndDate.setText("");
        tvEndWeek.setText("");
        tvTotaldays.setText("");
    }

    private void onEndDateChanged(Calendar calendar) {
        endDate.setTimeInMillis(calendar.getTimeInMillis());
        String endDateStr = TimeUtils.date2String(endDate.getTime(), "MM月dd日");
        tvEndDate.setText(endDateStr);
        tvEndWeek.setText(CalendarUtils.getWeekdayChinese(endDate));
        // Recomputed from the current startDate, so the tap that chose the start must come before
        // this one.
        tvTotaldays.setText(String.format("共%s天", TimeUtils.getTimeSpan(endDate.getTimeInMillis(), startDate.getTimeInMillis(), TimeConstants.DAY)));

        checkStockShortage();
    }

    private void updateSubmitBackground() {
        // Any other UI mode keeps the button background set in the layout.
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            tvSubmit.setBackgroundResource(R.drawable.selector_yq_login_btn_confirm_bg);
        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            tvSubmit.setBackgroundResource(R.drawable.selector_f8934b_radiu_50);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isClick) {

    }

    @OnClick({R.id.iv_left_icon, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                // Repeated rapid taps are dropped before the screen closes.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                finish();
                break;

            case R.id.tvSubmit:
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Submit needs both days (state 2); otherwise only a prompt is shown.
                if (selectionState != 2) {
                    showMessage("请选择用车和还车时间");
                    return;
                }

                // Final argument 1 makes showPhoneNumbers act on the answer.
                mPresenter.requestPhoneNumbers("" + startDate.getTimeInMillis(), "" + endDate.getTimeInMillis(), AppControl.getUserInfo().getId(), "", vin, 1);
                break;

            default:
                break;
        }
    }

    private long getTodayMillis() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);

        return today.getTimeInMillis();
    }

    private boolean userSelected = false;

    /**
     * Looks at entries with timestamp after startDate and up to endDate. With entries at midnight
     * for days 1 to 5 and a range from day 2 at 10:00 to day 4 at 10:00, only days 3 and 4 are
     * checked. Any stockStatus of 1 sets the flag.
     */
    private void checkStockShortage() {
        if (priceCalendars == null || priceCalendars.isEmpty()) {
            return;
        }

        List<DailyCarPriceResponse.PriceCalendar> calendars = new ArrayList<>();
        for (int i = 0; i < priceCalendars.size(); i++) {
            DailyCarPriceResponse.PriceCalendar priceCalendar = priceCalendars.get(i);

            if (priceCalendar.timeStamp > startDate.getTimeInMillis() && priceCalendar.timeStamp <= endDate.getTimeInMillis()) {
                calendars.add(priceCalendar);
            }
        }

        // When no entry falls in the range, the earlier flag value is kept.
        if (calendars.isEmpty()) {
            return;
        }

        for (DailyCarPriceResponse.PriceCalendar calendar : calendars) {
            if (1 == calendar.stockStatus) {
                hasStockShortage = true;
                return;
            }
        }

        hasStockShortage = false;

    }

    public boolean hasStockShortage = false;
    /**
     * Static, so the contact list is shared across instances until onCreate or a non-empty answer
     * replaces it.
     */
    public static List<String> selectedVehicles = new ArrayList<>();

    @Override
    public void showPhoneNumbers(List<String> phoneNumbers, int checkResult) {
        // Only a non-empty list replaces the stored contacts; null or empty leaves the old
        // contents.
        if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
            selectedVehicles.clear();
            selectedVehicles.addAll(phoneNumbers);
        }

        // Any other checkResult leaves the screen as it is.
        if (1 == checkResult) {
            // soldOutShown is a static flag of CustomRangeMonthView. In this branch the dialog
            // button returns result code 999 to the caller instead of a date range.
            if (CustomRangeMonthView.soldOutShown && phoneNumbers != null && !phoneNumbers.isEmpty()) {
                String message = "很抱歉！车辆库存不足。\n您可以联系网点协调车辆，或去预约租车";
                showStockDialog(message, "预约租车", selectedVehicles, new ActionCallback() {
                    @Override
                    public void onAction() {
                        setResult(999);
                        finish();
                    }
                });
            } else  {
                if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
                    String message = "很抱歉！车辆库存不足。\n您可以联系网点协调车辆，或更改租期";
                    // With a null callback the button only dismisses, leaving the user on the
                    // calendar to change dates.
                    showStockDialog(message, "修改租期", selectedVehicles, null);
                } else {
                    // No contacts came back, so the range is accepted and returned to the caller.
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_START_DATE, startDate);
                    intent.putExtra(EXTRA_END_DATE, endDate);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    interface ActionCallback {
        void onAction();
    }

    private void showStockDialog(String message, String buttonText, List<String> data, ActionCallback callback) {
        View mobjeTakeCarView = LayoutInflater.from(mContext).inflate(R.layout.mobje_take_car_dialog, null);
        // Not cancelable, so the back key and taps outside do not close it; only the close icon or
        // the text button do.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(mobjeTakeCarView).setCancelable(false).create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_car_shape2);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);

        // The window attributes are read and changed after show(). The width becomes the screen
        // width minus SizeUtils.dp2px(60.0F).
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

        //获取屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int px = SizeUtils.dp2px(60.0F);
        // For example, a 1080-pixel screen where 60dp is 180 pixels gives a dialog 900 pixels
        // wide.
        p.width = screenWidth - px;

        dialog.getWindow().setAttributes(p);

        ImageView ivClose = mobjeTakeCarView.findViewById(R.id.iv_close);
        TextView desc_text_tv = mobjeTakeCarView.findViewById(R.id.dialog_desc_text_info);
        TextView dialog_desc_text_cancel = mobjeTakeCarView.findViewById(R.id.dialog_desc_text_cancel);
        desc_text_tv.setText(message);
        dialog_desc_text_cancel.setText(buttonText);
        TextView loginBtn = mobjeTakeCarView.findViewById(R.id.dialog_desc_text_determine);

        // Closing here never runs the callback.
        ivClose.setOnClickListener(v -> dismissDialog(dialog, v));
        // This view shows buttonText; it dismisses first and then runs the callback if one was
        // given.
        dialog_desc_text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (callback != null) {
                    callback.onAction();
                }
            }
        });
        // Leaves the dialog open and shows the contact list passed in as data.
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneListDialog.showPhoneList(CalendarSelectActivity.this, data);
            }
        });
    }

    /**
     * Does nothing when the dialog is null.
     */
    private static void dismissDialog(AlertDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
