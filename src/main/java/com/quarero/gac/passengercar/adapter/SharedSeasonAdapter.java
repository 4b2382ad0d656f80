/*
 * Lists shared activity entries (SharedSeasonBean) as cards with a loaded image, a title, a time
 * range and a status. The status comes from comparing the entry's start and end times, parsed with
 * CalendarUtils.FORMAT_DATE_TIME, against the current clock. Rows not yet started or in progress
 * hide the view_shape overlay, show the time range and forward taps to the OnSeasonClickListener.
 * Ended rows show the overlay and grey "已结束" and have no click handler. The list is set only in
 * the constructor, while the listener can be set at any time because it is read on each tap.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.utils.CalendarUtils;

import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class SharedSeasonAdapter extends RecyclerView.Adapter<SharedSeasonAdapter.ViewHolder> {

    private Context context;
    private List<SharedSeasonBean> seasons;
    private OnSeasonClickListener clickListener;


    public SharedSeasonAdapter(Context context, List<SharedSeasonBean> seasons){
        this.context = context;
        this.seasons = seasons;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_shared_season,viewGroup,false));
    }

    @Override
    public int getItemCount() {
        return seasons == null?0:seasons.size();
    }

    public void setOnClickListener(OnSeasonClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A null entry skips binding entirely.
        final SharedSeasonBean season = seasons.get(position);
        if(season != null){
            ImageLoader2.loadImage(context,season.getDetailImgUrl(),holder.imageView_content, R.mipmap.identifying_loading, R.mipmap.identifying_er, 0);
            holder.textView_title.setText(season.getAdvertName());
            // With no start time, none of the status, details, overlay or click views are set.
            if(!TextUtils.isEmpty(season.getStartTime())) {
                // A start strictly after now means not started, e.g. a start that parses to now
                // plus 3600000 ms gives grey "未开始".
                if (CalendarUtils.parseToMillis(season.getStartTime(), CalendarUtils.FORMAT_DATE_TIME) > System.currentTimeMillis()) {
                    holder.view_shape.setVisibility(View.GONE);
                    holder.textView_status.setText("未开始");
                    // Details read "活动时间:", then the start, "至" and the end, e.g. start S and end
                    // E give "活动时间:S至E".
                    holder.textView_details.setText("活动时间:"+season.getStartTime()+"至"+season.getEndTime());
                    holder.textView_status.setTextColor(context.getResources().getColor(R.color.color_999999));
                    // Not-started rows stay tappable. The listener is checked at tap time, so
                    // setting it after binding still takes effect.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickListener != null){
                                clickListener.onSeasonClick(position,season);
                            }
                        }
                    });
                } else if (CalendarUtils.parseToMillis(season.getStartTime(), CalendarUtils.FORMAT_DATE_TIME) < System.currentTimeMillis()) {
                    // An empty end time falls through to the outer else, which treats the entry as
                    // ended.
                    if(!TextUtils.isEmpty(season.getEndTime())){
                        // An end still in the future means the activity is running: blue
                        // color_1194F6 "进行中", with the same details text and tap handling as a
                        // not-started row.
                        if (CalendarUtils.parseToMillis(season.getEndTime(), CalendarUtils.FORMAT_DATE_TIME) > System.currentTimeMillis()) {
                            holder.view_shape.setVisibility(View.GONE);
                            holder.textView_status.setText("进行中");
                            holder.textView_status.setTextColor(context.getResources().getColor(R.color.color_1194F6));
                            holder.textView_details.setText("活动时间:"+season.getStartTime()+"至"+season.getEndTime());
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(clickListener != null){
                                        clickListener.onSeasonClick(position,season);
                                    }
                                }
                            });
                        }else {
                            // An end time already reached shows the view_shape overlay and grey
                            // "已结束". This branch clears the click listener.
                            holder.view_shape.setVisibility(View.VISIBLE);
                            holder.itemView.setOnClickListener(null);
                            holder.textView_status.setText("已结束");
                            holder.textView_status.setTextColor(context.getResources().getColor(R.color.color_999999));
                        }
                    }else {
                        // With no end time, the row gets the same ended look and cleared click
                        // listener as one whose end has passed.
                        holder.view_shape.setVisibility(View.VISIBLE);
                        holder.itemView.setOnClickListener(null);
                        holder.textView_status.setText("已结束");
                        holder.textView_status.setTextColor(context.getResources().getColor(R.color.color_999999));
                    }
                }
            }
        }
    }

    /**
     * Holder whose fields ButterKnife fills through SharedSeasonAdapter$ViewHolder_ViewBinding.
     * view_shape is made visible only on ended rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imageView_content)
        ImageView imageView_content;
        @BindView(R.id.textView_title)
        TextView textView_title;
        @BindView(R.id.textView_details)
        TextView textView_details;
        @BindView(R.id.textView_status)
        TextView textView_status;
        @BindView(R.id.view_shape)
        View view_shape;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the adapter position and the bean captured when the row was bound.
     */
    public interface OnSeasonClickListener{
        void onSeasonClick(int postion,SharedSeasonBean season);
    }
}
