/*
 * Lists daily car prices as date cells and passes taps on them to the host. setData or
 * prependPrice supplies a list of PriceCalendar entries. Each bound cell shows the date with its
 * weekday and the price, and stores its entry as the root view's tag so a tap can return that
 * entry through OnDateClickListener. From index visibleCount-1 on, cells show the 全部 label in
 * place of the date, and setHighlightFirst gives the first price a different colour.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.response.DailyCarPriceResponse.PriceCalendar;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderTimeAdapter extends RecyclerView.Adapter<OrderTimeAdapter.ViewHolder> {
    private Context context;
    protected List<PriceCalendar> calendars;
    private OnDateClickListener listener;
    private boolean highlightFirst;

    /**
     * 默认只显示4个格子，第5个格子文案为“全部”
     */
    public static final int DEFAULT_VISIBLE_COUNT = 5;
    /**
     * With the default of 5, cells 0 to 3 show dates, and cell 4 and later show the 全部 label.
     */
    private int visibleCount = DEFAULT_VISIBLE_COUNT;

    public OrderTimeAdapter(Context context) {
        this.context = context;
    }

    private void notifyItemClick(int position, View view) {
        if (listener != null) {
            // Reads back the entry that onBindViewHolder stored on this cell, so the listener gets
            // that cell's entry.
            Object object = view.getTag();
            listener.onDateClick((PriceCalendar) object, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_date_daily_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItemCount returns 0 for a null or empty list, so binding happens only when entries
        // exist.
        PriceCalendar calendar = calendars.get(position);

        if (position >= (visibleCount-1)) {
            holder.llyAll.setVisibility(View.VISIBLE);
            holder.llyDate.setVisibility(View.GONE);
        } else {
            holder.llyAll.setVisibility(View.GONE);
            holder.llyDate.setVisibility(View.VISIBLE);
        }

        // A timeStamp of 0 or less counts as unknown and blanks the date instead of showing the
        // epoch.
        if (calendar.timeStamp > 0) {
            // 时间戳支持
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTimeInMillis(calendar.timeStamp);
            // The date text is month-day, two spaces, then the weekday from CalendarUtils.
            String shortDate = TimeUtils.date2String(dateCalendar.getTime(), "MM-dd");
            String shortWeek = CalendarUtils.getWeekdayChinese(CalendarUtils.getCalendar(calendar.timeStamp));
            holder.tvDate.setText(
                    String.format(shortDate+"  "+shortWeek));
        } else {
                holder.tvDate.setText("");
        }
        holder.tvPrice.setText(String.format("¥ %s",
                MoneyUtils.formatOptionalDecimals(calendar.price)));
        // 高亮推荐
        if (highlightFirst && position == 0) {
            holder.tvPrice.setTextColor(
                    context.getResources().getColor(R.color.color_FF5151));
        } else {
            holder.tvPrice.setTextColor(
                    context.getResources().getColor(R.color.color_2196F3));
        }

        // The tag is overwritten on every bind, so a recycled cell always reports its current
        // entry.
        holder.llyRoot.setTag(calendar);
        holder.llyRoot.setOnClickListener(view -> {
            notifyItemClick(position,view);
        });
    }

    public void setData(List<PriceCalendar> list) {
        calendars = list;
        notifyDataSetChanged();
    }

    public void prependPrice(String price) {
        // 用新价格替换第一个日期的价格
        PriceCalendar timesCalendar = new PriceCalendar();
        // Double.parseDouble throws on null or non-numeric text, and calendars.get(0) needs a
        // non-empty list.
        timesCalendar.price = Double.parseDouble(price);
        // Only the price changes: the date, timestamp and date type are copied from the first
        // entry. The remaining entries are placed unchanged into the new list.
        timesCalendar.date = calendars.get(0).date;
        timesCalendar.timeStamp = calendars.get(0).timeStamp;
        timesCalendar.dateType = calendars.get(0).dateType;
        ArrayList<PriceCalendar> searchDate = new ArrayList<>();
        searchDate.add(timesCalendar);
        for (int i = 1; i < calendars.size(); i++) {
            searchDate.add(calendars.get(i));
        }
        setData(searchDate);
    }

    public void setHighlightFirst(boolean highlightFirst) {
        this.highlightFirst = highlightFirst;
        notifyDataSetChanged();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return ObjectUtils.isEmpty(calendars) ? 0 : calendars.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * No rebind happens here, so the new count appears only when cells are next bound, for example
     * after setData.
     */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;

    }

    public interface OnDateClickListener {
        void onDateClick(PriceCalendar day, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.llyAll)
        TextView llyAll;
        @BindView(R.id.llyDate)
        LinearLayout llyDate;

        @BindView(R.id.llyRoot)
        LinearLayout llyRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
