/*
 * Shows a list of strings in a RecyclerView, one row per string. Each row is inflated from a fixed
 * layout, and its image and text views are bound by ButterKnife in the holder. Binding puts the
 * string in the text view. If the string equals one of four fixed phrases, binding also sets a
 * smiling or crying icon. A null list is treated as empty everywhere.
 */
package com.quarero.gac.passengercar.ui.trip.dailyrentdetail;

import android.content.Context;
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

import java.util.List;

public class DailyOrderRentDetailDiscussAdapter extends RecyclerView.Adapter<DailyOrderRentDetailDiscussAdapter.MyViewHolder> {
    private Context context;
    /**
     * May be null. getItemCount and onBindViewHolder both check for that before use.
     */
    private List<String> contents;

    public DailyOrderRentDetailDiscussAdapter(Context context, List<String> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_order_detail_discuss, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Skips binding when the list is null or shorter than the position asked for.
        if (null != contents && contents.size() > position) {
            String content = contents.get(position);
            holder.tvContent.setText(content);
            // The first two phrases give the smiling icon and the next two give the crying icon.
            // Any other text leaves ivBg as it is: either the layout's own image or the icon set
            // when this holder last showed another row.
            if ("基本没有车伤".equals(content) || "车辆外观干净".equals(content)) {
                holder.ivBg.setImageResource(R.mipmap.icon_checkcar_laugh_selected);
            } else if ("有明显划痕、凹陷".equals(content) || "车辆外观较脏".equals(content)) {
                holder.ivBg.setImageResource(R.mipmap.icon_checkcar_cry_selected);
            }
        }
    }

    @Override
    public int getItemCount() {
        return null != contents ? contents.size() : 0;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. Its public fields are filled
     * by the generated _ViewBinding class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg) public ImageView ivBg;
        @BindView(R.id.tv_content) public TextView tvContent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs the generated binding, which sets ivBg and tvContent before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
