package com.quarero.gac.passengercar.ui.main.reserve.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;

import java.util.List;

/**
 * Shows one string per row in view text1 of the row layout.
 */
public class AdapterTableItem extends BaseQuickAdapter<String, BaseViewHolder> {


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.text1);
        // For a null or empty item the text is cleared, so a recycled row does not keep the text it
        // showed before.
        if (!TextUtils.isEmpty(item)) {
            textView.setText(item);
        } else {
            textView.setText("");
        }
    }

    public AdapterTableItem(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }



}
