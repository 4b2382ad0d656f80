/*
 * Binds a list of strings to rows of the item_call_phone layout, putting each string into the
 * phone text view; the list passed to the constructor becomes the adapter's data and may be null.
 */
package com.quarero.gac.passengercar.rent_xuzu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;

import java.util.List;

public class CallPhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CallPhoneAdapter(@Nullable List<String> data) {
        super(R.layout.item_call_phone, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.phone, item);
    }

}
