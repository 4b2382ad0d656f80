/*
 * Shows picked photos in a grid, with an extra add tile while fewer than maxCount photos are held.
 * Row count and binding share one rule. Positions below images.size() show a photo with its delete
 * icon, and the position right after them shows the add tile with an n/max counter. Clicks on the
 * add tile, a photo or its delete icon are only reported to the listener, which hands a changed
 * list back through setNewData. Each tile's height is set to itemHeight when the tile is created.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class CheckCarReportStratchAdapter extends RecyclerView.Adapter<CheckCarReportStratchAdapter.MyViewHolder> {

    private Context context;
    private int itemHeight;
    private List<ImageEntity> images = new ArrayList<>();
    private OnStratchActionListener actionListener;
    /**
     * The default limit is four photos; setMaxCount changes it and redraws.
     */
    private int maxCount = 4;

    public interface OnStratchActionListener {
        void onAddClick();

        void onDeleteClick(int position);

        void onImageClick(int position);
    }

    public CheckCarReportStratchAdapter(Context context, int itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        // The add tile takes the slot right after the last photo, and only while room remains.
        // With 2 photos and maxCount 4 there are 3 rows, and row 2 shows "2/4". With 4 photos
        // there are 4 rows and no add tile.
        if (images.size() < maxCount && position == images.size()) {
            holder.rlAddView.setVisibility(View.VISIBLE);
            holder.rlShowView.setVisibility(View.GONE);
            holder.tvCount.setText(images.size() + "/" + maxCount);
            holder.rlAddView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onAddClick();
                    }
                }
            });
        } else {
            holder.rlAddView.setVisibility(View.GONE);
            holder.rlShowView.setVisibility(View.VISIBLE);
            // getItemCount keeps the position below images.size() here. For example, with 6 photos
            // and maxCount 4, only the first 4 photos are shown.
            ImageLoader2.loadImage(context, holder.ivPic, images.get(position).getPath());
            holder.rlShowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onImageClick(position);
                    }
                }
            });
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onDeleteClick(position);
                    }
                }
            });
        }


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_check_car_report_stratch, viewGroup, false);
        // The cast requires the RecyclerView to use a GridLayoutManager. Inflating against the
        // parent without attaching is what gives the view layout params that can be edited.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        lp.height = itemHeight;
        view.setLayoutParams(lp);
        return new MyViewHolder(view);
    }

    /**
     * The height is applied only in onCreateViewHolder, so holders that already exist keep their
     * old height after this redraw.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size() < maxCount ? images.size() + 1 : maxCount;
    }

    /**
     * The list is kept by reference and must not be null, because every bind and row-count call
     * reads its size.
     */
    public void setNewData(List<ImageEntity> data) {
        images = data;
        notifyDataSetChanged();
    }

    public void setActionListener(OnStratchActionListener listener) {
        this.actionListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_bg)
        protected RelativeLayout rlBg;
        @BindView(R.id.rl_add_view)
        protected RelativeLayout rlAddView;
        @BindView(R.id.rl_show_view)
        protected RelativeLayout rlShowView;
        @BindView(R.id.iv_pic)
        protected ImageView ivPic;
        @BindView(R.id.iv_delete)
        protected ImageView ivDelete;
        @BindView(R.id.tv_count)
        protected TextView tvCount;

        public MyViewHolder(@NonNull View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
