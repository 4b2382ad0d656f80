/*
 * Shows a bottom sheet with a display-only calendar of per-day price tips, highlighting the range
 * from startTime to endTime across monthCount months. Constructor values are only stored, then
 * applied in onCreate, which makes the sheet window transparent and full width, turns both
 * timestamps into calendar days for the selection, and hands the tips map to the calendar. A
 * callback inflates each month header, sizing its week label and writing the month title. When the
 * first-use flag is set, a banner shows the price field formatted as money.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sunyuan.calendarlibrary.CalendarView;
import com.sunyuan.calendarlibrary.MonthLableView;
import com.sunyuan.calendarlibrary.MonthTitleViewCallBack;
import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.DisplayUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class CarPriceBottomDialog extends BottomSheetDialog {
    CalendarView calendarView;
    ImageView closeButton;
    TextView firstUseFlagView;
    /**
     * Bound the highlighted range; only the two data constructors set them.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Per-day price text, handed to the calendar unchanged in onCreate.
     */
    private Map<String, String> tips;
    private int monthCount = 12;
    private boolean showFirstUseFlag = false;
    private String price;
    private Boolean enabled = true;

    /**
     * Keeps the 12-month default and hides the first-use banner.
     */
    public CarPriceBottomDialog(@NonNull Context context, Long start, Long end, Map<String, String> priceMap) {
        super(context);
        this.startTime = start;
        this.endTime = end;
        this.tips = priceMap;
    }

    /**
     * price is parsed as a number only when firstUseFlag is true.
     */
    public CarPriceBottomDialog(@NonNull Context context, Long start, Long end, Map<String, String> priceMap,
                                int monthCount, boolean firstUseFlag, String price) {
        super(context);
        this.startTime = start;
        this.endTime = end;
        this.tips = priceMap;
        this.monthCount = monthCount;
        this.showFirstUseFlag = firstUseFlag;
        this.price = price;
    }

    /**
     * This and the next constructor leave range, tips and price unset.
     */
    public CarPriceBottomDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected CarPriceBottomDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private String formatDate(String pattern, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    /**
     * Formats price with MoneyUtils, then trims zeros; if price is null or not numeric, the
     * exception is caught and the empty string is trimmed instead.
     */
    private String formatFirstUsePrice() {
        String result = "";
        try {
            result = MoneyUtils.formatMoney(Double.valueOf(this.price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringUtils.trimZeros(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar_price);
        if (getWindow() != null) {
            // design_bottom_sheet is the BottomSheetDialog container; clearing its background lets
            // the layout's own background show through.
            View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
            }

            if (getWindow() != null) {
                // Zero padding, bottom gravity and MATCH_PARENT width make the sheet span the
                // screen width at the bottom.
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setGravity(Gravity.BOTTOM);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        closeButton = findViewById(R.id.iv_close);
        calendarView = findViewById(R.id.calendar_view);
        firstUseFlagView = findViewById(R.id.tv_first_use_flag);
        // The banner stays hidden unless the flag was passed in, and its text is built only when
        // shown.
        firstUseFlagView.setVisibility(showFirstUseFlag ? View.VISIBLE : View.GONE);
        if (showFirstUseFlag) {
            firstUseFlagView.setText(String.format("短租新用户可享首单首日%s元", formatFirstUsePrice()));
        }
        CalendarSelectDay lastCalendarSelectDay = new CalendarSelectDay();
        // Each timestamp becomes a year, month, day triple, with Calendar.MONTH passed as read
        // (zero-based); the pair becomes the preselected first and last day.
        Calendar startCalendar = CalendarUtils.getCalendar(startTime);
        CalendarDay startCalendarDay = new CalendarDay(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar endCalendar = CalendarUtils.getCalendar(endTime);
        CalendarDay endCalendarDay = new CalendarDay(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        lastCalendarSelectDay.setFirstSelectDay(startCalendarDay);
        lastCalendarSelectDay.setLastSelectDay(endCalendarDay);
        calendarView.setCalendarSelectDay(lastCalendarSelectDay);
        calendarView.setTips(tips);
        // monthCount months are listed.
        calendarView.setItemCount(monthCount);
        // The calendar is display-only: day clicks are off and the select listener below does
        // nothing.
        calendarView.setDayClickAble(false);
        calendarView.setFirstTextUseFlag(showFirstUseFlag);
        calendarView.setOnCalendarSelectDayListener(new CalendarView.OnCalendarSelectDayListener() {
            @Override
            public void onCalendarSelectDay(CalendarSelectDay lastCalendarSelectDay) {

            }
        });

        calendarView.setMonthTitleViewCallBack(new MonthTitleViewCallBack() {
            @Override
            public View getMonthTitleView(int position, Date date) {
                View inflate = View.inflate(getContext(), R.layout.layout_month_week_title, null);
                MonthLableView monthLabelView = inflate.findViewById(R.id.mlv_week);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) monthLabelView.getLayoutParams();
                // The week label is the screen width less 50dp; on a 1080 px screen where 50dp is
                // 150 px, it is 930 px wide.
                int dayWidth = DisplayUtils.getScreenWidth(getContext());
                dayWidth = dayWidth - DisplayUtils.dipToPx(getContext(), 50f);
                params.width = dayWidth;
                monthLabelView.setLayoutParams(params);
                TextView text = inflate.findViewById(R.id.tv_month_title);
                // Month title uses the year, 年, two-digit month, 月 pattern.
                text.setText(formatDate("yyyy年MM月", date));
                return inflate;
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses the sheet; no result is passed back.
                dismiss();
            }
        });
    }
}
