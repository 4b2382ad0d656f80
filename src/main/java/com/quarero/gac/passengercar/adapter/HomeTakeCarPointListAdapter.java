/*
 * Shows pickup points in a RecyclerView, one row per ReserveRentPointBean, with a name, an
 * address, a formatted distance and an optional two-colored seat-count line. Data arrives through
 * setNewData, which replaces the list, or addData, which appends to it; both of these, and
 * setShowSeatNumber, redraw every row. onCreateViewHolder inflates a row and MyViewHolder binds
 * its views. onBindViewHolder then fills them and passes taps on the row to the registered
 * PointItemClickListener.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.utils.DistanceFormatter;

import java.util.ArrayList;
import java.util.List;

public class HomeTakeCarPointListAdapter extends RecyclerView.Adapter<HomeTakeCarPointListAdapter.MyViewHolder> {
    private Context context;
    private List<ReserveRentPointBean> pointList;
    /**
     * Read on each bind: true shows the seat line, and false hides it with GONE so it takes no
     * space.
     */
    private boolean showSeatNumber;
    private HomeTakeCarPointListAdapter.PointItemClickListener itemClickListener;

    public HomeTakeCarPointListAdapter(Context context) {
        this.context = context;
    }
    /**
     * On the first call the given list is copied, and null gives an empty list. Later calls append
     * into the held list, which after setNewData is the caller's own list object.
     */
    public void addData(List<ReserveRentPointBean> list) {
        if(pointList == null){
            pointList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }else {
            pointList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTakeCarPointListAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ReserveRentPointBean bean = null;
        // bean stays null when the list is unset, when position is past its end, or when the entry
        // is null. All four texts are then cleared below, so a recycled row shows no old data.
        if(pointList != null && pointList.size() > position &&pointList.get(position) != null){
            bean = pointList.get(position);
        }

        if(showSeatNumber){
            holder.tvSeatNumber.setVisibility(View.VISIBLE);
        }else {
            holder.tvSeatNumber.setVisibility(View.GONE);
        }

        if(bean != null){
            if(!TextUtils.isEmpty(bean.getName())){
                holder.tvPointName.setText(bean.getName());
            }else {
                holder.tvPointName.setText("");
            }
            if(!TextUtils.isEmpty(bean.getAddress())){
                holder.tvAddresss.setText(bean.getAddress());
            }else {
                holder.tvAddresss.setText("");
            }
            if(!TextUtils.isEmpty(bean.getDistance())){
                holder.tvDistance.setText(DistanceFormatter.formatDistance(bean.getDistance()));
            }else {
                holder.tvDistance.setText("");
            }

            String freeCar = "0";
            if(!TextUtils.isEmpty(bean.getFreeSurplusParkNum())){
                freeCar =bean.getFreeSurplusParkNum();
            }
            String chargeCar = "0";
            if(!TextUtils.isEmpty(bean.getChargeSurplusParkNum())){
                chargeCar =bean.getChargeSurplusParkNum();
            }
            // Missing counts become "0". Example: free "3" and charge "5" give a 6-char part (the
            // label, the count and a trailing space) and a 5-char part, 11 chars in all. The first
            // color then covers [0,6) and the second covers [6,11).
            StringBuilder free = new StringBuilder("免费车位").append(freeCar).append(" ");
            int freeLength = free.toString().length();
            StringBuilder charge =  new StringBuilder("付费车位").append(chargeCar);
            int totalLength = charge.toString().length();
            StringBuilder allString = new StringBuilder().append(free).append(charge);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(allString.toString());
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#32C699")), 0, freeLength,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF818B")), freeLength, allString.toString().length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvSeatNumber.setText(builder);
        }else {
            holder.tvPointName.setText("");
            holder.tvAddresss.setText("");
            holder.tvDistance.setText("");
            holder.tvSeatNumber.setText("");
        }
        // The anonymous listener needs an effectively final copy of bean. position is also
        // captured at bind time, so the listener reports the index the row had when last bound,
        // and it may pass a null bean.
        ReserveRentPointBean finalBean = bean;
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position, finalBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public HomeTakeCarPointListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself, while the parent still supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_take_care_point, parent, false);
        return new HomeTakeCarPointListAdapter.MyViewHolder(view);
    }

    public void setShowSeatNumber(boolean showSeatNumber) {
        this.showSeatNumber = showSeatNumber;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return pointList == null ? 0 : pointList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_point_name)
        TextView tvPointName;
        @BindView(R.id.tv_address)
        TextView tvAddresss;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.tv_seat_number)
        TextView tvSeatNumber;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the given reference without copying it, so later changes to the caller's list appear
     * on the next redraw.
     */
    public void setNewData(List<ReserveRentPointBean> pointList) {
        this.pointList = pointList;
        notifyDataSetChanged();
    }

    /**
     * Only one listener is held; null makes row taps do nothing.
     */
    public void setOnItemClickListener(HomeTakeCarPointListAdapter.PointItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface PointItemClickListener{
        void onItemClick(int position, ReserveRentPointBean noEpRentCarBean);
    }
}
