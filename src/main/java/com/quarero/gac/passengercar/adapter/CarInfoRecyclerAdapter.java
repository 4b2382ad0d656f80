/*
 * Lists stations that match a search and highlights the keyword inside each station name, with the
 * address and a distance in metres or kilometres. setStations supplies both the list and the
 * keyword that onBindViewHolder highlights. A row click passes the station stored in the row's tag
 * to the registered OnStationClickListener.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.utils.DisplayUtils2;

import java.util.List;

public class CarInfoRecyclerAdapter extends RecyclerView.Adapter<CarInfoRecyclerAdapter.ViewHolder> {
    private List<Station> stations;
    private Context context;
    private String keyword;
    private TextView titleView;

    public void addStations(List<Station> stations) {
        if (this.stations != null)
            this.stations.addAll(stations);
        else
            this.stations = stations;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Station station = stations.get(position);

        // This relies on setStations having set a non-null keyword, since String.indexOf throws
        // NullPointerException for null. Names without the keyword are shown plain.
        if (station.getName().indexOf(keyword) >= 0) {
            titleView = holder.tvTitle;

            titleView.setText(station.getName());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(titleView.getText().toString());
            // 高亮关键字
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2d9efc"));
            // The span covers only the first match. For the name "Tianfu Road" and the keyword
            // "fu", indexOf gives 4, so characters 4 to 6 turn blue.
            spannableStringBuilder.setSpan(colorSpan, station.getName().indexOf(keyword), station.getName().indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTitle.setText(spannableStringBuilder);
        } else {
            holder.tvTitle.setText(station.getName());
        }


        holder.tvAddress.setText(station.getAddress());

        // 距离换算
        double distance = station.getDistance();
        // Distances are taken as metres: 2500 shows as formatDecimal(2.5) plus "km", while exactly
        // 1000 stays in metres as formatDecimal(1000) plus "m".
        if (distance > 1000) {
            holder.tvDistance.setText(DisplayUtils2.formatDecimal(distance / 1000) + "km");
        } else {
            holder.tvDistance.setText(DisplayUtils2.formatDecimal(distance) + "m");
        }
        // The station is stored as the row's tag, so the click handler reads the row's current
        // station from the view rather than from a captured variable.
        holder.mRoot.setTag(station);
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onStationSelected((Station) v.getTag());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces both the list and the keyword, then rebinds every row. addStations appends to the
     * held list but keeps the previous keyword.
     */
    public void setStations(List<Station> stations, String keyword) {
        this.stations = stations;
        this.keyword = keyword;

        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_message)
        TextView tvAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.root_item)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnStationClickListener {
        public void onStationSelected(Station station);
    }

    private OnStationClickListener clickListener;

    public void setOnStationClickListener(OnStationClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return stations == null ? 0 : stations.size();
    }
}
