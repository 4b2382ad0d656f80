/*
 * Lists banks grouped under index tags, drawing a top divider only on the first bank of each tag
 * group. Taps on a row's root are passed to BaseQuickAdapter's child-click handling.
 */
package com.quarero.gac.passengercar.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.BankDictInfo;

public class ChooseBankAdapter extends BaseQuickAdapter<BankDictInfo, BaseViewHolder> {

    public ChooseBankAdapter() {
        super(R.layout.item_choose_bank, null);
        addChildClickViewIds(R.id.ll_root);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankDictInfo item) {
        // The position comes from indexOf, so equal items resolve to the first match. The first
        // row has no predecessor and always shows the line; any later row hides it when its tag
        // equals the tag of the row above.
        int position = findPosition(item);
        BankDictInfo lastItem;
        if (position - 1 == -1) {
            lastItem = null;
        } else {
            lastItem = getData().get(position - 1);
        }
        helper.setText(R.id.tv_bank_name, item.getBankName())
                .setGone(R.id.view_top_line, !(lastItem == null || !StringUtils.equals(item.getSuspensionTag(), lastItem.getSuspensionTag())));
    }

    public int findPosition(BankDictInfo item) {
        if (item == null || getData() == null || getData().isEmpty()) {
            return -1;
        }
        return getData().indexOf(item);
    }
}
