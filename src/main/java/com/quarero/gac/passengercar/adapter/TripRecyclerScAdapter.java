/*
 * Binds reservation orders to list rows that show the creation time, the pick-up and return info,
 * the series name, the fee, and a status label. The status label doubles as an evaluate button.
 * ReserveStatusText.isWithinRefundWindow decides both the label text and whether tapping it
 * reaches the listener, and a successful tap records its position. resetLastClicked later rebinds
 * that one row. Row taps go to OnScOrderActionListener with the order read from the root's tag.
 * Selection helpers share a position-keyed SparseBooleanArray that setOrders resets.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveStatusText;
import com.quarero.gac.passengercar.utils.OrderStatusUtils;
import com.quarero.gac.passengercar.view.MarqueTextView;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.TimeUtils;

/**
 * description 行程记录列表页，订单适配器
 */
public class TripRecyclerScAdapter extends RecyclerView.Adapter<TripRecyclerScAdapter.ViewHolder> {

    private List<ReservationOrder> orders;


    private OnScOrderActionListener orderActionListener;

    public boolean editMode;
    private OnSelectListener selectListener;
    /**
     * Checked positions. setOrders clears them because positions then refer to new orders.
     */
    private SparseBooleanArray checkedItems = new SparseBooleanArray();

    private Context context;

    // 记忆最后点击的位置
    private int lastClickedPosition = -1;


    /**
     * 获取还车信息
     */
    private String getReturnInfo(ReservationOrder order) {
        // Returned or finished orders show the actual return time, all other statuses the booked
        // one. The place is the return location either way. Time and place are joined by one
        // space, so if ObjectUtils.isEmpty holds for both the result is " ". A null order gives "".
        String info = "";
        if (order != null) {
            String status = order.getStatus();
            if ("RETURN".equals(status) || "FINISH".equals(status)) {
                String timestampTime = TimeUtils.formatTime(order.returnTime);
                String backPlace = order.getReturnLocationName();
                info = (ObjectUtils.isEmpty(timestampTime) ? "" : timestampTime) + " " + (ObjectUtils.isEmpty(backPlace) ? "" : backPlace);
            } else {
                String timestampTime = TimeUtils.formatTime(order.bookReturnTime);
                String backPlace = order.getReturnLocationName();
                info = (ObjectUtils.isEmpty(timestampTime) ? "" : timestampTime) + " " + (ObjectUtils.isEmpty(backPlace) ? "" : backPlace);
            }
        }
        return info;
    }

    /**
     * PICK_UP or FINISH shows the actual pick-up time; any other status shows the booked pick-up
     * time. RETURN is not in this check, so a returned order shows the booked time. The place is
     * the pick-up location in every case, joined to the time by one space. A null order gives "".
     */
    private String getTakeCarInfo(ReservationOrder order) {
        String info = "";
        if (order != null) {
            String status = order.getStatus();
            if ("PICK_UP".equals(status) || "FINISH".equals(status)) {
                String timestampTime = TimeUtils.formatTime(order.pickUpTime);
                String takePlace = order.getPickUpLocationName();
                info = (ObjectUtils.isEmpty(timestampTime) ? "" : timestampTime) + " " + (ObjectUtils.isEmpty(takePlace) ? "" : takePlace);
            } else {
                String timestampTime = TimeUtils.formatTime(order.bookPickUpTime);
                String takePlace = order.getPickUpLocationName();
                info = (ObjectUtils.isEmpty(timestampTime) ? "" : timestampTime) + " " + (ObjectUtils.isEmpty(takePlace) ? "" : takePlace);
            }
        }
        return info;
    }

    /**
     * 处理“去评价”点击事件
     *
     * @param order    当前订单
     * @param position 当前位置
     * @param v        被点击的 View
     */
    private void handleEvaluateClick(ReservationOrder order, int position, View v) {
        // 先做业务判断：仅当满足条件时才允许点击
        if (orderActionListener != null && ReserveStatusText.isWithinRefundWindow(order.getStatus(), order.getPaymentStatus(), order.getEvaluationStatus(), order.returnTime)) {
            // 触发回调
            orderActionListener.onStatusClick(order);
            // 记录最后点击位置
            lastClickedPosition = position;
        }
    }


