// Stand-in for the sunyuan CalendarLibrary (not served): a scrolling list of months from the
// current one; each day from today on (today only when allowed) can start or end a range of at
// most maxRange days. The chosen range is marked, and a tip (such as a price) can be shown under
// each day, keyed "yyyy-MM-dd".
package com.sunyuan.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends RecyclerView {
    private int itemCount = 6;
    private int maxRange = 0;
    private boolean todayClickable = true;
    private boolean dayClickAble = true;
    private boolean firstTextUseFlag;
    private Map<String, String> tips = new HashMap<>();
    private CalendarSelectDay<CalendarDay> selectDay = new CalendarSelectDay<>();
    private MonthTitleViewCallBack monthTitleViewCallBack;
    private DateEmptyListener dateEmptyListener;
    @SuppressWarnings("rawtypes")
    private OnCalendarSelectDayListener listener;
    private final CalendarDay today;

    public interface OnCalendarSelectDayListener<T extends CalendarDay> {
        void onCalendarSelectDay(CalendarSelectDay<T> calendarSelectDay);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        today = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MonthAdapter());
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        refresh();
    }

    /** The longest range in days, first and last day included; 0 for no limit. */
    public void setMaxRange(int maxRange) {
        this.maxRange = maxRange;
    }

    public void setTodayClickable(boolean todayClickable) {
        this.todayClickable = todayClickable;
        refresh();
    }

    public void setDayClickAble(boolean dayClickAble) {
        this.dayClickAble = dayClickAble;
    }

    public void setFirstTextUseFlag(boolean firstTextUseFlag) {
        this.firstTextUseFlag = firstTextUseFlag;
        refresh();
    }

    public void setTips(Map<String, String> tips) {
        this.tips = tips == null ? new HashMap<>() : tips;
        refresh();
    }

    public void setMonthTitleViewCallBack(MonthTitleViewCallBack callBack) {
        this.monthTitleViewCallBack = callBack;
        refresh();
    }

    public void setDateEmptyListener(DateEmptyListener listener) {
        this.dateEmptyListener = listener;
    }

    @SuppressWarnings("rawtypes")
    public void setOnCalendarSelectDayListener(OnCalendarSelectDayListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setCalendarSelectDay(CalendarSelectDay selectDay) {
        this.selectDay = selectDay == null ? new CalendarSelectDay<>() : selectDay;
        refresh();
    }

    private void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    boolean isSelectable(CalendarDay day) {
        int c = day.compareTo(today);
        return c > 0 || (c == 0 && todayClickable);
    }

    /** A tap: starts a new range, or ends the open one when it is later and within maxRange. */
    @SuppressWarnings("unchecked")
    void onDayClick(CalendarDay day) {
        if (!dayClickAble || !isSelectable(day)) {
            return;
        }
        CalendarDay first = selectDay.getFirstSelectDay();
        CalendarDay last = selectDay.getLastSelectDay();
        if (first == null || last != null || day.compareTo(first) <= 0) {
            selectDay.setFirstSelectDay(day);
            selectDay.setLastSelectDay(null);
            if (dateEmptyListener != null) {
                dateEmptyListener.endDateEmpty();
            }
        } else {
            long days = (day.toDate().getTime() - first.toDate().getTime()) / 86400000L + 1;
            if (maxRange > 0 && days > maxRange) {
                return;
            }
            selectDay.setLastSelectDay(day);
        }
        refresh();
        if (listener != null) {
            listener.onCalendarSelectDay(selectDay);
        }
    }

    private boolean inRange(CalendarDay day) {
        CalendarDay first = selectDay.getFirstSelectDay();
        CalendarDay last = selectDay.getLastSelectDay();
        if (first == null) {
            return false;
        }
        if (last == null) {
            return day.equals(first);
        }
        return day.compareTo(first) >= 0 && day.compareTo(last) <= 0;
    }

    private class MonthAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return itemCount;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout month = new LinearLayout(parent.getContext());
            month.setOrientation(LinearLayout.VERTICAL);
            month.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(month) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout month = (LinearLayout) holder.itemView;
            month.removeAllViews();
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(today.getYear(), today.getMonth(), 1);
            c.add(Calendar.MONTH, position);
            if (monthTitleViewCallBack != null) {
                month.addView(monthTitleViewCallBack.getMonthTitleView(position, c.getTime()));
            } else {
                TextView title = new TextView(getContext());
                title.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(c.getTime()));
                month.addView(title);
            }
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(7);
            int cell = getResources().getDisplayMetrics().widthPixels / 7;
            int blanks = c.get(Calendar.DAY_OF_WEEK) - 1;
            for (int i = 0; i < blanks; i++) {
                grid.addView(new View(getContext()), new ViewGroup.LayoutParams(cell, cell));
            }
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            for (int d = 1; d <= days; d++) {
                final CalendarDay day = new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), d);
                TextView cellView = new TextView(getContext());
                cellView.setGravity(Gravity.CENTER);
                String tip = tips.get(key.format(day.toDate()));
                cellView.setText(tip == null ? String.valueOf(d) : d + "\n" + tip);
                boolean selectable = isSelectable(day);
                boolean selected = inRange(day);
                cellView.setTextColor(selected ? Color.WHITE : selectable ? Color.parseColor("#FF333333") : Color.parseColor("#FFCCCCCC"));
                cellView.setBackgroundColor(selected ? Color.parseColor("#FF2196F3") : Color.TRANSPARENT);
                cellView.setOnClickListener(v -> onDayClick(day));
                grid.addView(cellView, new ViewGroup.LayoutParams(cell, cell));
            }
            month.addView(grid);
        }
    }
}
