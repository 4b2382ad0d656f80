/*
 * Turns search history entries into tags for a flow layout: the TagAdapter base holds the list,
 * and each tag is a fresh view showing the entry's name.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.SearchHistory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchHistoryAdapter extends TagAdapter<SearchHistory> {

    public SearchHistoryAdapter(List<SearchHistory> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchHistory item) {
        View view = View.inflate(parent.getContext(),R.layout.item_map_search,null);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(item.getName());
        return view;
    }
}
