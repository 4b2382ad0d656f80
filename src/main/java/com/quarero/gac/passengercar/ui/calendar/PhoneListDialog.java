/*
 * Shows a bottom sheet that lists phone numbers between a header and a footer. Tapping a number
 * starts a call through PhoneUtils, and tapping the footer closes the sheet.
 */
package com.quarero.gac.passengercar.ui.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.rent_xuzu.CallPhoneAdapter;

import java.util.List;

import dalvenix.zensator.cc.core.utils.PhoneUtils;

public class PhoneListDialog {
    /**
     * phoneNumbers is read by both the adapter and the item click handler, so it should not change
     * while the sheet is open.
     */
    public static void showPhoneList(Context context, List<String> phoneNumbers) {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(context);

        // Inflated with a null parent, so the root view does not take layout parameters from a
        // container.
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_bottom_sheet, null);
        RecyclerView rvList = rootView.findViewById(R.id.rvlist);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new CallPhoneAdapter(phoneNumbers);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        // The header and footer are added after setAdapter; the footer's layout receives the
        // dismiss listener below.
        adapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.custom_bottom_sheet_header_view, null));
        adapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.custom_bottom_sheet_footer_view, null));
        bottomSheet.setContentView(rootView);

        // The listeners are attached after show; on the UI thread, no tap can be handled before
        // this method returns.
        bottomSheet.show();

        adapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The emptiness check guards the lookup, which uses the click position as an index
                // into phoneNumbers.
                if (!phoneNumbers.isEmpty()) {
                    String phone = phoneNumbers.get(position);
                    PhoneUtils.callPhone(context, phone);
                }
            }
        });
    }
}
