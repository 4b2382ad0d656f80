/*
 * Lists invoice records as clickable rows. Each row is filled with the invoice's medium label,
 * creation date, amount and a status label mapped from its status code. The list starts empty and
 * is either replaced with setInvoices or extended with addInvoices, each followed by a full
 * redraw. A tap on a row hands the bound InvoicEntity, kept as the row's tag, to the registered
 * OnInvoiceClickListener.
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

public class TripHistoryRecyclerAdapter extends RecyclerView.Adapter<TripHistoryRecyclerAdapter.ViewHolder> {

    private List<InvoicEntity> invoices;

    private Context context;

    private OnInvoiceClickListener listener;//当前设定的监听

    private OnLoadMoreListener loadMoreListener;

    /**
     * Any exception from the tag cast or from the listener is caught and printed, so a failing
     * click handler never propagates out of the click.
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

        // A mediumType of PAPER gets the paper label; any other value, including null, gets the
        // electronic label.
        if ("PAPER".equals(invoice.getMediumType())) {
            holder.tvInvoiceType.setText("纸质发票");
        } else {
            holder.tvInvoiceType.setText("电子发票");
        }
        holder.tvInvoiceTime.setText(invoice.getCreatedDate());
        holder.tvInvoiceMoney.setText(invoice.getAmount());
        // The label stays empty for a null or empty status or an unknown code. It is written on
        // every bind, so a recycled row never keeps a previous invoice's label; REQUESTEDDEVIANT
        // and RESET share one label.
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
                case "CHARGERED":
                    state = "已冲红";
                    break;
                case "CHARGEREDDEVIANT":
                    state = "冲红异常";
                    break;
                case "REQUESTEDDEVIANT":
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
        // Tagging the root with this position's invoice lets one lambda serve every row without
        // capturing the position.
        holder.mRoot.setTag(invoice);
        holder.mRoot.setOnClickListener(view -> onItemClick(view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_history_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the given reference rather than a copy, and redraws every row.
     */
    public void setInvoices(List<InvoicEntity> invoices) {
        this.invoices = invoices;
        notifyDataSetChanged();
    }

    public void addInvoices(List<InvoicEntity> invoices) {

        // On the first call the given list object itself is adopted, so later addAll calls append
        // into that caller-owned list.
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
        // A null list, before any data is set, counts as zero rows.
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
