/*
 * Feeds a RecyclerView with address search results, one row per mobjeTip showing distance, the
 * name with the search keyword highlighted, and a district-address line. The caller supplies the
 * list with setAddresses, the keyword with setKeyword and the tap callback with
 * setOnAddressClickListener. None of these setters calls notifyDataSetChanged, so new data only
 * shows once the adapter is refreshed from outside. getItemCount reads the same list that
 * onBindViewHolder indexes, and a tapped row hands its mobjeTip to the listener.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.mobjeTip;
import com.quarero.gac.passengercar.utils.SearchTextUtils;

import java.util.List;

public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.MyViewHolder> {
    private Context context;
    private List<mobjeTip> addresses;
    private OnAddressClickListener addressClickListener;
    private String keyword;

    public SearchAddressAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The size check mirrors getItemCount: with null or empty data there are no rows to bind.
        if (addresses != null && addresses.size() > 0) {
            // The distance is appended to "km" as it stands, e.g. a distance of 1.2 shows "1.2km".
            holder.distance.setText(addresses.get(position).getDistance() + "km");
            // The keyword is read at bind time, so rows bound after setKeyword use the new value.
            // It passes through SearchTextUtils.formatKeyword before highlightKeyword marks it in
            // the name with color_2196F3.
            String markColor = keyword;
            markColor = SearchTextUtils.formatKeyword(markColor);
            holder.itemName.setText(SearchTextUtils.highlightKeyword(context.getResources().getColor(R.color.color_2196F3), addresses.get(position).getName(), markColor));
            // District and address are joined with a hyphen, e.g. district A and address B give
            // "A-B".
            holder.itemAddress.setText(addresses.get(position).getDistrict() + "-" + addresses.get(position).getAddress());
            // The handler sits on the whole row layout and captures the bound position. The
            // addresses list is read only when the tap happens.
            holder.address_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before a listener is set are dropped.
                    if (addressClickListener != null) {
                        addressClickListener.onAddressClick(addresses.get(position));
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView without attaching it yet.
        View view = LayoutInflater.from(context).inflate(R.layout.search_address_item, parent, false);
        return new MyViewHolder(view);
    }

    public void setAddresses(List<mobjeTip> addresses) {
        this.addresses = addresses;
    }

    public void setOnAddressClickListener(OnAddressClickListener addressClickListener) {
        this.addressClickListener = addressClickListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.address_root)
        LinearLayout address_root;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through
            // SearchAddressAdapter$MyViewHolder_ViewBinding. The fields stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tapped row, receiving the mobjeTip at that row's bound position.
     */
    public interface OnAddressClickListener {
        void onAddressClick(mobjeTip address);
    }

}
