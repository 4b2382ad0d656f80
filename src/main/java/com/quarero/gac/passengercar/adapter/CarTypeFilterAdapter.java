/*
 * Shows car types as a single-choice list in which each row has an image, the series and model
 * name, and a check box. The adapter marks only the row whose index equals selectedPosition. A row
 * click reports its position and the check box's current state to the OnCarTypeClickListener. The
 * mark moves only when setSelectedPosition is called, which rebinds every row.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CarTypeList;

import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class CarTypeFilterAdapter extends RecyclerView.Adapter<CarTypeFilterAdapter.MyCarTypeFilterHolder> {
    private List<CarTypeList.DataBean> carTypes;
    private Context context;
    /**
     * Index of the one checked row; a value outside the list range leaves every box unchecked.
     */
    private int selectedPosition;

    public CarTypeFilterAdapter(Context context, List<CarTypeList.DataBean> carTypes, int selectedPosition) {
        this.context = context;
        this.carTypes = carTypes;
        this.selectedPosition = selectedPosition;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyCarTypeFilterHolder holder, final int position) {
        CarTypeList.DataBean dataBean = carTypes.get(position);
        // Null entries are skipped, so that row gets no image, text, check state or click
        // listener.
        if (dataBean != null) {
            ImageLoader2.load(context, holder.ivCarType, dataBean.getPicId(), R.mipmap.car_loading, R.mipmap.car_loading);
            holder.tvCarTypeName.setText(dataBean.getSeriesName()+" "+dataBean.getModelName());

            // The check state is set on every bind because recycled holders carry the previous
            // row's state.
            if (selectedPosition == position)
                holder.cbCaTypeName.setChecked(true);
            else
                holder.cbCaTypeName.setChecked(false);

            // The check box is stored on the row under its own id as the key, so the click handler
            // can read it from the clicked view.
            holder.llCarType.setTag(R.id.cb_item_car_type, holder.cbCaTypeName);
            holder.llCarType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cbCaTypeName = (CheckBox) v.getTag(R.id.cb_item_car_type);
                    // position is the value captured at this bind. The SuppressLint above silences
                    // the lint warning about using it inside the listener.
                    if (clickListener != null)
                        clickListener.onCarTypeSelected(position, cbCaTypeName.isChecked());
                }
            });

        }
    }

    @NonNull
    @Override
    public MyCarTypeFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_type_filter, parent, false);
        return new MyCarTypeFilterHolder(view);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return carTypes == null ? 0 : carTypes.size();
    }

    public interface OnCarTypeClickListener {
        public void onCarTypeSelected(int position, boolean checked);
    }

    private OnCarTypeClickListener clickListener;

    public void setOnCarTypeClickListener(OnCarTypeClickListener listener) {
        this.clickListener = listener;
    }


    class MyCarTypeFilterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_car_type)
        LinearLayout llCarType;
        @BindView(R.id.iv_item_car_type_filter)
        ImageView ivCarType;
        @BindView(R.id.tv_item_car_type_filter_name)
        TextView tvCarTypeName;
        @BindView(R.id.cb_item_car_type)
        CheckBox cbCaTypeName;

        public MyCarTypeFilterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
