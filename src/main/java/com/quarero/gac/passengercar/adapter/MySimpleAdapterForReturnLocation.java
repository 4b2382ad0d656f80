/*
 * Shows a grid of picked images plus an add-picture tile in a RecyclerView, up to a configurable
 * maximum. Entries of type -1 in imageList bind as the add tile, and all others bind as image
 * thumbnails with a delete button. Clicks go through private handlers to an optional
 * ImageActionListener, while deletions edit imageList directly and refresh every row. The
 * constructor keeps the caller's list reference, so both sides see each change; setMaxCount and
 * setListener take effect from the next bind.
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

/**
 * 自定义上传附件适配器
 */
public class MySimpleAdapterForReturnLocation extends RecyclerView.Adapter<MySimpleAdapterForReturnLocation.ViewHolder> {
    protected ArrayList<ImageEntity> imageList;
    private ImageActionListener listener;
    private int maxCount = 3;
    private Context context;
    /**
     * Width in pixels given to every item; each item's height is set to two thirds of it.
     */
    private final int itemWidth;

    public MySimpleAdapterForReturnLocation(Context context, ArrayList<ImageEntity> imageList, int itemWidth) {
        this.imageList = imageList;
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 设置ViewHolder内容，具体请参考ViewHolder类
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, parent, false);
        // The cast assumes the parent RecyclerView uses a GridLayoutManager; with a layout manager
        // that makes other params, it throws ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) inflate.getLayoutParams();
        layoutParams.width = itemWidth;
        // For example, an itemWidth of 300 gives a height of 200.
        layoutParams.height = (int) (layoutParams.width / 1.5);
        inflate.setLayoutParams(layoutParams);
        return new ViewHolder(inflate);
    }

    private void onImageItemClick(int position, View v) {
        if (listener != null)
            listener.onImageClick(position);
    }

    private void removeImage(View v) {
        // The tag holds the ImageEntity itself, so this removes by equality rather than by
        // position; it then rebinds every row so that captured indexes stay current.
        imageList.remove(v.getTag());
        notifyDataSetChanged();
    }

    private void onFrontShowClick(View v) {
        if (listener != null)
            listener.onAddPictureClick((ImageEntity) v.getTag());
    }

    /**
     * 上传反馈图片的图片
     */
    private void onFeedbackPictureClick(View view) {
        if (listener != null)
            listener.onAddPictureClick((ImageEntity) view.getTag(R.id.feedback_picture_iv));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // When the list holds exactly one more entry than maxCount, its last entry is not shown;
        // for example, maxCount 3 with four entries gives three rows.
        if (imageList.size() == maxCount + 1) {
            return maxCount;
        } else {
            return imageList.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int index) {
        ImageEntity data = imageList.get(index);
        // Type -1 marks the add-picture tile; every other type is a stored image.
        if (data.getType() != -1) {// this is a image
            holder.delPictureIv.setVisibility(View.VISIBLE);
            holder.feedbackPictureIv.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(context, holder.feedbackPictureIv, data.getPath());
            // The index captured here is the position at bind time and is passed unchanged to
            // onImageClick.
            holder.feedbackPictureIv.setOnClickListener(v -> onImageItemClick(index, v));
            holder.delPictureIv.setTag(data);
            holder.delPictureIv.setOnClickListener(v -> removeImage(v));
            holder.llFrontShow.setVisibility(View.GONE);
        } else {
            holder.llFrontShow.setVisibility(View.VISIBLE);
            holder.delPictureIv.setVisibility(View.GONE);
            // At the limit, the add tile's whole frame is hidden.
            if (imageList.size() == maxCount + 1) {
                holder.itemFeedbackPicRl.setVisibility(View.GONE);
            } else {
                holder.itemFeedbackPicRl.setVisibility(View.VISIBLE);
            }
            holder.llFrontShow.setTag(data);
            holder.llFrontShow.setOnClickListener(v -> onFrontShowClick(v));
            holder.feedbackPictureIv.setVisibility(View.GONE);
            // Stored under a keyed tag, which onFeedbackPictureClick reads back to report this
            // entry.
            holder.feedbackPictureIv.setTag(R.id.feedback_picture_iv, data);
            holder.feedbackPictureIv.setOnClickListener(v -> onFeedbackPictureClick(v));
            // Shows the image count as the shown rows minus the add tile; for example, two images
            // plus the tile give 3 rows and read 2/3.
            holder.tv_unit.setText((getItemCount() - 1) + "/" + maxCount);
        }
    }

    public ImageActionListener getListener() {
        return listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public interface ImageActionListener {
        /**
         * 点击图片
         *
         * @param index 图片索引
         */
        void onImageClick(int index);

        /**
         * 点击上传按钮
         */
        void onAddPictureClick(ImageEntity data);
    }

    /**
     * ButterKnife fills the views in the constructor, so the fields below can be used as soon as
     * the holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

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
    }
}
