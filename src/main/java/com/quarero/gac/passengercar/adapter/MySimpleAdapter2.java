/*
 * Shows a grid of picked pictures plus an add tile, capped at a maximum count that defaults to 2.
 * Each entry of the shared list is bound by its type: a real picture gets a thumbnail and a delete
 * badge, while an entry of type -1 shows the add tile. Delete taps remove the entry from the list
 * and refresh everything. Add and picture taps are only forwarded to the PictureActionListener set
 * by the caller. If a title view was given, each bind rewrites it with the current count.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;

import java.util.ArrayList;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class MySimpleAdapter2 extends RecyclerView.Adapter<MySimpleAdapter2.ViewHolder> {
    /**
     * The list is shared with the caller, not copied, and removeItem edits it in place.
     */
    protected ArrayList<ImageEntity> imageList;
    private Context context;
    private final int itemWidth;

    /**
     * 默认是2张
     */
    private int maxCount = 2;

    private TextView titleView;

    public MySimpleAdapter2(Context context, ArrayList<ImageEntity> imageList, int itemWidth) {
        this.imageList = imageList;
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public MySimpleAdapter2(Context context, ArrayList<ImageEntity> imageList, int itemWidth, TextView titleTv) {
        this.imageList = imageList;
        this.context = context;
        this.itemWidth = itemWidth;
        this.titleView = titleTv;
    }

    private void removeItem(View v) {
        // the tag holds the ImageEntity itself, so remove by object
        imageList.remove(v.getTag());
        // A full refresh is needed because positions after the removed entry shift, and the add
        // tile's count text and visibility depend on the list size.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageEntity imageEntity = imageList.get(position);
        //初始化
        if (imageEntity.getType() != -1) {//有图片
            holder.delPictureIv.setVisibility(View.VISIBLE);
            holder.feedbackPictureIv.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(context, holder.feedbackPictureIv, imageEntity.getPath());
            holder.feedbackPictureIv.setOnClickListener(null);
            holder.delPictureIv.setTag(imageEntity);
            holder.delPictureIv.setOnClickListener(this::removeItem);
            holder.llFrontShow.setVisibility(View.GONE);
            //整体点击
            holder.feedbackPictureIv.setOnClickListener(v -> onPictureClick(position, v));
        } else {//加号
            holder.llFrontShow.setVisibility(View.VISIBLE);
            holder.delPictureIv.setVisibility(View.GONE);
            // With maxCount 2, a list of size 3 hides the add tile's container, and any other size
            // shows it.
            if (imageList.size() == maxCount + 1) {
                holder.itemFeedbackPicRl.setVisibility(View.GONE);
            } else {
                holder.itemFeedbackPicRl.setVisibility(View.VISIBLE);
            }
            holder.llFrontShow.setTag(imageEntity);
            holder.llFrontShow.setOnClickListener(this::onAddClick);

            holder.feedbackPictureIv.setVisibility(View.GONE);
            holder.feedbackPictureIv.setTag(R.id.feedback_picture_iv, imageEntity);
            holder.feedbackPictureIv.setOnClickListener(this::onPictureTagClick);
            // The number before the slash is getItemCount() minus one. With maxCount 2 and a list
            // of one picture plus the add entry, size 2 gives "1/2".
            holder.tv_unit.setText((getItemCount() - 1)  + "/" + maxCount);
        }
        if (titleView != null) {
            titleView.setText("还车仪表盘及其他补充(" + (imageList.size() - 1) + "/" + maxCount + ")");
        }
    }

    @Override
    public int getItemCount() {
        // When the list is exactly one over the cap, the entry at index maxCount is never bound.
        // With maxCount 2 and size 3, only positions 0 and 1 are shown.
        return imageList.size() == maxCount + 1 ? maxCount : imageList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void onPictureClick(int position, View v) {
        if (listener != null) {
            listener.onPictureClick(position);
        }
    }

    /**
     * 点击加号
     */
    private void onAddClick(View v) {
        if (listener != null) {
            // The plain tag holds the add entry itself, set when that entry was bound.
            listener.onImageClick((ImageEntity) v.getTag());
        }
    }

    private void onPictureTagClick(View v) {
        if (listener != null) {
            listener.onImageClick((ImageEntity) v.getTag(R.id.feedback_picture_iv));
        }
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_feedback_pic2, parent, false);
        // The inflated view carries params generated by the parent, and the cast assumes the
        // RecyclerView uses a GridLayoutManager. Any other layout manager throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) inflate.getLayoutParams();
        layoutParams.width = itemWidth;
        // Cells keep a 3:2 ratio truncated to an int, so itemWidth 300 gives height 200 and 301
        // also gives 200.
        layoutParams.height = (int) (itemWidth / 1.5);
        inflate.setLayoutParams(layoutParams);
        return new ViewHolder(inflate);
    }

    public PictureActionListener getListener() {
        return listener;
    }

    private PictureActionListener listener;

    /**
     * The list is not refreshed here; the new cap applies from the next count query or bind.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setListener(PictureActionListener listener) {
        this.listener = listener;
    }

    public interface PictureActionListener {
        void onImageClick(ImageEntity imageEntity);

        void onPictureClick(int position);
    }
}