    /**
     * The lambda below captures the bind-time position, which lint flags for RecyclerView. The
     * annotation on the parameter suppresses that warning.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Creation date, not reservation time, fills the time field here.
        final ReservationOrder ro = orders.get(position);
        //租期
        holder.itemRoutelistviewTime.setText(TimeUtils.formatTime(ro.getCreatedDate()));



        //订单状态
        boolean flag = ReserveStatusText.isWithinRefundWindow(ro.getStatus(), ro.getPaymentStatus(), ro.getEvaluationStatus(), ro.returnTime);
        // The same four-argument check gates the tap in handleEvaluateClick, so the evaluate label
        // and its click response come from one test.
        if (flag) {
            holder.tvOrderType.setText("去评价");
        } else {
            holder.tvOrderType.setText(ReserveStatusText.getDisplayText(ro.getStatus(), ro.getPaymentStatus()));
        }

        //取车信息
        String takeCarInfo = getTakeCarInfo(ro);
        // The placeholder shows only when ObjectUtils.isEmpty holds for the joined string.
        holder.itemRoutelistviewTakeCar.setText(ObjectUtils.isEmpty(takeCarInfo) ? "暂无" : takeCarInfo);

        //还车信息
        String returnInfo = getReturnInfo(ro);
        holder.itemRoutelistviewBackCar.setText(ObjectUtils.isEmpty(returnInfo) ? "暂无" : returnInfo);

        //车系名称
        String seriesName = !ObjectUtils.isEmpty(ro.getSeriesName()) ? ro.getSeriesName() : "暂无";
        holder.itemRoutelistviewCarSeries.setText(seriesName);
        //费用
        double amount = ro.actualAmount / 100.0;
        holder.tvFee.setText("￥" + String.format("%.2f", amount));


        // 设置状态按钮点击事件
        holder.tvOrderType.setOnClickListener(v -> {
            // Both the order and the position are captured at bind time, and a new listener
            // replaces the old one on each bind.
            handleEvaluateClick(ro, position, v);
        });
        // 设置item 点击事件 Item 触发某个事件
        holder.mRoot.setTag(ro);
        // The order is passed through the tag and read back in notifyItemClick.
        holder.mRoot.setOnClickListener(v -> notifyItemClick(v));
    }


    /**
     * Every row is rebound after the flag changes.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Adds a check at each position whose status text equals the paid text, keeping earlier
     * checks. A null list returns early. equals is called on the mapping's result.
     */
    public void selectPaidOrders() {
        if (orders == null) return;
        for (int i = 0; i < orders.size(); i++) {
            if (OrderStatusUtils.getOrderStatusText(orders.get(i).getStatus()).equals("已支付")) {
                checkedItems.put(i, true);
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        checkedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * orders must be non-null, since size() is read without a check. Ids come back as strings in
     * list order.
     */
    public ArrayList<String> getSelectedIds() {
        ArrayList<String> selectedIds = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrder order = orders.get(i);
            if (checkedItems.get(i, false)) {
                selectedIds.add(String.valueOf(order.getId()));
            }
        }
        return selectedIds;
    }

    /**
     * Only indexes within the current list are counted.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < orders.size(); i++) {
            if (checkedItems.get(i, false)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums getPayment, not the actualAmount shown as the row fee, then divides by 100. For
     * example, 500 and 250 give 7.5.
     */
    public double getSelectedAmount() {
        double sum = 0;
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrder order = orders.get(i);
            if (checkedItems.get(i, false)) {
                sum += order.getPayment();
            }
        }
        return sum / 100;
    }

    /**
     * Rebinds only the row recorded by the last accepted evaluate tap, then resets the marker to
     * -1, so a second call does nothing.
     */
    public void resetLastClicked(){
        if (lastClickedPosition!= -1){
            notifyItemChanged(lastClickedPosition);
            lastClickedPosition = -1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached on holder creation and not read by onBindViewHolder.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_sc_list_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Clearing the checks keeps old selections from landing on the new orders at the same indexes.
     */
    public void setOrders(List<ReservationOrder> orders) {
        this.orders = orders;
        checkedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Checks are kept because appending does not move existing positions. With no stored list, the
     * new list becomes the backing list.
     */
    public void appendOrders(List<ReservationOrder> newOrders) {
        if (orders == null) {
            orders = newOrders;
        } else {
            orders.addAll(newOrders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows.
        return orders == null ? 0 : orders.size();
    }

    // 添加点击事件监听接口
    public interface OnScOrderActionListener {
        /**
         * Receives the order from the row root's tag.
         */
        void onItemClick(ReservationOrder order);

        /**
         * Fires only when isWithinRefundWindow holds for the order.
         */
        void onStatusClick(ReservationOrder order);
    }

    /**
     * A failed cast or an exception from the listener is printed and swallowed.
     */
    private void notifyItemClick(View v) {
        try {
            if (orderActionListener != null) {
                orderActionListener.onItemClick((ReservationOrder) v.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnOrderActionListener(OnScOrderActionListener listener) {
        this.orderActionListener = listener;
    }

    public interface OnSelectListener {
        void onSelect();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Holds the seven row views that ButterKnife.bind fills from the row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        //时间
        @BindView(R.id.item_routelistview_time)
        TextView itemRoutelistviewTime;

        //取车地址
        @BindView(R.id.item_routelistview_takeCar)
        MarqueTextView itemRoutelistviewTakeCar;

        //还车地址
        @BindView(R.id.item_routelistview_backCar)
        MarqueTextView itemRoutelistviewBackCar;

        //车系名称
        @BindView(R.id.item_routelistview_carSeries)
        MarqueTextView itemRoutelistviewCarSeries;

        //费用
        @BindView(R.id.tv_fee)
        TextView tvFee;

        //item点击事件
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        //订单状态
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;




        ViewHolder(View itemView) {
            super(itemView);
            // Fails if any @BindView id is missing from the row.
            ButterKnife.bind(this, itemView);
        }
    }
}
