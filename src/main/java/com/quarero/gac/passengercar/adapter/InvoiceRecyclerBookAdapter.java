/*
 * Lists reservation orders as invoice rows with a checkbox each, and records which rows are ticked
 * by adapter position in selectedPositions. Binding fills the row texts and wires the checkbox so
 * that every tick or untick updates selectedPositions and notifies the SelectionListener. A row
 * click goes through onRowClick, which may refuse to untick; otherwise it flips the checkbox and
 * so reaches the same path. Orders marked "reset" are tracked in resetOrders, and a row click will
 * not untick the last ticked one. The selection getters read orders and selectedPositions
 * together, so both must describe the same list.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveStatusText;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.MarqueTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.utils.DepositPresenter;

public class InvoiceRecyclerBookAdapter extends RecyclerView.Adapter<InvoiceRecyclerBookAdapter.ViewHolder> {

    private Context context;
    private List<ReservationOrder> orders;
    /**
     * Reset orders ticked through a row click; unticking one through its row removes it. Ticks
     * made directly on the checkbox or by selectAll leave this list alone.
     */
    private List<ReservationOrder> resetOrders;
    /**
     * Keys are adapter positions, not order ids, and an unticked position is deleted rather than
     * stored as false. setOrders and appendOrders leave this as it is, so after the list is
     * replaced a ticked index refers to whatever order now sits there.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /**
     * Read on each bind. setEditMode rebinds all rows; writing the public field directly does not.
     */
    public boolean editMode = false; // 是否显示复选框

    /**
     * 重开发票
     *
     * @param order 点击的item
     */
    public void removeResetOrder(ReservationOrder order) {
        // Does nothing when the list was never created or is empty. Otherwise it removes the first
        // element equal to order.
        if (resetOrders != null && resetOrders.size() > 0) {
            resetOrders.remove(order);
        }
    }

    /**
     * 重开发票
     *
     * @param order 点击的item
     */
    public void addResetOrder(ReservationOrder order) {
        if (resetOrders == null) {
            resetOrders = new ArrayList<>();
        }
        if (resetOrders.size() > 0) {
            for (ReservationOrder order1 : resetOrders) {
                // A match is found by comparing getId() with ==, so an order whose id is already
                // kept is not added a second time.
                if (order1.getId() == order.getId()) return;
            }
        }
        resetOrders.add(order);
    }

    /**
     * 重置
     */
    public void clearSelection() {
        // Only the ticks are cleared; resetOrders keeps its entries.
        selectedPositions.clear();
        notifyDataSetChanged();
    }


    // 切换编辑模式
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept for the dialog that onRowClick shows.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_sc_list_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReservationOrder order = orders.get(position);
        holder.itemRoutelistviewTime.setText(DepositPresenter.formatTime(order.orderTime));
        holder.tvOrderType.setText(ReserveStatusText.getDisplayText(order.getStatus(), order.getPaymentStatus()));
        String pickUpInfo = getPickUpInfo(order);
        // Each text falls back to 暂无 when its value is empty.
        holder.itemRoutelistviewTakeCar.setText(ObjectUtils.isEmpty(pickUpInfo) ? "暂无" : pickUpInfo);
        String backInfo = getReturnInfo(order);
        holder.itemRoutelistviewBackCar.setText(ObjectUtils.isEmpty(backInfo) ? "暂无" : backInfo);
        holder.itemRoutelistviewCarSeries.setText(!ObjectUtils.isEmpty(order.vehicleSeries) ? order.vehicleSeries : "暂无");
        // Divides actualAmount by 100 and shows it with two decimals; getSelectedAmount sums the
        // undivided values.
        double money = order.actualAmount / 100;
        holder.tvFee.setText("￥" + String.format("%.2f", money));
        // The row keeps its checkbox as its tag so that onRowClick can reach it from the clicked
        // view.
        holder.mRoot.setTag(holder.cb_select);
        // The lambda captures this row's order, so a recycled row gets a new listener on every
        // bind.
        holder.mRoot.setOnClickListener(view -> onRowClick(order, view));
        if (editMode) {
            holder.cb_select.setVisibility(View.VISIBLE);
        } else {
            holder.cb_select.setVisibility(View.GONE);
        }
        // The checkbox carries its current position, and the listener reads it back from there.
        holder.cb_select.setTag(position);
        // The listener is replaced before setChecked below. Restoring a recycled checkbox's state
        // therefore runs this listener with this row's position; it only writes the value
        // selectedPositions already holds, but the SelectionListener is still notified.
        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = (int) buttonView.getTag();
                if (isChecked) {
                    selectedPositions.put(pos, true);
                } else {
                    selectedPositions.delete(pos);
                }
                // 通知外部选择变化------汇总订单等
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });
        holder.cb_select.setChecked(selectedPositions.get(position, false));
    }

    /**
     * Builds the return text. Status RETURN or FINISH uses the actual returnTime, and any other
     * status uses bookReturnTime; either is followed by returnOutlet with no separator. Empty
     * parts are dropped, and a null order gives the empty string.
     */
    private String getReturnInfo(ReservationOrder order) {
        String info = "";
        if (order != null) {
            String orderStatus = order.getStatus();
            if ("RETURN".equals(orderStatus) || "FINISH".equals(orderStatus)) {
                String bookPickUpTime = DepositPresenter.formatTime(order.returnTime);
                String pickUpOutlet = order.returnOutlet;
                return (ObjectUtils.isEmpty(bookPickUpTime) ? "" : bookPickUpTime) + (ObjectUtils.isEmpty(pickUpOutlet) ? "" : pickUpOutlet);
            } else {
                String bookPickUpTime = DepositPresenter.formatTime(order.bookReturnTime);
                String pickUpOutlet = order.returnOutlet;
                return (ObjectUtils.isEmpty(bookPickUpTime) ? "" : bookPickUpTime) + (ObjectUtils.isEmpty(pickUpOutlet) ? "" : pickUpOutlet);
            }
        }
        return info;
    }

    /**
     * Follows the same scheme as getReturnInfo for pick-up: PICK_UP or FINISH uses pickUpTime, any
     * other status uses bookPickUpTime. For example, an order in status RETURN shows its booked
     * pick-up time.
     */
    private String getPickUpInfo(ReservationOrder order) {
        String info = "";
        if (order != null) {
            String orderStatus = order.getStatus();
            if ("PICK_UP".equals(orderStatus) || "FINISH".equals(orderStatus)) {
                String bookPickUpTime = DepositPresenter.formatTime(order.pickUpTime);
                String pickUpOutlet = order.pickUpOutlet;
                return (ObjectUtils.isEmpty(bookPickUpTime) ? "" : bookPickUpTime) + (ObjectUtils.isEmpty(pickUpOutlet) ? "" : pickUpOutlet);
            } else {
                String bookPickUpTime = DepositPresenter.formatTime(order.bookPickUpTime);
                String pickUpOutlet = order.pickUpOutlet;
                return (ObjectUtils.isEmpty(bookPickUpTime) ? "" : bookPickUpTime) + (ObjectUtils.isEmpty(pickUpOutlet) ? "" : pickUpOutlet);
            }
        }
        return info;
    }


    /**
     * A ticked box is about to be unticked and an unticked one ticked. Unticking a reset order is
     * refused with a dialog when countSelectedResetOrders() is 1 or less; otherwise the order
     * leaves resetOrders, and ticking a reset order adds it. Example: with two reset orders
     * ticked, unticking the first passes because the count is 2, and unticking the second is
     * blocked because the count is 1.
     */
    private void onRowClick(ReservationOrder model, View v) {
        try {
            //重开发票时，至少保留一个原来的行程，否则弹出提示
            CheckBox checkBox = (CheckBox) v.getTag();
            if (checkBox.isChecked()) {
                if (!TextUtils.isEmpty(model.getReset()) && "reset".equals(model.getReset())) {
                    if (orders != null) {
                        if (countSelectedResetOrders() <= 1) {
                            CommonDialog commonDialog = new CommonDialog(context);
                            commonDialog.setContentGravity(Gravity.CENTER);
                            commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
                            commonDialog.setTitleText("提示");
                            commonDialog.setContentText("重开发票必须至少包含一个原来的行程");
                            commonDialog.setConfirmText("确定");
                            commonDialog.setButtonCount(1);
                            commonDialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
                            commonDialog.setCanceledOnTouchOutside(false);
                            commonDialog.setOnConfirmListener(() -> { //确定
                                commonDialog.dismiss();
                            });
                            commonDialog.show();
                            // Returning here leaves the box ticked and resetOrders unchanged.
                            return;
                        }
                        removeResetOrder(model);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(model.getReset()) && "reset".equals(model.getReset())) {
                    addResetOrder(model);
                }
            }
            // Flipping the box fires its change listener, which updates selectedPositions and the
            // SelectionListener. This also happens while the box is hidden outside edit mode; a
            // disabled box is left alone.
            if (checkBox.isEnabled()) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Counts ticked positions whose order is marked "reset", walking every index of orders.
     */
    private int countSelectedResetOrders() {
        int count = 0;
        for (int i = 0; i < orders.size(); i++) {
            if (selectedPositions.get(i, false) && "reset".equals(orders.get(i).getReset())) {
                count++;
            }
        }
        return count;
    }

    // 全选  开票
    public void selectAll() {
        if (orders == null) return;
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrder model = orders.get(i);
            // Ticks positions 0 to size-1 without calling the SelectionListener directly; it fires
            // only when a rebind changes a bound checkbox's state. resetOrders is left unchanged.
            selectedPositions.put(i, true);
        }
        notifyDataSetChanged();
    }

    // 获取选中项（按 operatorCode 分组）
    public Map<String, Object> getSelectedIndexByOperatorCode() {
        // Keyed by operator code, each value is a selected position. When several selected orders
        // share a code the later position wins, so ticks at 0 and 2 that both have code A give
        // {A=2}.
        Map<String, Object> groupedPositions = new HashMap<>(0);
        // Like the other selection getters, this needs orders to be set; a null list throws
        // NullPointerException.
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrder model = orders.get(i);
            if (selectedPositions.get(i, false)) {
                groupedPositions.put(model.getOperatorCode(), i);
            }
        }
        return groupedPositions;
    }


    // 获取选中项的订单号
    public ArrayList<String> getSelectedOrderNos() {
        ArrayList<String> groupedPositions = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrder model = orders.get(i);
            if (selectedPositions.get(i, false)) {
                // Order numbers come out in list order, turned into text with String.valueOf.
                groupedPositions.add(String.valueOf(model.getNo()));
            }
        }
        return groupedPositions;
    }

    // 获取选中项
    public ArrayList<ReservationOrder> getSelectedOrders() {
        ArrayList<ReservationOrder> groupedPositions = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrder model = orders.get(i);
            if (selectedPositions.get(i, false)) {
                groupedPositions.add(model);
            }
        }
        return groupedPositions;
    }

    // 获取选中数量
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < orders.size(); i++) {
            if (selectedPositions.get(i, false))
                count++;
        }
        return count;
    }

    // 获取选中的总金额
    public BigDecimal getSelectedAmount() {
        BigDecimal totalPrice = BigDecimal.valueOf(0);
        for (int i = 0; i < orders.size(); i++) {
            ReservationOrder model = orders.get(i);
            if (selectedPositions.get(i, false)) {
                // Sums the raw actualAmount values, not the divided-by-100 figures shown in the
                // rows.
                totalPrice = totalPrice.add(BigDecimal.valueOf(model.actualAmount));
            }
        }
        return totalPrice;
    }

    // 判断是否全选
    public boolean isAllSelected() {
        int selectedCount = getSelectedCount();
        try {
            // An empty list counts as fully selected, since 0 equals 0.
            return selectedCount == orders.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    public void setOrders(List<ReservationOrder> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * When no list is set yet, the passed list itself is adopted, so a later append adds into that
     * caller's list. Otherwise the new orders go to the end of the current list, and existing
     * ticks stay on their positions.
     */
    public void appendOrders(List<ReservationOrder> newOrders) {
        if (orders == null) {
            orders = newOrders;
        } else {
            orders.addAll(newOrders);
        }
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills these fields through
     * InvoiceRecyclerBookAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_routelistview_time)
        TextView itemRoutelistviewTime;
        @BindView(R.id.cb_select)
        CheckBox cb_select;
        @BindView(R.id.item_routelistview_takeCar)
        MarqueTextView itemRoutelistviewTakeCar;
        @BindView(R.id.item_routelistview_backCar)
        MarqueTextView itemRoutelistviewBackCar;
        @BindView(R.id.item_routelistview_carSeries)
        MarqueTextView itemRoutelistviewCarSeries;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This adapter calls onSelectionChanged after every checkbox tick change.
     */
    public interface SelectionListener {
        void onSelectionChanged();

        void onPositionSelected(int position);
    }

    private InvoiceRecyclerBookAdapter.SelectionListener selectionListener;


    public void setSelectionListener(InvoiceRecyclerBookAdapter.SelectionListener listener) {
        this.selectionListener = listener;
    }

    private OrderActionListener orderActionListener;

    public interface OrderActionListener {
        void onOrderAction(final ReservationOrder order);
    }

    // setter 方法
    public void setOrderActionListener(OrderActionListener listener) {
        this.orderActionListener = listener;
    }

}
