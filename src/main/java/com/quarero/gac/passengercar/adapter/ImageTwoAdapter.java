/*
 * Displays ImageEntity items as fixed-size image tiles in a grid, loading each path through
 * ImageLoader2 and passing taps on a tile to an ImageItemClickListener. The tile size is worked
 * out once from the screen width in the constructor and applied to every inflated row. setData
 * swaps in a new list and redraws.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.utils.ScreenUtils;

import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class ImageTwoAdapter extends RecyclerView.Adapter<ImageTwoAdapter.ViewHolder> {

    public static final int DEFAULT_SPAN_COUNT = 2;

    protected List<ImageEntity> images;
    private Context context;
    private ImageItemClickListener itemClickListener;
    /**
     * Half of 84% of the screen width. For example, a 1080 px screen gives 1080*0.84 = 907.2,
     * which is halved to 453.6 and truncated to 453.
     */
    private final int itemWidth;

    private int spanCount = DEFAULT_SPAN_COUNT;

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public ImageTwoAdapter(Context context) {
        this.context = context;
        double width = ScreenUtils.getScreenWidth(context) * 0.84;
        itemWidth = (int) (width / 2.0);
    }

    @Override
    public int getItemCount() {
        return ObjectUtils.isEmpty(images) ? 0 : images.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions, so an id does not follow an item that moves.
        return i;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_look_view, parent, false);
        // The cast holds only when the RecyclerView uses a GridLayoutManager, whose layout params
        // the parent hands to the inflated view. With a width of 453, the height becomes 302.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // 设置item宽度，高度为宽度的1/1.5
        layoutParams.width = itemWidth;
        layoutParams.height = (int) (layoutParams.width / 1.5);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // There is no null check, because RecyclerView only binds positions below getItemCount,
        // and that count is nonzero only when images is non-empty.
        ImageEntity road = images.get(position);
        ImageLoader2.loadImage(context, holder.ivImage, road.getPath(),  R.mipmap.car_loading,R.mipmap.car_loaderr);
        holder.llyRoot.setOnClickListener(v -> notifyItemClick(road, position, v));
    }


    /**
     * The list is kept by reference, not copied.
     */
    public void setData(List<ImageEntity> imageData) {
        images = imageData;
        notifyDataSetChanged();
    }


    private void notifyItemClick(ImageEntity road, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(road, position);
        }
    }

    public void setOnItemClickListener(ImageItemClickListener listener) {
        itemClickListener = listener;
    }


    public interface ImageItemClickListener {
        void onItemClick(ImageEntity data, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.llyRoot)
        LinearLayout llyRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
