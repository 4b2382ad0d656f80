/*
 * Supplies rows of reservation orders to a RecyclerView for picking trips to invoice, and tracks
 * which rows are checked. Selection lives in selectedFlags, keyed by adapter position, so the
 * getters that total, count or list selections walk orders by index and read the same flags; they
 * need setOrders or appendOrders to have run first. onBindViewHolder fills a row, wires its
 * checkbox to the flags, and auto-selects orders marked "reset" once each. onRowClick toggles the
 * checkbox and keeps resetOrders, the reset orders currently chosen, from dropping below one.
 * AdapterCallback is told of selection changes and of taps on the red-count badge.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.MarqueTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dalvenix.zensator.cc.core.utils.DepositPresenter;

public class InvoiceRecyclerAdapter extends RecyclerView.Adapter<InvoiceRecyclerAdapter.ViewHolder> {

    private List<ReservationOrder> orders;
    /**
     * Reset orders currently counted as chosen; created lazily by addResetOrder, and onRowClick
     * refuses to uncheck the last one it holds.
     */
    private List<ReservationOrder> resetOrders;
    private Context context;
    private OrderSelectListener selectListener;
    private AdapterCallback callback;
    /**
     * Position to checked state; a missing key reads as false, and unchecking deletes the key
     * rather than storing false.
     */
    private SparseBooleanArray selectedFlags;
    /**
     * Ids of reset orders already auto-selected during a bind, so each is forced on only the first
     * time it is shown.
     */
    private Set<Object> defaultedResetIds = new HashSet<>();
    public boolean selectable;

    public InvoiceRecyclerAdapter() {
        selectedFlags = new SparseBooleanArray();
    }

    /**
     * 选中全部订单
     */
    public void selectAll() {
        // Does nothing when no list has been set; only positions 0 to size-1 get flags, and
        // resetOrders is not changed.
        if (orders == null) {
            return;
        }
        List<ReservationOrder> data = orders;
        for (int i = 0; i < data.size(); i++) {
            ReservationOrder order = data.get(i);
            selectedFlags.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空所有已选中项
     */
    public void clearAll() {
        selectedFlags.clear();
        // Clearing these ids lets reset orders be auto-selected again the next time they are
        // bound.
        defaultedResetIds.clear();
        notifyDataSetChanged();
    }

    /**
     * 获得已选择行程表（运营商编码 -> 位置）
     */
    public Map<String, Object> getSelects() {
        // Keyed by operator code, so two selected orders with the same code keep only the later
        // position: code A at 0 and code A at 2 give {A=2}.
        Map<String, Object> selects = new HashMap<>(0);
        List<ReservationOrder> data = orders;
        for (int i = 0; i < data.size(); i++) {
            ReservationOrder order = data.get(i);
            if (selectedFlags.get(i, false)) {
                selects.put(order.getOperatorCode(), i);
            }
        }
        return selects;
    }

    /**
     * 获得已选择行程的订单号
     */
    public ArrayList<String> getSelectsNo() {
        ArrayList<String> selects = new ArrayList<>();
        List<ReservationOrder> data = orders;
        for (int i = 0; i < data.size(); i++) {
            ReservationOrder order = data.get(i);
            if (selectedFlags.get(i, false)) {
                selects.add(String.valueOf(order.getNo()));
            }
        }
        return selects;
    }

    /**
     * 获得已选择行程表
     */
    public ArrayList<ReservationOrder> getSelectsNoMsg() {
        ArrayList<ReservationOrder> selects = new ArrayList<>();
        List<ReservationOrder> data = orders;
        for (int i = 0; i < data.size(); i++) {
            ReservationOrder order = data.get(i);
            if (selectedFlags.get(i, false)) {
                selects.add(order);
            }
        }
        return selects;
    }

    /**
     * 获取已选择数据的数量
     */
    public int getSelectedCount() {
        int count = 0;

        List<ReservationOrder> data = orders;
        for (int i = 0; i < data.size(); i++) {
            if (selectedFlags.get(i, false)) {
                count++;
            }
        }

        return count;
    }

    /**
     * 返回选中金额总数
     */
    public BigDecimal getSelectsMoney() {
        // Sums getPayment of each checked row; for checked payments 12.5 and 3.0 the result is
        // 15.5, and with nothing checked it stays 0.
        BigDecimal decimal = BigDecimal.valueOf(0);
        List<ReservationOrder> data = orders;
        for (int i = 0; i < data.size(); i++) {
            ReservationOrder order = data.get(i);
            if (selectedFlags.get(i, false)) {
                decimal = decimal.add(BigDecimal.valueOf(order.getPayment()));
            }
        }
        return decimal;
    }

    /**
     * 判定是否全部选中
     */
    public boolean isSelectedAll() {
        boolean result = false;
        int count = 0;

        List<ReservationOrder> data = orders;
        for (int i = 0; i < data.size(); i++) {
            if (selectedFlags.get(i, false)) {
                count++;
            }
        }
        try {
            // An empty list gives count 0 equal to size 0, so it reports all selected.
            result = count == data.size() ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ReservationOrder order = orders.get(position);

        holder.itemRoutelistviewTime.setText(DepositPresenter.formatDate(order.getReservationTime()));

        // The picture area is hidden and the amount's drawables removed on every bind, so a reused
        // row view shows neither.
        holder.llShowPic.setVisibility(View.GONE);
        holder.itemRoutelistviewComments.setText(String.format("%s元", MoneyUtils.formatTwoDecimals(order.getPayment())));
        holder.itemRoutelistviewComments.setCompoundDrawables(null, null, null, null);

        // When ObjectUtils.isEmpty is true for a place, 暂无 is shown instead.
        holder.itemRoutelistviewCarplace.setText(ObjectUtils.isEmpty(order.getPickUpPlace()) ? "暂无" : order.getPickUpPlace());
        holder.itemReturncardAddress.setText(!ObjectUtils.isEmpty(order.getReturnPlace()) ? order.getReturnPlace() : "暂无");
        // The row keeps its checkbox as tag so onRowClick can reach it from the clicked view.
        holder.mRoot.setTag(holder.cb_select);

        holder.imageView_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onRedCountClick(order.getChargeRedCount());
                }
            }
        });

        // 点击整行切换选中状态
        holder.mRoot.setOnClickListener(v -> onRowClick(order, v));

        if (selectable) {
            holder.cb_select.setVisibility(View.VISIBLE);
        } else {
            holder.cb_select.setVisibility(View.GONE);
        }
        // The checkbox listener reads its position from this tag.
        holder.cb_select.setTag(position);
        // The listener is replaced before setChecked below, so a state change caused by rebinding
        // writes the flag this position already has and fires onSelectionChanged, rather than
        // changing the flag of the row the view showed before.
        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = (Integer) buttonView.getTag();
                if (isChecked) {
                    selectedFlags.put(pos, true);
                } else {
                    selectedFlags.delete(pos);
                }
                if (callback != null) {
                    callback.onSelectionChanged();
                }
            }
        });
        holder.cb_select.setChecked(selectedFlags.get(position));
        // Status text and badge are reset each bind; only the reset branch below may show the
        // badge again.
        holder.itemRouteListviewStatusofRule.setText("");
        holder.imageView_red.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(order.getReset())) {

            if (order.getReset().equals("reset")) {//重开发票

                // Counts 1 to 3 show a matching badge image; any other count hides it.
                switch (order.getChargeRedCount()) {
                    case 1:
                        holder.imageView_red.setImageResource(R.mipmap.icon_1times);
                        holder.imageView_red.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.imageView_red.setImageResource(R.mipmap.icon_2times);
                        holder.imageView_red.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder.imageView_red.setImageResource(R.mipmap.icon_3times);
                        holder.imageView_red.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.imageView_red.setVisibility(View.GONE);
                        break;

                }

                // A reset order is selected and recorded in resetOrders on its first bind, and
                // the callback fires then.
                if (defaultedResetIds.add(order.getId())) {
                    // Sets the flag through the checkbox tag, which equals position; setChecked
                    // then also fires the checkbox listener if the box was unchecked.
                    selectedFlags.put((Integer) holder.cb_select.getTag(), true);
                    holder.cb_select.setChecked(selectedFlags.get(position));
                    addResetOrder(order);

                    if (callback != null) {
                        callback.onSelectionChanged();
                    }
                }
            }

        } else {
            holder.imageView_red.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the dialog in onRowClick, so it is only set once a holder has been created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_list_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Flips the row's checkbox when it is enabled, which in turn updates selectedFlags through its
     * listener. Before that, a checked reset order is dropped from resetOrders only while more
     * than one remains; with one left a dialog is shown and the box stays checked. An unchecked
     * reset order is added to resetOrders first. When resetOrders is still null the checked case
     * toggles without touching the list. Exceptions are printed and swallowed.
     */
    private void onRowClick(ReservationOrder order, View view) {
        try {
            CheckBox cbSelect = (CheckBox) view.getTag();
            if (cbSelect.isChecked()) {
                if (!TextUtils.isEmpty(order.getReset())) {
                    if (order.getReset().equals("reset")) {//重开发票
                        if (resetOrders != null) {
                            if (resetOrders.size()>1){
                                removeResetOrder(order);
                            }else {
                                CommonDialog commonDialog = new CommonDialog(context);
                                commonDialog.setContentGravity(Gravity.CENTER);
                                commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
                                commonDialog.setTitleText("提示");
                                commonDialog.setContentText("重开发票必须至少包含一个原来的行程");
                                commonDialog.setConfirmText("确定");
                                commonDialog.setButtonCount(1);
                                commonDialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
                                commonDialog.setCanceledOnTouchOutside(false);
                                commonDialog.setOnConfirmListener(() -> {
                                    dismissDialog(commonDialog);
                                });
                                commonDialog.show();
                                return;
                            }

                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(order.getReset())) {
                    if (order.getReset().equals("reset")) {//重开发票
                        addResetOrder(order);
                    }
                }
            }
            if (cbSelect.isEnabled()) {
                cbSelect.setChecked(!cbSelect.isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first element equal to order; nothing happens when the list is null or empty.
     */
    public void removeResetOrder(ReservationOrder order) {
        if (resetOrders != null && resetOrders.size() > 0) {
            resetOrders.remove(order);
        }
    }

    /**
     * Creates the list on first use and ignores an order whose id matches one already held, so
     * repeated binds or clicks add each id once.
     */
    public void addResetOrder(ReservationOrder order) {
        if (resetOrders == null) {
            resetOrders = new ArrayList<>();
        }
        if (resetOrders.size() > 0) {
            for (ReservationOrder reservationOrder : resetOrders) {
                if (reservationOrder.getId() == order.getId()) {
                    return;
                }
            }
        }
        resetOrders.add(order);
    }

    private static void dismissDialog(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }

    @Override
    public int getItemCount() {
        // Zero rows until a list is set.
        return orders == null ? 0 : orders.size();
    }

    /**
     * selectedFlags is left as is, so existing flags apply to whatever order now sits at each
     * position.
     */
    public void setOrders(List<ReservationOrder> list) {
        this.orders = list;
        notifyDataSetChanged();
    }

    /**
     * The first list is kept itself, so later appends add to that same list object.
     */
    public void appendOrders(List<ReservationOrder> list) {
        if (orders == null) {
            orders = list;
        } else {
            orders.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOrderListener(OrderSelectListener listener) {
        this.selectListener = listener;
    }

    public void setSelectionListener(AdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Rebinds every row so checkbox visibility follows the new value.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife.bind through the binding class above, and each id must
     * exist in item_trip_list_new.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_routelistview_time)
        TextView itemRoutelistviewTime;
        @BindView(R.id.item_routelistview_comments)
        TextView itemRoutelistviewComments;
        @BindView(R.id.item_returncard_address)
        MarqueTextView itemReturncardAddress;
        @BindView(R.id.item_routelistview_carplace)
        MarqueTextView itemRoutelistviewCarplace;

        @BindView(R.id.cb_select)
        CheckBox cb_select;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;


        @BindView(R.id.ll_show_pic)
        LinearLayout llShowPic;

        @BindView(R.id.item_routelistview_status_of_rule)
        TextView itemRouteListviewStatusofRule;
        @BindView(R.id.imageView_red)
        ImageView imageView_red;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OrderSelectListener {
        void onOrderSelected(ReservationOrder order);
    }

    /**
     * onSelectionChanged fires after any checkbox change and after the first bind of a reset order.
     */
    public interface AdapterCallback {
        void onSelectionChanged();

        /**
         * Receives the tapped order's charge red count from the badge click.
         */
        void onRedCountClick(int count);
    }
}
