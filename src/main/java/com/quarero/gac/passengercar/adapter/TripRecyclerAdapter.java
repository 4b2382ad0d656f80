/*
 * Feeds a RecyclerView with reservation orders, one row per entry in the orders list. Each row
 * shows the rental time, the violation flag, the business type, the status text, the plate, the
 * pick-up and return places, and a vehicle picture. onCreateViewHolder caches the Context that
 * onBindViewHolder later needs for drawables and image loading, so binding relies on a holder
 * having been created first. Clicks on the row and on the violation label reach an
 * OnOrderActionListener, with the order read back from the clicked view's tag. A position-keyed
 * SparseBooleanArray backs the helpers that count checked rows, collect their ids and sum their
 * payments.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.utils.OrderStatusUtils;
import com.quarero.gac.passengercar.view.MarqueTextView;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.TimeUtils;

/**
 * description 行程记录列表页，订单适配器
 */
public class TripRecyclerAdapter extends RecyclerView.Adapter<TripRecyclerAdapter.ViewHolder> {

    /**
     * May be null until setOrders or appendOrders runs. appendOrders adds into whatever list is
     * stored here, including a list passed to setOrders.
     */
    private List<ReservationOrder> orders;


    private OnOrderActionListener orderActionListener;


    private String sourceType;
    public boolean editMode;
    private OnRefreshListener selectListener;
    /**
     * Checked state is keyed by adapter position, not by order id, so it applies to whatever order
     * sits at that index. setOrders in this adapter leaves it untouched.
     */
    private SparseBooleanArray checkedItems = new SparseBooleanArray();
    /**
     * Taken from the parent in onCreateViewHolder and null until the first holder exists.
     * onBindViewHolder dereferences it for the arrow drawable.
     */
    private Context context;


    public TripRecyclerAdapter(String sourceType) {
        this.sourceType = sourceType;
    }

    public TripRecyclerAdapter() {
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_list_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReservationOrder ro = orders.get(position);
        //租期
        holder.itemRoutelistviewTime.setText(TimeUtils.formatTime(ro.getReservationTime()));

        //获取违章状态
        boolean isPeccancyStatus = ro.isPeccancyStatus();
        // With no violation the label is emptied, but the click listener below is still attached.
        if (isPeccancyStatus) {
            holder.itemRouteListviewStatusofRule.setText("有违章");
        } else {
            holder.itemRouteListviewStatusofRule.setText("");
        }

        //业务类型
        int businessType = ro.getBusinessType();
        // Only business type 2 gets the daily/short-rental label. Every other value, including 0,
        // gets the time-share label.
        if (businessType == 2) {
            holder.tvOrderType.setText("日租-短租");
        } else {
            holder.tvOrderType.setText("分时租车");
        }

        //违章状态的点击事件
        holder.itemRouteListviewStatusofRule.setTag(ro);
        holder.itemRouteListviewStatusofRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure from the cast or the listener is printed and swallowed, so a tap
                // cannot crash the list.
                try {
                    if (orderActionListener != null) {
                        orderActionListener.onStatusClick((ReservationOrder) v.getTag());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        //订单状态
        String status = OrderStatusUtils.getOrderStatusText(ro.getStatus());
        // Payment status goes through the same text mapping as order status. A non-empty payment
        // text wins, so the order status shows only when the payment text is empty.
        String paymentStatusText = OrderStatusUtils.getOrderStatusText(ro.getPaymentStatus());
        holder.itemRoutelistviewComments.setText(!TextUtils.isEmpty(paymentStatusText)?paymentStatusText:status);

        //已取消状态隐藏右箭头；其他状态显示右箭头
        if (!TextUtils.isEmpty(holder.itemRoutelistviewComments.getText().toString().trim()) && holder.itemRoutelistviewComments.getText().toString().trim().equals("已取消")) {
            // Cleared explicitly because the recycled row may still carry the arrow from an
            // earlier order.
            holder.itemRoutelistviewComments.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.item_routelistview_next);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.itemRoutelistviewComments.setCompoundDrawables(null, null, drawable, null);
        }

        //订单车牌号
        holder.itemRoutelistviewCarcode.setText(ro.getPlateLicenseNo());
        //取车地址
        holder.itemRoutelistviewCarplace.setText(ObjectUtils.isEmpty(ro.getPickUpPlace()) ? "暂无" : ro.getPickUpPlace());
        //还车地址
        holder.itemReturncardAddress.setText(!ObjectUtils.isEmpty(ro.getReturnPlace()) ? ro.getReturnPlace() : "暂无");

        // 设置item 点击事件 Item 触发某个事件
        holder.mRoot.setTag(ro);
        // The tap is routed through notifyItemClick, which reads the order from the tag set above.
        holder.mRoot.setOnClickListener(v -> notifyItemClick(v));


        // 车辆图片加载
        String imageUrl = ro.getVehiclePicUrlId();
        // A blank URL skips loading and shows the error mipmap directly. Otherwise ImageLoader2
        // loads the URL into the image view using the cached context.
        if (!StringUtils.isBlank(imageUrl)) {
            ImageLoader2.loadImage(imageUrl, R.mipmap.car_loading, R.mipmap.car_loaderr, holder.iv_car_loading, context);
        } else {
            holder.iv_car_loading.setImageResource(R.mipmap.car_loaderr);
        }

    }


    /**
     * Every row is rebound after the flag changes.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Checks each position whose status text equals the paid text. It adds to existing checks
     * rather than replacing them, and does nothing when no list is set. It calls equals on the
     * mapping's result, so that result must not be null.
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
     * Returns the ids of checked positions as strings, in list order. orders must be set, because
     * size() is called without a null check.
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
     * Only indexes inside the current list are counted, so checks on indexes past its end are
     * ignored.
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
     * Sums getPayment over checked rows and divides by 100. For example, payments 1250 and 300
     * give 15.5.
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
     * Replaces the list reference and rebinds everything, keeping checkedItems as they were.
     */
    public void setOrders(List<ReservationOrder> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * When nothing is stored yet, the new list itself becomes the backing list, so later appends
     * write into it.
     */
    public void appendOrders(List<ReservationOrder> newOrders) {
        if (orders == null) {
            orders = newOrders;
        } else {
            orders.addAll(newOrders);
        }
        notifyDataSetChanged();
    }

    // 添加点击事件监听接口
    public interface OnOrderActionListener {
        /**
         * Receives the order taken from a row root's tag.
         */
        void onItemClick(ReservationOrder order);

        /**
         * Receives the order taken from the violation label's tag.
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

    public void setOnOrderActionListener(OnOrderActionListener listener) {
        this.orderActionListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows.
        return orders == null ? 0 : orders.size();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnSelectListener(OnRefreshListener listener) {
        this.selectListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_routelistview_time)
        TextView itemRoutelistviewTime;
        @BindView(R.id.item_routelistview_status_of_rule)
        TextView itemRouteListviewStatusofRule;
        @BindView(R.id.item_routelistview_comments)
        TextView itemRoutelistviewComments;
        @BindView(R.id.item_routelistview_carcode)
        TextView itemRoutelistviewCarcode;
        @BindView(R.id.item_routelistview_carplace)
        MarqueTextView itemRoutelistviewCarplace;
        @BindView(R.id.item_returncard_address)
        MarqueTextView itemReturncardAddress;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.iv_car_loading)
        ImageView iv_car_loading;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
