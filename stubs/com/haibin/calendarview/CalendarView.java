// Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served): a week-day bar
// over pages of days that swipe sideways, one month each (layout attribute app:month_view names the
// page class) or one week each (app:week_view alone). It keeps the range, the selected start/end, the
// scheme days, and reports taps and page changes to its listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    Calendar minDate = date(1971, 1, 1), maxDate = date(2055, 12, 31), selectStart, selectEnd;
    Map<String, Calendar> schemes = new HashMap<>();
    /** Set by setOnlyShow: taps select nothing. */
    public boolean onlyShow;
    OnCalendarRangeSelectListener rangeSelectListener;
    OnMonthChangeListener monthChangeListener;
    OnCalendarInterceptListener interceptListener;
    private final List<Calendar> pages = new ArrayList<>();
    private final RecyclerView pager;
    private final LinearLayoutManager pagerLayout;
    private String pageClass;
    private boolean weekPages;
    private int currentPage = -1;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) pageClass = attrs.getAttributeValue(i);
            // Here week_view counts only when month_view is absent, which gives week pages alone,
            // whereas the library keeps both a month pager and a week pager in one view.
            if ("week_view".equals(attrs.getAttributeName(i)) && pageClass == null) {
                pageClass = attrs.getAttributeValue(i);
                weekPages = true;
            }
        }
        // The week bar here is fixed: Chinese labels with Sunday first, while the library reads
        // attributes such as week_start_with and week_bar_view to set the first day and the bar's
        // own view.
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            weekBar.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pager = new RecyclerView(context);
        pagerLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(pagerLayout);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                try {
                    BaseView page = (BaseView) Class.forName(pageClass).getConstructor(Context.class).newInstance(parent.getContext());
                    page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new RecyclerView.ViewHolder(page) { };
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("calendar page view " + pageClass, e);
                }
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((BaseView) holder.itemView).setPage(CalendarView.this, pages.get(position), weekPages);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int position = pagerLayout.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) showPage(position);
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buildPages();
    }

    private static Calendar date(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return Calendar.of(c);
    }

    /** The first day of the page that holds day: the 1st of its month, or the Sunday of its week. */
    private Calendar pageStart(Calendar day) {
        return weekPages ? day.plusDays(1 - day.toJava().get(java.util.Calendar.DAY_OF_WEEK)) : date(day.getYear(), day.getMonth(), 1);
    }

    private void buildPages() {
        pages.clear();
        Calendar last = pageStart(maxDate);
        for (Calendar page = pageStart(minDate); page.compareTo(last) <= 0; ) {
            pages.add(page);
            page = weekPages ? page.plusDays(7) : date(page.getYear(), page.getMonth() + 1, 1);
        }
        currentPage = -1;
        refresh();
    }

    private void showPage(int position) {
        if (position == currentPage) return;
        currentPage = position;
        Calendar page = pages.get(position);
        if (monthChangeListener != null) monthChangeListener.onMonthChange(page.getYear(), page.getMonth());
    }

    void refresh() {
        pager.getAdapter().notifyDataSetChanged();
    }

    public int getCurYear() { return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR); }

    public int getCurMonth() { return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1; }

    public int getCurDay() { return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH); }

    /** Days outside min..max can't be chosen; an overflowing month or day rolls on into later ones. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minDate = date(minYear, minMonth, minDay);
        maxDate = date(maxYear, maxMonth, maxDay);
        buildPages();
    }

    /** Shows the page that holds today. */
    public void scrollToCurrent() {
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).compareTo(pageStart(today)) == 0) {
                pager.scrollToPosition(i);
                showPage(i);
            }
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        refresh();
    }

    public void clearSelectRange() {
        selectStart = null;
        selectEnd = null;
        refresh();
    }

    public void setSelectStartCalendar(Calendar calendar) {
        selectStart = calendar;
        selectEnd = null;
        refresh();
    }

    /** Taken only after a start and not before it. */
    public void setSelectEndCalendar(Calendar calendar) {
        if (selectStart != null && calendar.compareTo(selectStart) >= 0) selectEnd = calendar;
        refresh();
    }

    public void setOnlyShow() {
        onlyShow = true;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }
}
