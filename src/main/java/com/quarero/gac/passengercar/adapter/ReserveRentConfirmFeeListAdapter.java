/*
 * Shows up to four day cells of a rental fee calendar as fixed-width boxes, each with a date and a
 * price, and reports taps to a FeeItemClickListener. getItemCount caps the count at four, and
 * convert uses that capped count to pick each cell's background corners. When more than three
 * cells are shown, convert also turns the last cell into an entry for all dates. setHighlightFirst
 * colours the first price differently and redraws the list.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.DisplayUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReserveRentConfirmFeeListAdapter extends BaseQuickAdapter<ReserveRentBookOrderFeeBean.OrderRentalCostCalendarsDTO, BaseViewHolder> {
    private boolean highlightFirst;
    private int itemWidth = 0;
    private Context context;

    public ReserveRentConfirmFeeListAdapter(Context context) {
        super(R.layout.item_reserve_rent_confirm_fee, null);
        this.context = context;
        // Screen width minus 60dp, split into four equal widths with integer division; for
        // example, a 1080 px screen where 60dp is 180 px gives (1080 - 180) / 4 = 225 px per cell.
        this.itemWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dipToPx(this.context, 60.0F);
        this.itemWidth = this.itemWidth / 4;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReserveRentBookOrderFeeBean.OrderRentalCostCalendarsDTO item) {
        LinearLayout llRoot = (LinearLayout) holder.getView(R.id.ll_root);
        //控制 总宽度不足的情况
        ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
        // Every cell gets this width whatever the count, so cells do not widen when fewer than
        // four are shown.
        layoutParams.width = itemWidth;
        llRoot.setLayoutParams(layoutParams);
        //设置背景色
        int itemCount = getItemCount();
        int layoutPosition = holder.getLayoutPosition();
        LinearLayout llUsualFee = (LinearLayout) holder.getView(R.id.ll_usual_fee);
        LinearLayout llAllDate = (LinearLayout) holder.getView(R.id.ll_all_date);

        // itemCount is the capped count, at most 4. One cell gets corners on both sides. With four
        // cells (data of four or more days), the last cell hides the fee view and shows the
        // all-dates view with right corners, the first cell gets left corners and the rest a flat
        // fill; ten days, for example, show three fee cells plus the all-dates cell. Two or three
        // cells show fees only, with left corners first and right corners last.
        if (itemCount == 1) {
            // 左右都加圆角
            llUsualFee.setVisibility(View.VISIBLE);
            llAllDate.setVisibility(View.GONE);
            llRoot.setBackgroundResource(R.drawable.shape_fill_f9fafb_border_none_radiu_5);
        } else {
            if (itemCount > 3) {
                //多于3日取4项
                if (layoutPosition == itemCount - 1) {
                    //全部
                    llUsualFee.setVisibility(View.GONE);
                    llAllDate.setVisibility(View.VISIBLE);
                    //控制右radius
                    llRoot.setBackgroundResource(R.drawable.shape_fill_f9fafb_border_none_right_radiu_5);
                } else {
                    llUsualFee.setVisibility(View.VISIBLE);
                    llAllDate.setVisibility(View.GONE);
                    //控制左右radius
                    //普通
                    if (layoutPosition == 0) {
                        llRoot.setBackgroundResource(R.drawable.shape_fill_f9fafb_border_none_left_radiu_5);
                    } else {
                        llRoot.setBackgroundColor(Color.parseColor("#f9fafb"));
                    }
                }
            } else {
                ///左右radius
                llUsualFee.setVisibility(View.VISIBLE);
                llAllDate.setVisibility(View.GONE);
                if (layoutPosition == 0) {
                    llRoot.setBackgroundResource(R.drawable.shape_fill_f9fafb_border_none_left_radiu_5);
                } else if (layoutPosition == itemCount - 1) {
                    llRoot.setBackgroundResource(R.drawable.shape_fill_f9fafb_border_none_right_radiu_5);
                } else {
                    llRoot.setBackgroundColor(Color.parseColor("#f9fafb"));
                }
            }
        }
        //价格颜色
        if (highlightFirst && layoutPosition == 0) {
            // Only position 0 is highlighted, and only while highlightFirst is set.
            holder.setTextColor(R.id.tv_price, context.getResources().getColor(R.color.color_FF5151));
        } else {
            holder.setTextColor(R.id.tv_price, context.getResources().getColor(R.color.color_333333));
        }
        //条目及全部按钮点击
        llUsualFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position captured when this cell was bound.
                if (listener != null) {
                    listener.onItemClick(layoutPosition);
                }
            }
        });
        llAllDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAllDateClick();
                }
            }
        });
        String calendarDay = item.getCalendarDay();
        holder.setText(R.id.tv_date, formatDate(calendarDay))
                .setText(R.id.tv_price, "¥" + MoneyUtils.formatMoney(Double.valueOf(item.getPrice())));

    }

    /**
     * Empty or null input gives an empty string; text not in yyyy-MM-dd HH:mm:ss form makes parse
     * throw, and the error is rethrown as a RuntimeException.
     */
    private String formatDate(String calendarDay) {
        if (TextUtils.isEmpty(calendarDay)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parse = null;
        try {
            parse = simpleDateFormat.parse(calendarDay);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        StringBuilder dateBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(calendarDay)) {
            // The dots in CalendarUtils style 4 output are turned into dashes, then a space and
            // the weekday name from the same utility are appended.
            dateBuilder.append(CalendarUtils.formatByType(parse.getTime(), 4).replace(".", "-"));
            dateBuilder.append(" ");
            dateBuilder.append(CalendarUtils.getWeekdayChinese(CalendarUtils.getCalendar(parse.getTime())));
        }
        return dateBuilder.toString();
    }

    public void setHighlightFirst(boolean highlightFirst) {
        this.highlightFirst = highlightFirst;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the visible count at four; lists of four or fewer use the base count.
        if (getData() != null) {
            if (getData().size() > 4) {
                return 4;
            }
        }
        return super.getItemCount();
    }

    private FeeItemClickListener listener;

    public void setFeeOnItemClick(FeeItemClickListener listener) {
        this.listener = listener;
    }

    public interface FeeItemClickListener {
        void onItemClick(int position);

        void onAllDateClick();
    }
}
