/*
 * Shows a list of UserCity names in a RecyclerView and reports taps by position. The list comes
 * from the constructor or is replaced through setData, which redraws every row. Each bound row's
 * root gets a click handler that forwards its index to the OnCityClickListener set by
 * setOnItemClickListener. Only the position reaches the listener, so turning it into a city is
 * left to the receiver.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.UserCity;

import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.CityViewHolder> {
    private Context context;
    private List<UserCity> cities;
    private OnCityClickListener itemClickListener;


    public SelectCityAdapter(Context context, List<UserCity> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Drops the tap when no listener is set. Only the position is forwarded.
     */
    private void onItemClick(int position, View itemView) {
        if (itemClickListener != null) {
            itemClickListener.onCityClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CityViewHolder viewHolder, final int i) {
        // cities is non-null here, because getItemCount returns 0 for a null list and then no row
        // is bound.
        UserCity city = cities.get(i);
        viewHolder.mCityName.setText(city.getCityName());
        viewHolder.mItemRoot.setOnClickListener(view -> onItemClick(i, view));
    }

    public void setData(List<UserCity> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View.inflate with a null root leaves the row without parent layout params, so the
        // RecyclerView supplies its defaults when adding it.
        return new CityViewHolder(View.inflate(context,R.layout.city_item,null));
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    public interface OnCityClickListener {
        void onCityClick(int position);
    }

    public void setOnItemClickListener(OnCityClickListener listener) {
        this.itemClickListener = listener;
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public CityViewHolder(View itemView) {
            super(itemView);
            // Fills mItemRoot and mCityName through SelectCityAdapter$CityViewHolder_ViewBinding
            // before any bind reads them.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.city_item_root)
        RelativeLayout mItemRoot;
        @BindView(R.id.city_name)
        TextView mCityName;

    }
}
