/*
 * Shows a list of DzHistoryModel trip orders as rows with a status label, date, plate, pick-up and
 * return addresses and a car picture, and routes row taps to a TripActionListener. setTrips or
 * appendTrips hold the list and refresh the whole view; onCreateViewHolder inflates rows and keeps
 * the parent's context, which onBindViewHolder then uses for drawables and image loading. The
 * status label and the click on it are chosen by the same ReserveOrderStatus.isWithinRefundDays
 * check, so a label reading "去评价" calls onCancelOrPay and any other label calls onTripSelected.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.DzHistoryModel;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveOrderStatus;
import com.quarero.gac.passengercar.view.MarqueTextView;

import java.util.List;

import dalvenix.zensator.cc.core.utils.DateUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class DzTripRecyclerAdapter extends RecyclerView.Adapter<DzTripRecyclerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; null until the first setTrips or appendTrips, and while null
     * getItemCount reports 0.
     */
    private List<DzHistoryModel> models;
    private Context context;
    private TripActionListener listener;
    private String tag;

    public DzTripRecyclerAdapter() {
    }

    public DzTripRecyclerAdapter(String tag) {
        this.tag = tag;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DzHistoryModel orderData = models.get(position);

        // Every row gets the same order-type text, whatever the model holds.
        holder.tvOrderType.setText("日租-短租");
        String statusText = ReserveOrderStatus.getStatusText(orderData.getStatus(), orderData.getPaymentStatus());

        // When this check passes the label reads "去评价", otherwise the text derived from status and
        // payment status; dispatchItemAction repeats the same check to pick the callback.
        if (ReserveOrderStatus.isWithinRefundDays(
                orderData.getStatus(),
                orderData.getPaymentStatus(),
                orderData.getEvaluationStatus(),
                orderData.getReturnTime())) {
            holder.itemRoutelistviewComments.setText("去评价");
        } else {
            holder.itemRoutelistviewComments.setText(statusText);
        }
        holder.itemRoutelistviewTime.setText(DateUtils.formatDateTime(orderData.getCreatedDate()));


        // The arrow is dropped only when the trimmed label equals "已取消", which can only come from
        // statusText, since "去评价" never matches.
        if (!TextUtils.isEmpty(holder.itemRoutelistviewComments.getText().toString().trim()) && holder.itemRoutelistviewComments.getText().toString().trim().equals("已取消")) {
            holder.itemRoutelistviewComments.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable nav_up = context.getResources().getDrawable(R.mipmap.item_routelistview_next);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // its minimum width and height.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            holder.itemRoutelistviewComments.setCompoundDrawables(null, null, nav_up, null);
        }
        holder.itemRoutelistviewCarcode.setText(orderData.getPlateLicenseNo());
        // Whenever ObjectUtils.isEmpty returns true for an address, the row shows "暂无" in its place.
        holder.itemRoutelistviewCarplace.setText(ObjectUtils.isEmpty(orderData.getLocationPickUpAddress()) ? "暂无" : orderData.getLocationPickUpAddress());
        holder.itemReturncardAddress.setText(!ObjectUtils.isEmpty(orderData.getLocationReturnAddress()) ? orderData.getLocationReturnAddress() : "暂无");

        // The lambda captures this bind's orderData, so a reused holder gets a listener for its
        // current order each time.
        holder.itemRoutelistviewComments.setOnClickListener(v -> dispatchItemAction(orderData, v));

        // The order is stored as the root's tag so notifyActionFromTag can read it back from the
        // clicked view.
        holder.mRoot.setTag(orderData);
        holder.mRoot.setOnClickListener(v -> notifyActionFromTag(v));

        // A blank URL starts no load and shows the error picture, so a reused holder keeps no old car.
        String imgUrl = orderData.getPicUrl();
        if (!StringUtils.isBlank(imgUrl)) {
            ImageLoader2.load(imgUrl, R.mipmap.car_loading, R.mipmap.car_loaderr, holder.iv_car_loading, context);
        } else {
            holder.iv_car_loading.setImageResource(R.mipmap.car_loaderr);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_trip_list_dz, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setTrips(List<DzHistoryModel> trips) {
        this.models = trips;
        notifyDataSetChanged();
    }

    /**
     * If no list is held yet, the passed list itself is adopted, so later appends add into the
     * caller's list; otherwise addAll needs a modifiable held list and a non-null trips.
     */
    public void appendTrips(List<DzHistoryModel> trips) {
        if (this.models == null) {
            this.models = trips;
        } else {
            this.models.addAll(trips);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public void setActionListener(TripActionListener listener) {
        this.listener = listener;
    }

    public interface TripActionListener {
        void onTripSelected(DzHistoryModel order);

        void onCancelOrPay(DzHistoryModel order);
    }

    public interface ActionCallback {
        void onAction();
    }

    /**
     * Fields are package-visible so the binding class in the same package can assign them;
     * ButterKnife.bind in the constructor fills all of them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_routelistview_time)
        TextView itemRoutelistviewTime;
        @BindView(R.id.item_routelistview_comments)
        TextView itemRoutelistviewComments;
        @BindView(R.id.iv_car_loading)
        ImageView iv_car_loading;
        @BindView(R.id.item_returncard_address)
        MarqueTextView itemReturncardAddress;
        @BindView(R.id.item_routelistview_carcode)
        TextView itemRoutelistviewCarcode;
        @BindView(R.id.item_routelistview_carplace)
        MarqueTextView itemRoutelistviewCarplace;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;
        @BindView(R.id.item_routelistview_status_of_rule)
        TextView itemRouteListviewStatusofRule;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A true isWithinRefundDays result leads to onCancelOrPay, false to onTripSelected. Exceptions
     * thrown by the listener are printed and not rethrown.
     */
    private void dispatchItemAction(DzHistoryModel order, View v) {
        String status = order.getStatus();
        String paymentStatus = order.getPaymentStatus();
        String evaluationStatus = order.getEvaluationStatus();
        long returnTime = order.getReturnTime();

        if (ReserveOrderStatus.isWithinRefundDays(status, paymentStatus, evaluationStatus, returnTime)) {
            try {
                if (listener != null) {
                    listener.onCancelOrPay(order);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (listener != null) {
                    listener.onTripSelected(order);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the order back from the root's tag and always reports it as selected; a tag of another
     * type fails the cast and is caught with any listener exception.
     */
    private void notifyActionFromTag(View v) {
        try {
            if (listener != null) {
                listener.onTripSelected((DzHistoryModel) v.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
