/*
 * Lists a fixed set of four early-return reasons with a single-choice mark. A click on a row only
 * reports its position to the listener. The mark moves only when the caller passes that position
 * back through setSelectedPosition, which redraws every row. getSelectedReason then turns the
 * stored position into its text.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;

public class CheckCarReportBackReasonAdapter extends RecyclerView.Adapter<CheckCarReportBackReasonAdapter.MyViewHolder> {

    private Context context;
    private String[] reasons = {"发动机损坏", "车辆过脏", "不想租了", "其他"};
    /**
     * -1 means nothing is chosen, and getSelectedReason returns an empty string for it.
     */
    private int selectedPosition = -1;
    private OnReasonSelectListener listener;

    public CheckCarReportBackReasonAdapter(Context context) {
        this.context = context;
    }

    public String getSelectedReason() {
        // Positions at or beyond the array length also yield an empty string; for example, 7 with
        // four reasons gives "".
        if (reasons.length > selectedPosition && selectedPosition != -1) {
            return reasons[selectedPosition];
        }
        return "";
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (reasons != null && !TextUtils.isEmpty(reasons[position])) {
            holder.tvReason.setText(reasons[position]);
        } else {
            holder.tvReason.setText("");
        }
        // Every bind picks the icon from selectedPosition. That is why setSelectedPosition calls
        // notifyDataSetChanged: it repaints both the previously marked row and the newly marked
        // one.
        if (position == selectedPosition) {
            holder.ivSelect.setImageResource(R.mipmap.icon_checkcar_reason_selected);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.icon_checkcar_reason_unselected);
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The position captured at bind time stays valid because the reasons array never
        // changes.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReasonSelected(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_check_car_ahead_back_reason, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * The value is stored as given, with no range check, and every row is redrawn.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reasons != null ? reasons.length : 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface OnReasonSelectListener {
        void onReasonSelected(int position);
    }

    public void setOnReasonSelectListener(OnReasonSelectListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container)
        protected LinearLayout llContainer;
        @BindView(R.id.iv_select)
        protected ImageView ivSelect;
        @BindView(R.id.tv_reason)
        protected TextView tvReason;

        public MyViewHolder(@NonNull View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

}
