/*
 * Shows a grid of picture tiles from a caller-supplied list of ImageEntity, where an entry of type
 * -1 is drawn as an add tile instead of an image. The adapter keeps the very list object it was
 * given, so deletions through the delete icon mutate the caller's list and then redraw every row.
 * Taps on the add tile are forwarded with the tapped entry to the registered
 * OnPictureClickListener. In read-only mode images load through Glide and the delete icon is
 * hidden; otherwise ImageLoader2 loads them.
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

import com.bumptech.glide.Glide;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;

import java.util.ArrayList;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class StopBillSimpleAdapter extends RecyclerView.Adapter<StopBillSimpleAdapter.ViewHolder> {

    protected ArrayList<ImageEntity> pictures;

    private Context context;

    private final int imageWidth;

    private OnPictureClickListener listener;

    /**
     * Limit on real pictures; with the default 3, a list of size 4 is cut to 3 rows.
     */
    private int maxCount = 3;

    private boolean readOnly =false;

    public StopBillSimpleAdapter(Context context, ArrayList<ImageEntity> pictures, int imageWidth,boolean readOnly) {
        this.pictures = pictures;
        this.context = context;
        this.imageWidth = imageWidth;
        this.readOnly = readOnly;
    }

    /**
     * The tag is the ImageEntity set at bind time, and List.remove drops the first element equal
     * to it; the full notify rebinds every row so positions and the counter text stay in step.
     */
    private void removePicture(View view) {
        ImageEntity entity = (ImageEntity) view.getTag();
        pictures.remove(entity);
        notifyDataSetChanged();
    }

    private void onAddClick(View view) {
        if (listener != null) {
            listener.onPictureClick((ImageEntity) view.getTag());
        }
    }

    private void onPictureItemClick(View view) {
        if (listener != null) {
            listener.onPictureClick((ImageEntity) view.getTag());
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        // When the list holds exactly one more entry than maxCount, only the first maxCount
        // entries get rows and the last entry is never bound; otherwise every entry gets a row.
        if (pictures.size() == maxCount + 1) {
            return maxCount;
        } else {
            return pictures.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int index) {
        ImageEntity image = pictures.get(index);
        if (image.getType() != -1) {
            holder.feedbackPictureIv.setVisibility(View.VISIBLE);
            if(readOnly){
                holder.delPictureIv.setVisibility(View.GONE);
                Glide.with(context).load(image.getPath()).into(holder.feedbackPictureIv);
            }else{
                holder.delPictureIv.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(context, holder.feedbackPictureIv, image.getPath());
            }
            // Clearing this listener matters because holders are recycled: a holder last bound as
            // the add tile would otherwise still forward taps on the image.
            holder.feedbackPictureIv.setOnClickListener(null);
            holder.delPictureIv.setTag(image);
            holder.delPictureIv.setOnClickListener(v -> removePicture(v));
            holder.llFrontShow.setVisibility(View.GONE);

        } else {
            holder.llFrontShow.setVisibility(View.VISIBLE);
            holder.delPictureIv.setVisibility(View.GONE);

            // The whole tile is hidden only when the add entry falls within the shown rows while
            // the list is one over the limit.
            if (pictures.size() == maxCount + 1) { // 减去一个添加图片按钮
                holder.itemFeedbackPicRl.setVisibility(View.GONE);
            } else {
                holder.itemFeedbackPicRl.setVisibility(View.VISIBLE);
            }
            holder.llFrontShow.setTag(image);
            holder.llFrontShow.setOnClickListener(v -> onAddClick(v));

            holder.feedbackPictureIv.setVisibility(View.GONE);
            holder.feedbackPictureIv.setTag(image);
            holder.feedbackPictureIv.setOnClickListener(v -> onPictureItemClick(v));

            // With maxCount 3 and a list of two pictures plus the add entry, getItemCount is 3, so
            // the text reads 2/3.
            holder.tv_unit.setText((getItemCount() - 1) + "/" + maxCount);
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, parent, false);
        // The cast holds only when the RecyclerView's layout manager creates
        // GridLayoutManager.LayoutParams; the height is two thirds of the width, so an imageWidth
        // of 300 gives 300 / 1.5 = 200.
        GridLayoutManager.LayoutParams layoutParams
                = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = (int) (imageWidth / 1.5);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    public OnPictureClickListener getListener() {
        return listener;
    }

    /**
     * Only stores the limit without notifying, so rows already shown keep the old limit until the
     * next rebind.
     */
    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    public void setListener(OnPictureClickListener listener) {
        this.listener = listener;
    }

    public interface OnPictureClickListener {
        void onPictureClick(ImageEntity image);
    }
}
