/*
 * Lists cities for selection, marking the one whose names equal the name passed in. It also puts a
 * top line above the first city of each index-tag group. Taps on a row's root go through
 * BaseQuickAdapter's child-click handling.
 */
package com.quarero.gac.passengercar.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.UserCity;

public class ChooseCityAdapter extends BaseQuickAdapter<UserCity, BaseViewHolder> {

    /**
     * 当前选中的城市名
     */
    private final String currentCityName;

    public ChooseCityAdapter(String currentCityName) {
        super(R.layout.item_choose_city, null);
        addChildClickViewIds(R.id.ll_root);
        this.currentCityName = currentCityName;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserCity item) {
        // 从mData中查找值
        int currentIndex = findPosition(item);
        UserCity lastBean = null;
        // Row 0 has no predecessor, so its line is always shown. Later rows show the line only
        // when their tag differs from the tag of the row above.
        if (currentIndex - 1 == -1) {
            lastBean = null;
        } else {
            lastBean = getData().get(currentIndex - 1);
        }
        // The check mark compares getCityNames, not the displayed getCityName, with the stored
        // name, and it is hidden whenever the two differ.
        holder.setText(R.id.tv_city_name, item.getCityName())
                .setGone(R.id.iv_check_city, !StringUtils.equals(currentCityName, item.getCityNames()))
                .setGone(R.id.view_top_line, !(lastBean == null || !StringUtils.equals(item.getSuspensionTag(), lastBean.getSuspensionTag())));
    }

    public int findPosition(UserCity item) {
        if (item == null || getData() == null || getData().isEmpty()) {
            return -1;
        }
        return getData().indexOf(item);
    }
}
