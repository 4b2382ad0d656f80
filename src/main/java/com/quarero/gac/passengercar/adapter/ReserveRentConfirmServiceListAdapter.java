/*
 * Shows optional and required guarantee services as selectable cards and tracks which guarantee
 * ids are chosen. setNewData seeds the selection from required and preselected entries and sizes
 * every card from the screen width before the list is bound. convert draws each card in one of
 * four themes and greys out cards that cannot be picked. Its click handler applies the same
 * single-choice rules, rebinds the whole list and tells the listener. getSelectedIdsString exposes
 * the result as comma-joined ids.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.utils.DisplayUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReserveRentConfirmServiceListAdapter extends BaseQuickAdapter<ReserveRentBookOrderFeeBean.OrderGuaranteesDTO, BaseViewHolder> {

    private  Context context;
    /**
     * Card width in pixels, set by setNewData and applied in convert; it stays 0 until data with
     * at least one entry arrives.
     */
    private int itemWidth = 0;

    private OnServiceSelectedListener listener;
    /**
     * Chosen guarantee ids in the order they were picked, shared by convert, the click handler and
     * the rule helpers.
     */
    private List<String> selectedIds = new ArrayList<>();

    public interface OnServiceSelectedListener {
        void onServiceSelected(int position);
    }

    public ReserveRentConfirmServiceListAdapter(Context context) {
        super(R.layout.item_reserve_rent_confirm_service, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveRentBookOrderFeeBean.OrderGuaranteesDTO item) {
        // The listener later receives this position, captured when the card was bound.
        int position = helper.getLayoutPosition();

        RelativeLayout llRoot = helper.getView(R.id.rl_root);
        ViewGroup.LayoutParams params = llRoot.getLayoutParams();
        params.width = itemWidth;
        llRoot.setLayoutParams(params);

        String remark = item.getRemark();
        // A new inner adapter is built on every bind; remark "A,B" feeds the list ["A","B"], while
        // a remark with no comma becomes a one-element list.
        ReserveAdapter adapter = new ReserveAdapter(context);
        if(TextUtils.isEmpty(remark)){
            helper.setGone(R.id.rv_list,true);
        }else {
            helper.setGone(R.id.rv_list,false);
            if(remark.contains(","))
                adapter.setNewData(Arrays.asList(remark.split(",")));
            else{
                List<String> txtList = new ArrayList<>();
                txtList.add(remark);
                adapter.setNewData(txtList);
            }
        }

        RecyclerView mRvList = helper.getView(R.id.rv_list);
        mRvList.setAdapter(adapter);

        // Cards cycle through four themes by position, so rows 0, 4 and 8 share the first logo,
        // background and check icons.
        int pos = position % 4;
        if (pos == 0) {
            helper.setImageResource(R.id.iv_service_logo, R.mipmap.frist_top);
        } else if (pos == 1) {
            helper.setImageResource(R.id.iv_service_logo, R.mipmap.two_top);
        } else if (pos == 2) {
            helper.setImageResource(R.id.iv_service_logo, R.mipmap.three_top);
        } else if (pos == 3) {
            helper.setImageResource(R.id.iv_service_logo, R.mipmap.for_top);
        }

        helper.setText(R.id.tv_servcie_name,item.getGuaranteeName())
                .setText(R.id.tv_amount_value, MoneyUtils.formatMoney(Double.valueOf(item.getGuaranteeAmount())));

        if (pos == 0) {
            helper.setBackgroundResource(R.id.rl_root, !selectedIds.contains(item.getGuaranteeId()) ? R.drawable.normal_serve_frist : R.drawable.pressed_serve_frist);
        } else if (pos == 1) {
            helper.setBackgroundResource(R.id.rl_root, !selectedIds.contains(item.getGuaranteeId()) ? R.drawable.normal_serve_two : R.drawable.pressed_serve_two);
        } else if (pos == 2) {
            helper.setBackgroundResource(R.id.rl_root, !selectedIds.contains(item.getGuaranteeId()) ? R.drawable.normal_serve_third : R.drawable.pressed_serve_thrid);
        } else if (pos == 3) {
            helper.setBackgroundResource(R.id.rl_root, !selectedIds.contains(item.getGuaranteeId()) ? R.drawable.normal_serve_four : R.drawable.pressed_serve_four);
        }
        if (pos == 0) {
            helper.setImageResource(R.id.iv_select, !selectedIds.contains(item.getGuaranteeId()) ? R.mipmap.frist_normal : R.mipmap.frist_pressed);
        } else if (pos == 1) {
            helper.setImageResource(R.id.iv_select, !selectedIds.contains(item.getGuaranteeId()) ? R.mipmap.two_normal : R.mipmap.two_pressed);
        } else if (pos == 2) {
            helper.setImageResource(R.id.iv_select, !selectedIds.contains(item.getGuaranteeId()) ? R.mipmap.three_normal : R.mipmap.three_pressed);
        } else if (pos == 3) {
            helper.setImageResource(R.id.iv_select, !selectedIds.contains(item.getGuaranteeId()) ? R.mipmap.for_normal : R.mipmap.for_pressed);
        }

        // These checks run after the themed check icon is set so the grey icon overrides it; they
        // mirror the click guards below, so a grey card is one a click would refuse.
        if (hasSelectedSingleItem() && !selectedIds.contains(item.getGuaranteeId()) && !item.getIsMust())
            helper.setImageResource(R.id.iv_select, R.mipmap.select_gray);
        if (!hasSelectedSingleItem() && hasMustItem() && selectedIds.size() > countMustItems() && item.getSingle() && !item.getIsMust())
            helper.setImageResource(R.id.iv_select, R.mipmap.select_gray);
        if (!hasSelectedSingleItem() && !hasMustItem() && selectedIds.size() > 0 && item.getSingle() && !item.getIsMust())
            helper.setImageResource(R.id.iv_select, R.mipmap.select_gray);

        // Required cards ignore clicks entirely, so they stay selected from setNewData onwards.
        helper.getView(R.id.rl_root).setOnClickListener((v) -> {
            if (!item.getIsMust()) {
                // 在移除之前添加判断
                if (selectedIds.contains(item.getGuaranteeId())) {
                    selectedIds.remove(item.getGuaranteeId());

                    //手动刷新数据源
                    notifyDataSetChanged();
                    if (listener != null) listener.onServiceSelected(position);
                } else {
                    // 如果已选单项且不包含当前项，则不允许选择
                    if (hasSelectedSingleItem() && !selectedIds.contains(item.getGuaranteeId())) {
                        return;
                    }else if(!hasSelectedSingleItem() && hasMustItem() && selectedIds.size() > countMustItems() && item.getSingle() ) {
                        return;
                    }else if(!hasSelectedSingleItem() && !hasMustItem() && selectedIds.size() >0 && item.getSingle() ) {
                        return;
                    }else {
                        selectedIds.add(item.getGuaranteeId());

                        //手动刷新数据源
                        notifyDataSetChanged();
                        if (listener != null) listener.onServiceSelected(position);
                    }
                }
            }
        });
    }

    /**
     * Joins the ids in selection order, as in "a,b,c", and returns an empty string when nothing is
     * selected.
     */
    public String getSelectedIdsString() {
        StringBuilder str = new StringBuilder();
        if(selectedIds != null && selectedIds.size()>0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                if(!TextUtils.isEmpty(str.toString())){
                    str.append(",");
                }
                str.append(selectedIds.get(i));
            }
        }
        return str.toString();
    }

    /**
     * Returns false when the data is empty.
     */
    public boolean hasMustItem(){
        boolean isHasMustItem = false;
        if(getData() != null && getData().size()>0){
            for(ReserveRentBookOrderFeeBean.OrderGuaranteesDTO item : getData()){
                if(item.getIsMust()){
                    isHasMustItem = true;
                    break;
                }
            }
        }
        return isHasMustItem;
    }


    /**
     * Counts required entries in the bound data; countMustItems() is compared with the selection
     * size to tell whether anything beyond the required items is chosen.
     */
    public int countMustItems() {
        int mustCount = 0;
        if(getData() != null && getData().size()>0){
            for(ReserveRentBookOrderFeeBean.OrderGuaranteesDTO item : getData()){
                if(item.getIsMust()){
                    mustCount = mustCount + 1;
                }
            }
        }
        return mustCount;
    }

    /**
     * Only optional single-choice entries that are currently selected count, so a required entry
     * flagged single never triggers the lock.
     */
    public boolean hasSelectedSingleItem() {
        boolean hasSelectedSingleItem = false;
        if(getData() != null && getData().size()>0){
            for(ReserveRentBookOrderFeeBean.OrderGuaranteesDTO item : getData()){
                if(!item.getIsMust() && item.getSingle() && selectedIds.contains(item.getGuaranteeId())){
                    hasSelectedSingleItem = true;
                    break;
                }
            }
        }
        return hasSelectedSingleItem;
    }

    @Override
    public void setNewData(List<ReserveRentBookOrderFeeBean.OrderGuaranteesDTO> data) {
        // The selection is rebuilt before super.setNewData binds rows, so convert never sees ids
        // from the previous data set.
        selectedIds.clear();
        if(data != null){
            for(ReserveRentBookOrderFeeBean.OrderGuaranteesDTO item : data){
                if(item.getIsMust() || item.getIsSelected())
                    selectedIds.add(item.getGuaranteeId());
            }
        }

        // Width is computed before super.setNewData so the first bind already uses it; empty data
        // keeps the previous width.
        int screen = DisplayUtils.getScreenWidth(context);
        if (data == null || data.size() == 0) {
        } else if (data.size() == 1) {
            // With one or two cards, half of the screen minus a 60dp margin is used; if the screen
            // is 1080 px and dipToPx(context, 60) returns 180, each card is 450 px.
            itemWidth = screen - DisplayUtils.dipToPx(context, 60);
            itemWidth = itemWidth / 2;

        } else if (data.size() == 2) {
            itemWidth = screen - DisplayUtils.dipToPx(context, 60);
            itemWidth = itemWidth / 2;

        } else if (data.size() == 3) {
            // Three cards split the screen minus 72dp three ways; if dipToPx(context, 72) returns
            // 216 on a 1080 px screen, each card is 288 px.
            itemWidth = screen - DisplayUtils.dipToPx(context, 72);
            itemWidth = itemWidth / 3;

        } else {
            itemWidth = screen - DisplayUtils.dipToPx(context, 60);
            itemWidth = itemWidth / 3;
            // With four or more cards, 30 px is added to a third of the width, so cards overflow
            // the screen; in the 1080 px example that gives 300 + 30 = 330 px.
            itemWidth = itemWidth + 30;
        }

        super.setNewData(data);
    }

    public void setOnServiceSelectedListener(OnServiceSelectedListener listener) {
        this.listener = listener;
    }
}
