/*
 * Shows a small grid of return-location photos plus an add-photo entry, with each tile sized from
 * a fixed width. The adapter holds the list passed in directly. Entries of type -1 are drawn as
 * the add tile, and all others as photos loaded through ImageLoader2. Tapping a photo reports its
 * position, tapping the add tile reports its ImageEntity, and the delete icon removes its entry
 * from the list and refreshes. Every bind also sends the delete listener a flag computed from the
 * list size.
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

public class ReturnLocationSimpleAdapter extends RecyclerView.Adapter<ReturnLocationSimpleAdapter.ViewHolder> {
    /**
     * Photo limit. With the add entry included, the list may hold maxCount+1 items.
     */
    private int maxCount = 3;
    protected ArrayList<ImageEntity> pictures;
    private Context context;
    private OnPictureActionListener pictureListener;
    private OnDeleteListener deleteListener;
    /**
     * Tile width in pixels. The tile height is derived from this value.
     */
    private final int itemWidth;

    public ReturnLocationSimpleAdapter(Context context, ArrayList<ImageEntity> pictures, int itemWidth) {
        this.pictures = pictures;
        this.context = context;
        this.itemWidth = itemWidth;
    }

    /**
     * The clicked view is not used; only the bound position reaches the listener.
     */
    private void onPictureClick(int position,View view) {
        if (null != pictureListener) {
            pictureListener.onItemClick(position);
        }
    }


    /**
     * Removes the entity stored as the delete icon's tag through List.remove(Object), which drops
     * the first entry equal to it. Then every row is rebound so that positions and the counter
     * refresh.
     */
    private void onDeleteClick(View view) {
        pictures.remove(view.getTag());
        notifyDataSetChanged();
    }

    private void onPreviewClick(View view) {
        if (null != pictureListener) {
            pictureListener.onEntityClick((ImageEntity) view.getTag());
        }
    }

    /**
     * Reads the entity stored under the feedback_picture_iv key during bind. The keyed slot keeps
     * it apart from any plain tag on the same view.
     */
    private void onAddClick(View view) {
        if (null != pictureListener) {
            pictureListener.onEntityClick((ImageEntity) view.getTag(R.id.feedback_picture_iv));
        }
    }

    @Override
    public int getItemCount() {
        // With a full list of maxCount+1 entries, only the first maxCount are shown. For maxCount
        // 3 and four entries the count is 3, so the entry at index 3 is never bound.
        if(pictures.size()==maxCount+1){
            return maxCount;
        }
        return pictures.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageEntity entity = pictures.get(position);

        // Sent on every bind: true when the list has at most one entry, false otherwise.
        if (null != deleteListener)
            if (pictures.size() <= 1) {
                deleteListener.onDeleteEnabledChanged(true);
            } else {
                deleteListener.onDeleteEnabledChanged(false);
            }
        // A photo entry gets its image, the delete icon and tap handlers, and the add panel is
        // hidden. The delete icon's tag carries the entity so that onDeleteClick knows which entry
        // to remove.
        if (entity.getType() != -1) {
            holder.itemFeedbackPicRl.setVisibility(View.VISIBLE);
            holder.delPictureIv.setVisibility(View.VISIBLE);
            holder.feedbackPictureIv.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(context, holder.feedbackPictureIv, entity.getPath());
            holder.feedbackPictureIv.setOnClickListener(view -> onPictureClick(position,view));

            // 删除照片点击事件
            holder.delPictureIv.setTag(entity);
            holder.delPictureIv.setOnClickListener(view -> ReturnLocationSimpleAdapter.this.onDeleteClick(view));
            holder.llFrontShow.setVisibility(View.GONE);
        } else {// 添加照片的占位项

            holder.llFrontShow.setVisibility(View.VISIBLE);
            holder.delPictureIv.setVisibility(View.GONE);
            // When the list is full, the whole tile of the add entry is hidden.
            if(pictures.size()==maxCount+1){
                holder.itemFeedbackPicRl.setVisibility(View.GONE);
            }else {
                holder.itemFeedbackPicRl.setVisibility(View.VISIBLE);
            }

            holder.llFrontShow.setTag(entity);
            holder.llFrontShow.setOnClickListener(view -> ReturnLocationSimpleAdapter.this.onPreviewClick(view));


            holder.feedbackPictureIv.setVisibility(View.GONE);
            holder.feedbackPictureIv.setTag(R.id.feedback_picture_iv, entity);
            holder.feedbackPictureIv.setOnClickListener(view -> ReturnLocationSimpleAdapter.this.onAddClick(view));
            // The counter subtracts one from getItemCount for the add entry. With maxCount 3 and
            // three entries, it reads 2/3.
            holder.tv_unit.setText((getItemCount()-1) + "/" + maxCount);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, parent, false);
        // This cast requires the RecyclerView to use a GridLayoutManager. The height keeps a 3:2
        // ratio, so a width of 300 gives a height of 200.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = (int) (itemWidth/1.5);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }


    public OnPictureActionListener getPictureListener() {
        return pictureListener;
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Changing the limit does not refresh the grid by itself.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setPictureListener(OnPictureActionListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    /**
     * Holder whose fields ButterKnife.bind fills from the item_feedback_pic tile.
     */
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
     * onItemClick carries a photo's position, and onEntityClick carries the ImageEntity of the add
     * entry.
     */
    public interface OnPictureActionListener {
        void onItemClick(int position);

        void onEntityClick(ImageEntity entity);
    }

    /**
     * Receives the size-based flag computed on each bind.
     */
    public interface OnDeleteListener {
        void onDeleteEnabledChanged(boolean enabled);
    }
}
