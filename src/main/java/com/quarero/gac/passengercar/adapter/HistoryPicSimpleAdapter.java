/*
 * Shows a grid of ImageEntity pictures in fixed-size cells and reports taps on a picture to a
 * PictureClickListener by index. The constructor takes the list, used by reference, and the cell
 * width; onCreateViewHolder sizes each cell from that width and onBindViewHolder loads the picture
 * at each path. The tag on del_picture_iv holds its entity, so its click can remove that entity
 * from the shared list and redraw.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class HistoryPicSimpleAdapter extends RecyclerView.Adapter<HistoryPicSimpleAdapter.ViewHolder> {

    private Context context;
    /**
     * Caps the cell count: at three, a list of four entries shows only the first three.
     */
    private int maxCount = 3;
    /**
     * Held by reference, so removals here change the caller's list too.
     */
    protected ArrayList<ImageEntity> entities;
    private PictureClickListener listener;
    /**
     * Cell width in pixels; the height is this width divided by 1.5.
     */
    private final int itemWidth;
    private boolean editable;

    public HistoryPicSimpleAdapter(Context context, ArrayList<ImageEntity> entities, int itemwidth, boolean editable) {
        this.entities = entities;
        this.context = context;
        this.itemWidth = itemwidth;
        this.editable = editable;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Copied to a final local so the click lambda captures this bind's index.
        final int index = i;
        ImageEntity item = entities.get(i);
        // Entries of type -1 show no picture, so their holder is cleared.
        if (item.getType() != -1) {
            viewHolder.feedbackPictureIv.setVisibility(View.VISIBLE);
            viewHolder.delPictureIv.setVisibility(View.GONE);
            ImageLoader2.load(item.getPath(), viewHolder.feedbackPictureIv, context);
            viewHolder.feedbackPictureIv.setOnClickListener(view -> onPictureClick(index, view));
            viewHolder.delPictureIv.setTag(item);
            viewHolder.delPictureIv.setOnClickListener(view -> onDeletePicture(view));
            viewHolder.llFrontShow.setVisibility(View.GONE);
        } else {
            viewHolder.feedbackPictureIv.setImageDrawable(null);
            viewHolder.feedbackPictureIv.setOnClickListener(null);
            viewHolder.delPictureIv.setVisibility(View.GONE);
            viewHolder.delPictureIv.setTag(null);
            viewHolder.delPictureIv.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, parent, false);
        // The cast expects a GridLayoutManager on the parent list, whose params the inflater
        // supplies for parent; with width 300 the cell becomes 300 by 200.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = (int) (itemWidth / 1.5);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The last entry is hidden only when the list holds exactly one more than maxCount: with
        // maxCount 3, four entries show three, while five entries show all five.
        if (entities.size() == maxCount + 1) {
            return maxCount;
        }
        return entities.size();
    }

    public PictureClickListener getListener() {
        return listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * No refresh is triggered, so the grid keeps its old size until the next notify.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setListener(PictureClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.feedback_picture_iv)
        ImageView feedbackPictureIv;
        @BindView(R.id.del_picture_iv)
        ImageView delPictureIv;
        @BindView(R.id.tvPercent)
        TextView tvPercent;
        @BindView(R.id.progress_bar_frame)
        FrameLayout progressBarFrame;
        @BindView(R.id.item_feedback_pic_rl)
        RelativeLayout itemFeedbackPicRl;
        @BindView(R.id.ll_front_show)
        LinearLayout llFrontShow;
        @BindView(R.id.tv_unit)
        TextView tv_unit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passes only the index from the bind; the entity itself is not sent.
     */
    private void onPictureClick(int index, View view) {
        if (listener != null) {
            listener.onPictureTapped(index);
        }
    }


    private void onDeletePicture(View view) {
        // Removes the first entry equal to the tagged entity, then redraws every cell, since the
        // positions after it shift.
        entities.remove(view.getTag());
        notifyDataSetChanged();
    }

    public interface PictureClickListener {
        /**
         * 点击图片
         */
        void onPictureTapped(int index);
    }
}
