/*
 * Lists invoice records as clickable rows, each showing the medium label, creation date, amount
 * and a status label mapped from the status code. Each row also has a badge for the invoice's
 * cancellation review state and a label for whether it was issued online or offline. Data arrives
 * through setInvoices or addInvoices, each followed by a full redraw. A tap passes the row's
 * tagged InvoicEntity to the OnInvoiceClickListener, and badge drawables are fetched with the
 * context saved in onCreateViewHolder.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.InvoicEntity;

import java.util.List;

public class TripHistoryRecyclerBookAdapter extends RecyclerView.Adapter<TripHistoryRecyclerBookAdapter.ViewHolder> {

    private List<InvoicEntity> invoices;

    /**
     * Set from the parent in onCreateViewHolder and read in onBindViewHolder for badge
     * backgrounds, which works because RecyclerView creates a holder before binding it.
     */
    private Context context;

    private OnInvoiceClickListener listener;//当前设定的监听

    private OnLoadMoreListener loadMoreListener;

    /**
     * Exceptions from the tag cast or the listener are caught and printed, so they never escape
     * the click.
     */
    private void onItemClick(View view) {
        try {
            if (listener != null) {
                listener.onInvoiceClick((InvoicEntity) view.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InvoicEntity invoice = invoices.get(position);

        // PAPER selects the paper label; every other mediumType, null included, selects the
        // electronic one.
        if ("PAPER".equals(invoice.getMediumType())) {
            holder.tvInvoiceType.setText("纸质发票");
        } else {
            holder.tvInvoiceType.setText("电子发票");
        }
        holder.tvInvoiceTime.setText(invoice.getCreatedDate());
        holder.tvInvoiceMoney.setText(invoice.getAmount());
        // Empty or unrecognised status codes leave the label empty, and it is set on every bind so
        // recycled rows drop old text; REQUESTEDDEVIANT and RESET get distinct labels here.
        String state = "";
        if (!TextUtils.isEmpty(invoice.getStatus())) {
            switch (invoice.getStatus()) {
                case "REQUESTED":
                    state = "开票中";
                    break;
                case "ACCEPTED":
                    state = "已接受";
                    break;
                case "REJECT":
                    state = "拒绝";
                    break;
                case "CHARGEREDWAY":
                    state = "冲红中";
                    break;
                case "CHARGERED":
                    state = "已冲红";
                    break;
                case "CHARGEREDDEVIANT":
                    state = "冲红异常";
                    break;
                case "REQUESTEDDEVIANT":
                    state = "开票异常";
                    break;
                case "RESET":
                    state = "重开中";
                    break;
                case "RESETCHECK":
                    state = "重开审核中";
                    break;
                case "RESETCHECKREJECT":
                    state = "重开已拒绝";
                    break;
                case "MAILED":
                    state = "已处理";
                    break;
                case "HISTORY":
                    state = "被重新开票的数据标识";
                    break;
            }
        }
        holder.tvInvoiceTypeName.setText(state);

        // The badge is only shown when amount is non-empty. Otherwise it is hidden.
        if (!TextUtils.isEmpty(invoice.getAmount())) {
            // Only PENDING, APPROVE and REJECT show the badge, each with its own background and
            // text; any other value, null included, hides it, so a recycled row never shows a
            // stale badge.
            String cancelState = invoice.getApproveStatus();
            if ("PENDING".equals(cancelState)) {
                holder.tvInvoiceHandleState.setVisibility(View.VISIBLE);
                holder.tvInvoiceHandleState.setBackground(context.getResources().getDrawable(R.drawable.shape_rounder_gray_b6b6b6));
                holder.tvInvoiceHandleState.setText("取消待审核");
            } else if ("APPROVE".equals(cancelState)) {
                holder.tvInvoiceHandleState.setVisibility(View.VISIBLE);
                holder.tvInvoiceHandleState.setBackground(context.getResources().getDrawable(R.drawable.shape_rounder_green_ffod53od));
                holder.tvInvoiceHandleState.setText("取消已通过");
            } else if ("REJECT".equals(cancelState)) {
                holder.tvInvoiceHandleState.setVisibility(View.VISIBLE);
                holder.tvInvoiceHandleState.setBackground(context.getResources().getDrawable(R.drawable.shape_rounder_red_ffd11919));
                holder.tvInvoiceHandleState.setText("取消已驳回");
            } else {
                holder.tvInvoiceHandleState.setVisibility(View.GONE);
            }
        } else {
            holder.tvInvoiceHandleState.setVisibility(View.GONE);
        }

        // ONLINE and OFFLINE each show their own label; any other makeInvoiceType hides the view,
        // which also resets it on recycled rows.
        if ("ONLINE".equals(invoice.getMakeInvoiceType())) {
            holder.tvInvoiceLine.setText("线上开票");
            holder.tvInvoiceLine.setVisibility(View.VISIBLE);
        } else if ("OFFLINE".equals(invoice.getMakeInvoiceType())) {
            holder.tvInvoiceLine.setText("线下开票");
            holder.tvInvoiceLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvInvoiceLine.setVisibility(View.GONE);
        }


        // The invoice rides on the root's tag so one shared lambda can hand the right record to
        // onItemClick.
        holder.mRoot.setTag(invoice);
        holder.mRoot.setOnClickListener(view -> onItemClick(view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_history_book_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the given reference, not a copy, and redraws every row.
     */
    public void setInvoices(List<InvoicEntity> invoices) {
        this.invoices = invoices;
        notifyDataSetChanged();
    }

    public void addInvoices(List<InvoicEntity> invoices) {

        // When nothing is held yet, the passed list object itself is kept, so later pages are
        // appended into that same caller-owned list.
        if (this.invoices == null) {
            this.invoices = invoices;
        } else {
            this.invoices.addAll(invoices);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnInvoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Before any data is set the list is null and the adapter shows zero rows.
        return invoices == null ? 0 : invoices.size();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnInvoiceClickListener {
        void onInvoiceClick(InvoicEntity invoice);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invoice_time)
        TextView tvInvoiceTime;
        @BindView(R.id.tv_invoice_money)
        TextView tvInvoiceMoney;
        @BindView(R.id.tv_invoice_type)
        TextView tvInvoiceType;
        @BindView(R.id.tv_invoice_content)
        TextView tvInvoiceContent;
        @BindView(R.id.tv_invoice_type_name)
        TextView tvInvoiceTypeName;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;
        @BindView(R.id.tv_invoice_line)
        TextView tvInvoiceLine;
        @BindView(R.id.tv_invoice_handle_state)
        TextView tvInvoiceHandleState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
