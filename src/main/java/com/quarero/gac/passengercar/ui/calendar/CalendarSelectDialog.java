/*
 * Shows a full-screen calendar with a preselected rental period and a daily price label under each
 * priced day. The constructor inflates the layout and at once configures the calendar view. It
 * limits the range to the days from today through the end of the fourth following year, marks the
 * start and end days, and attaches a scheme to each priced day. Days outside the chosen period are
 * intercepted, and each month change writes the year and month into the header text.
 */
package com.quarero.gac.passengercar.ui.calendar;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.response.DailyCarPriceResponse;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarSelectDialog extends Dialog implements CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {
    private static final int SCHEME_COLOR = 0x80f50537;
    private TextView feeRulesView;
    private ImageView closeView;
    private CalendarView calendarView;
    private Context context;
    private OnButtonClickListener buttonListener;
    /**
     * Expected in date order; the last element is treated as the return day and gets no price
     * label.
     */
    List<DailyCarPriceResponse.PriceCalendar> priceCalendars;
    private Calendar startScheme;
    private Calendar endScheme;
    private java.util.Calendar startDate;
    private java.util.Calendar endDate;
    private boolean initializing = true;

    /**
     * onCalendarIntercept reads startDate and endDate without a null check.
     */
    public CalendarSelectDialog(Context context,
                                java.util.Calendar startDate,
                                java.util.Calendar endDate,
                                List<DailyCarPriceResponse.PriceCalendar> priceCalendars) {
        super(context, R.style.tima_share_dialog);
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.priceCalendars = priceCalendars;
        // The content view must be set before the findViewById calls below, or those lookups
        // return null.
        setContentView(R.layout.layout_daily_calendar_select_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // Stretches the dialog window to fill the screen in both directions.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        feeRulesView = findViewById(R.id.tvFeeRules);
        closeView = findViewById(R.id.ivCloseBtn);
        calendarView = findViewById(R.id.calendarView);
        // Runs inside the constructor, so startDate, endDate and priceCalendars must already be
        // assigned by this point.
        initCalendarView();
    }

    /**
     * Builds a day marker for the calendar view with a one-based month. The marker carries the
     * given text, an extra empty scheme and a second scheme labelled with a fixed string.
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xff008800, "价格");
        return calendar;
    }

    /**
     * Both markers are built only when startDate is non-empty, and endDate is read in that branch
     * too, so the two dates are expected together.
     */
    private void applySelectedRange() {
        if (!ObjectUtils.isEmpty(startDate)) {
            startScheme = new Calendar();
            startScheme.setYear(startDate.get(java.util.Calendar.YEAR));
            // java.util.Calendar months start at 0, so January (0) becomes 1 for the calendar
            // view.
            startScheme.setMonth(startDate.get(java.util.Calendar.MONTH) + 1);
            startScheme.setDay(startDate.get(java.util.Calendar.DAY_OF_MONTH));
            endScheme = new Calendar();
            endScheme.setYear(endDate.get(java.util.Calendar.YEAR));
            endScheme.setMonth(endDate.get(java.util.Calendar.MONTH) + 1);
            endScheme.setDay(endDate.get(java.util.Calendar.DAY_OF_MONTH));
            calendarView.setSelectStartCalendar(startScheme);
            calendarView.setSelectEndCalendar(endScheme);
        }
    }

    private void applyPriceScheme() {
        // Does nothing at all for a null or empty price list.
        if (!ObjectUtils.isEmpty(priceCalendars) && priceCalendars.size() > 0) {
            java.util.Calendar lastCalendar = java.util.Calendar.getInstance();
            lastCalendar.setTimeInMillis(priceCalendars.get(priceCalendars.size() - 1).timeStamp);

            lastCalendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
            lastCalendar.set(java.util.Calendar.MINUTE, 59);
            lastCalendar.set(java.util.Calendar.SECOND, 59);
            Map<String, Calendar> calendarTemp = new HashMap<>(15);
            for (int i = 0; i < priceCalendars.size(); i++) {
                DailyCarPriceResponse.PriceCalendar priceCalendar = priceCalendars.get(i);
                // Entries with a timestamp of zero or below are left without a marker.
                if (priceCalendar.timeStamp > 0) {
                    java.util.Calendar currentCalendar = java.util.Calendar.getInstance();
                    currentCalendar.setTimeInMillis(priceCalendar.timeStamp);
                    int year = currentCalendar.get(java.util.Calendar.YEAR);
                    int month = currentCalendar.get(java.util.Calendar.MONTH) + 1;
                    int day = currentCalendar.get(java.util.Calendar.DAY_OF_MONTH);
                    // 最后一天不显示价格
                    String text = (i != priceCalendars.size() - 1
                    ) ? String.format("¥%s", MoneyUtils.formatFixedTwoDecimals(priceCalendar.price))
                            : "";
                    // With three entries, indexes 0 and 1 get a ¥ price with two decimals, and
                    // index 2 gets empty text, as the note above says.
                    Calendar calendar = createScheme(year, month, day, SCHEME_COLOR, text);
                    // Keyed by the marker's toString, so when two entries produce the same key
                    // only the later one is kept.
                    calendarTemp.put(calendar.toString(), createScheme(year, month, day, SCHEME_COLOR, text));
                }
            }
            if (calendarTemp.size() > 0) {
                calendarView.setSchemeDate(calendarTemp);
            }
        }
    }

    /**
     * 初始化日历控件
     */
    public void initCalendarView() {
        closeView.setOnClickListener(this::onCloseClick);
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnlyShow();
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        // Example: if today is 5 March of year Y, the allowed days run from that date to 31
        // December of year Y+4.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(),
                calendarView.getCurYear() + 4, 12, 31);
        // Posted to the view's message queue, so the scroll runs after this setup code instead of
        // in the middle of it.
        calendarView.post(this::scrollToCurrent);

        applySelectedRange();
        applyPriceScheme();
        // finishInit clears initializing 300 ms later, through the view's handler.
        calendarView.postDelayed(this::finishInit, 300L);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void scrollToCurrent() {
        calendarView.scrollToCurrent();
    }

    private void finishInit() {
        initializing = false;
    }

    // ================= 实现接口方法 =================

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {}

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isClick) {}

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isClick) {}

    @Override
    public void onMonthChange(int year, int month) {
        // The header shows the new year and month in Chinese date form; for example, year Y and
        // month 4 give Y年4月.
        feeRulesView.setText(String.format("%s年%s月", year, month));
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {}

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return startScheme.getTimeInMillis() > calendar.getTimeInMillis()
                || calendar.getTimeInMillis() > endDate.getTimeInMillis();
    }

    public void setOnBtnClickListener(OnButtonClickListener listener) {
        this.buttonListener = listener;
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
