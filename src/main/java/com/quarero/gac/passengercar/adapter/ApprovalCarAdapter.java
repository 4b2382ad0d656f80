/*
 * Shows car-use applications in a RecyclerView with its own holder. setData swaps in the list and
 * redraws, and onBindViewHolder fills each row from its bean, mapping the approval code to a label
 * through statusText. A click on a row reports the row's position to the listener. The list, the
 * notice flag and the listener are all set from outside. setShowNotice does not redraw, so it
 * should come before setData, or be followed by a refresh, to affect rows already bound.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;

import java.util.List;

/**
 * Car-use applications: applicant and department, use period, route, reason and approval state.
 * With showNotice set, an unread application shows its red mark.
 */
public class ApprovalCarAdapter extends RecyclerView.Adapter<ApprovalCarAdapter.ViewHolder> {

    /**
     * Used only to inflate rows.
     */
    private Context context;
    /**
     * Held by reference; until setData is called it is null and getItemCount reports zero rows.
     */
    private List<ApplyCarDetailsBean> applyList;
    private boolean showNotice;
    /**
     * Optional; clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ApprovalCarAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ApplyCarDetailsBean> applyList) {
        this.applyList = applyList;
        notifyDataSetChanged();
    }

    /**
     * Changes the flag only; rows already on screen keep their mark until they are bound again.
     */
    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_approval_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApplyCarDetailsBean bean = applyList.get(position);
        // Name and department are parted by two spaces.
        holder.tvName.setText(bean.getName() + "  " + bean.getDepartmentName());
        holder.tvStatus.setText(statusText(bean.getApprovalStatus()));
        // Start and end are joined with " - ", e.g. "08:00 - 18:00"; a null part prints as "null".
        holder.tvTime.setText(bean.getCarStartTime() + " - " + bean.getCarEndTime());
        holder.tvRoute.setText(bean.getStartingPoint() + " - " + bean.getEndPoint());
        holder.tvReason.setText(bean.getCarReason());
        // The flag and the bean's unread state must both hold; if either is false the mark is
        // hidden with GONE, which also frees its space.
        holder.ivUnread.setVisibility(showNotice && bean.isUnread() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, not captured at bind, so a row that has
                // moved since it was bound reports where it is now; during a layout change it can
                // be RecyclerView.NO_POSITION.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return applyList != null ? applyList.size() : 0;
    }

    /**
     * The approval states named by the apply screen; any other state is shown as it came.
     */
    private String statusText(String approvalStatus) {
        // Calling equals on the constant keeps a null status from throwing; null falls through
        // every branch and is returned as null.
        if ("WAITAPPROVAL".equals(approvalStatus)) {
            return "审核中";
        } else if ("SUCCESSAPPROVAL".equals(approvalStatus)) {
            return "审核通过";
        } else if ("REFUSEAPPROVAL".equals(approvalStatus)) {
            return "审核失败";
        } else if ("WITHDRAWAPPROVAL".equals(approvalStatus)) {
            return "已撤回";
        } else if ("STATEMENT".equals(approvalStatus)) {
            return "对公用车";
        }
        return approvalStatus;
    }

    /**
     * Looks up the row's views once, when the row is created, so each bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvStatus;
        TextView tvTime;
        TextView tvRoute;
        TextView tvReason;
        ImageView ivUnread;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_apply_name);
            tvStatus = view.findViewById(R.id.tv_apply_status);
            tvTime = view.findViewById(R.id.tv_apply_time);
            tvRoute = view.findViewById(R.id.tv_apply_route);
            tvReason = view.findViewById(R.id.tv_apply_reason);
            ivUnread = view.findViewById(R.id.iv_apply_unread);
        }
    }
}
