/*
 * Shows a grid of picture cells built from the images list. An entry of type -1 is drawn as the
 * add cell, and any other entry as a loaded picture with a delete button. Deleting removes the
 * entry from images and refreshes the grid; tapping the add cell passes its entry to the
 * PictureListener. getItemCount and the add cell both check for exactly maxCount + 1 entries, and
 * in that case only maxCount cells are shown.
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

public class MySimpleAdapter extends RecyclerView.Adapter<MySimpleAdapter.ViewHolder> {


    /**
     * The constructor stores the caller's list itself, so deletions made here change that list.
     */
    protected ArrayList<ImageEntity> images;
    private Context context;
    /**
     * Defaults to 3. setMaxCount changes it without refreshing the cells.
     */
    private int maxCount = 3;
    private final int itemWidth;


    public MySimpleAdapter(Context context, ArrayList<ImageEntity> images, int itemWidth) {
        this.images = images;
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // With maxCount + 1 entries, the entry at index maxCount is not shown. For example,
        // maxCount 3 and 4 entries give 3 cells.
        if (images.size() == maxCount + 1) {
            return maxCount;
        }
        return images.size();
    }


    public interface PictureListener {
        void onPictureAction(final ImageEntity option);
    }

    private PictureListener pictureListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, parent, false);
        // The cast expects the grid layout parameters that the RecyclerView's GridLayoutManager
        // gives the inflated view.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        params.width = itemWidth;
        // Cells are 3:2; for example, an itemWidth of 300 gives a height of 200.
        params.height = (int) (params.width / 1.5);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }


    private void onDeleteClick(View v) {
        Object tag = v.getTag();
        // The tag is the bound ImageEntity. remove(Object) drops the first equal entry, and then
        // every cell rebinds.
        images.remove(tag);
        notifyDataSetChanged();
    }

    /*
     * add item 点击监听
     * */
    private void onAddClick(View v) {
        // The tag is the add cell's entry, set in onBindViewHolder.
        Object tag = v.getTag();
        if (pictureListener != null) {
            pictureListener.onPictureAction((ImageEntity) tag);
        }
    }

    private void onPreviewClick(View v) {
        // Reads the keyed tag, which is set only on add cells whose picture view is hidden;
        // picture cells clear this listener.
        Object tag = v.getTag(R.id.feedback_picture_iv);
        if (pictureListener != null) {
            pictureListener.onPictureAction((ImageEntity) tag);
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ImageEntity model = images.get(position);
        if (model.getType() != -1) {
            //有图片
            //显示删除按钮
            holder.delPictureIv.setVisibility(View.VISIBLE);
            holder.feedbackPictureIv.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(context, holder.feedbackPictureIv, model.getPath());
            // Clears a preview listener that a recycled add cell may have left on this view.
            holder.feedbackPictureIv.setOnClickListener(null);
            holder.delPictureIv.setTag(model);
            holder.delPictureIv.setOnClickListener(this::onDeleteClick);

            holder.llFrontShow.setVisibility(View.GONE);
        } else {
            holder.llFrontShow.setVisibility(View.VISIBLE);
            holder.delPictureIv.setVisibility(View.GONE);
            // 显示+
            if (images.size() == maxCount + 1) {
                holder.itemFeedbackPicRl.setVisibility(View.GONE);
            } else {
                holder.itemFeedbackPicRl.setVisibility(View.VISIBLE);
            }
            holder.llFrontShow.setTag(model);
            holder.llFrontShow.setOnClickListener(this::onAddClick);
            holder.feedbackPictureIv.setVisibility(View.GONE);
            holder.feedbackPictureIv.setTag(R.id.feedback_picture_iv, model);
            holder.feedbackPictureIv.setOnClickListener(this::onPreviewClick);
            // The counter is the shown cell count minus one over maxCount; for example, two
            // entries and maxCount 3 give 1/3.
            holder.tv_unit.setText((getItemCount() - 1) + "/" + maxCount);
        }
    }


    public PictureListener getPictureListener() {
        return pictureListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setPictureListener(PictureListener pictureListener) {
        this.pictureListener = pictureListener;
    }

}
