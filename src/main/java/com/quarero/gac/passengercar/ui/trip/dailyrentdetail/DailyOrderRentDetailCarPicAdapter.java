/*
 * Shows a list of car pictures in a RecyclerView, one image per string, and reports which row was
 * tapped to an optional listener. Each holder's views are filled through ButterKnife when the
 * holder is created. Binding picks a network or a local image loader from the string's content.
 */
package com.quarero.gac.passengercar.ui.trip.dailyrentdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;

import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class DailyOrderRentDetailCarPicAdapter extends RecyclerView.Adapter<DailyOrderRentDetailCarPicAdapter.MyViewHolder> {
  private Context context;
  /**
   * Held by reference as passed; binding and the count read it directly, and a null list shows no
   * rows.
   */
  private List<String> carPics;
  private OnItemClickListener itemClickListener;

  public DailyOrderRentDetailCarPicAdapter(Context context, List<String> carPics) {
    this.context = context;
    this.carPics = carPics;
  }

  @Override
  public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    // Any non-empty string containing "http" anywhere goes to the network loader; an empty or null
    // entry, or a path without that text, goes to the local loader.
    if (!TextUtils.isEmpty(carPics.get(position)) && carPics.get(position).contains("http")) {
      ImageLoader2.loadNetworkImage(
          carPics.get(position),
          holder.ivCarPic,
          context);
    } else {
      ImageLoader2.loadLocalImage(
          carPics.get(position),
          holder.ivCarPic,
          context);
    }

    holder.llRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives clicks; with
        // none set, taps do nothing.
        if (itemClickListener != null) {
          itemClickListener.onItemClick(position);
        }
      }
    });
  }

  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    // attachToRoot is false because the RecyclerView attaches the row itself.
    View view = LayoutInflater.from(context).inflate(R.layout.item_daily_order_detail_car, viewGroup, false);
    return new MyViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return carPics == null ? 0 : carPics.size();
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_car_pic)
    public ImageView ivCarPic;

    public MyViewHolder(@NonNull View itemView) {
      super(itemView);
      // Fills llRoot and ivCarPic through the matching MyViewHolder_ViewBinding.
      ButterKnife.bind(this, itemView);
    }
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
