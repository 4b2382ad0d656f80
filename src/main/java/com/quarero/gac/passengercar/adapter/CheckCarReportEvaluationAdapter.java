/*
 * Presents four fixed vehicle-condition statements as tiles that toggle independently, each shown
 * with a laughing or crying face. Clicking a tile only reports its position through
 * OnItemClickListener. The caller flips the tile with toggleItem, which redraws all tiles and then
 * tells OnSelectionChangeListener whether any negative statement is still chosen.
 * getSelectedDescriptions joins the chosen texts. The three arrays run in parallel and share their
 * indices.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;

public class CheckCarReportEvaluationAdapter extends RecyclerView.Adapter<CheckCarReportEvaluationAdapter.MyViewHolder> {

    private Context context;
    private OnSelectionChangeListener selectionListener;
    private OnItemClickListener itemClickListener;
    private String[] items = {"基本没有车伤", "有明显划痕、凹陷", "车辆外观干净", "车辆外观较脏"};
    /**
     * True marks a favourable statement and selects the laughing face, while false selects the
     * crying face. This array must stay the same length as items.
     */
    private boolean[] positiveFlags = {true, false, true, false};
    /**
     * Starts with nothing chosen, and only toggleItem changes it.
     */
    private boolean[] selectedFlags = {false, false, false, false};

    public interface OnSelectionChangeListener {
        void onDefectSelected();

        void onDefectCleared();
    }

    public CheckCarReportEvaluationAdapter(Context context) {
        this.context = context;
    }

    public String getSelectedDescriptions() {
        // Texts are joined with commas in list order, not in the order they were picked. Choosing
        // index 3 and then index 0 gives items[0], a comma, then items[3]. With nothing chosen the
        // result is an empty string.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < selectedFlags.length; i++) {
            if (selectedFlags[i]) {
                if (!TextUtils.isEmpty(result.toString())) {
                    result.append(",");
                }
                result.append(items[i]);
            }
        }
        return result.toString();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (items != null && !TextUtils.isEmpty(items[position])) {
            holder.tvDes.setText(items[position]);
        } else {
            holder.tvDes.setText("");
        }
        // The look comes from two flags. For example, a selected positive tile gets the selected
        // laughing face with white text, and an unselected negative tile gets the unselected
        // crying face with grey text.
        if (selectedFlags[position]) {
            if (positiveFlags[position]) {
                holder.ivBackground.setImageResource(R.mipmap.icon_checkcar_laugh_selected);
            } else {
                holder.ivBackground.setImageResource(R.mipmap.icon_checkcar_cry_selected);
            }
            holder.tvDes.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            if (positiveFlags[position]) {
                holder.ivBackground.setImageResource(R.mipmap.icon_checkcar_laugh_unselected);
            } else {
                holder.ivBackground.setImageResource(R.mipmap.icon_checkcar_cry_unselected);
            }
            holder.tvDes.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // The listener is read at click time. The position captured at bind time stays valid
        // because the items never change.
        holder.rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_check_car_report_evaluate, viewGroup, false);
        return new MyViewHolder(view);
    }

    public void toggleItem(int position) {
        // An index outside 0-3 throws ArrayIndexOutOfBoundsException here, before anything is
        // redrawn.
        selectedFlags[position] = !selectedFlags[position]; // 切换选中状态
        notifyDataSetChanged();

        // A callback fires on every toggle, not only when the defect state changes. Toggling a
        // positive tile while index 1 is chosen calls onDefectSelected again.
        if (hasDefectSelected()) {
            if (selectionListener != null) {
                selectionListener.onDefectSelected();
            }
        } else {
            if (selectionListener != null) {
                selectionListener.onDefectCleared();
            }
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.length : 0;
    }

    private boolean hasDefectSelected() {
        // Only indexes 1 and 3 count as defects, matching the false entries in positiveFlags. If
        // items are reordered, these indexes must move with them.
        return selectedFlags[1] || selectedFlags[3];
    }

    // 设置监听器
    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_bg)
        protected RelativeLayout rlBg;
        @BindView(R.id.iv_background)
        protected ImageView ivBackground;
        @BindView(R.id.tv_des)
        protected TextView tvDes;

        public MyViewHolder(@NonNull View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

}
