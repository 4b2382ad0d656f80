/*
 * Lists the protection services of a daily car price as rows with name, formatted price and a
 * checkbox, and keeps the chosen ones in selectedProtections. Mandatory services enter that list
 * as their rows are bound; optional ones enter or leave it only through user taps on the checkbox,
 * after which the ServiceSelectListener hears of the change. Tapping a name opens a dialog with
 * that service's remark.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.response.DailyCarPriceResponse;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.ClickUtils;

public class EnsureServiceAdapter extends RecyclerView.Adapter<EnsureServiceAdapter.ViewHolder> {

    private Context context;
    protected List<DailyCarPriceResponse.Protection> protections;
    /**
     * Starts empty and lasts as long as the adapter; setProtections does not clear it, so choices
     * from an earlier list stay. Membership tests use the Protection's equals.
     */
    protected List<DailyCarPriceResponse.Protection> selectedProtections;

    private ServiceSelectListener listener;

    public interface ServiceSelectListener {
        void onServiceSelected(DailyCarPriceResponse.Protection protection, int position);
    }

    public void setSelectListener(ServiceSelectListener listener) {
        this.listener = listener;
    }

    public EnsureServiceAdapter(Context context) {
        this.context = context;
        selectedProtections = new ArrayList<>(0);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DailyCarPriceResponse.Protection p = protections.get(position);
        holder.tvName.setText(p.protectionName);
        holder.tvValue.setText(MoneyUtils.formatMoney(p.protectionPrice));
        // A service with isMust == 1 is shown checked and disabled, so the user cannot untick it.
        // It is added to selectedProtections once, when its row is first bound.
        if (p.isMust == 1) {
            holder.cbSelectService.setChecked(true);
            holder.cbSelectService.setEnabled(false);
            holder.cbSelectService.setButtonDrawable(R.mipmap.unselected);
            if (!selectedProtections.contains(p)) {
                selectedProtections.add(p);
            }
        } else {
            holder.cbSelectService.setEnabled(true);
            // Restores the holder's original checkbox graphic, since a reused holder may still
            // carry the one set for a mandatory row.
            holder.cbSelectService.setButtonDrawable(holder.defaultButtonDrawable);
            // Checked state comes from the selection list, so it survives scrolling and holder
            // reuse.
            holder.cbSelectService.setChecked(selectedProtections.contains(p));
        }
        holder.tvName.setOnClickListener((v) -> showProtectionRemark(p, v));
        // The listener is replaced on every bind and captures this row's protection and position.
        holder.cbSelectService.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            onServiceChecked(p, position, buttonView, isChecked);
        });

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_select_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llyRoot)
        LinearLayout llyRoot;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.tvState)
        TextView tvState;

        @BindView(R.id.cbSelectService)
        CheckBox cbSelectService;

        /**
         * Taken from the checkbox when the holder is built, before any bind swaps the graphic.
         */
        Drawable defaultButtonDrawable;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(cbSelectService);
        }
    }

    public void setProtections(List<DailyCarPriceResponse.Protection> protections) {
        this.protections = protections;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so later taps and binds change what the caller holds.
     */
    public List<DailyCarPriceResponse.Protection> getSelectedProtections() {
        return selectedProtections;
    }

    @Override
    public int getItemCount() {
        return ObjectUtils.isEmpty(protections) ? 0 : protections.size();
    }

    /**
     * Ids equal positions, so a service's id changes when the list shifts.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private void showProtectionRemark(DailyCarPriceResponse.Protection protection, View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        new DialogFactory().showMessage(context, "服务保障说明", protection.remark);
    }

    private void onServiceChecked(DailyCarPriceResponse.Protection protection, int position, CompoundButton buttonView, boolean b) {
        // setChecked during a bind also fires the listener still attached from the holder's
        // previous row; this test ignores changes made while the button is not pressed, so only
        // user taps edit the selection.
        if (!buttonView.isPressed()) {
            return;
        }

        if (b) {
            selectedProtections.add(protection);
        } else {
            selectedProtections.remove(protection);
        }

        // The position is the one captured when the row was bound.
        if (listener != null) {
            listener.onServiceSelected(protection, position);
        }

    }

}
