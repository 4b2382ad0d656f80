/*
 * Binds a list of RL_CouponEntity objects into coupon cards in a RecyclerView. Each card's
 * background, amount text and prompt come from the entity's preferentialway code and from whether
 * couponuseStatus is "0". When the adapter is built with id 0, each card also acts as a selector:
 * a tap hands the coupon back through the hosting RL_CouponActivity's result and closes that
 * screen. With any other id no click listener is set, so the cards only display.
 */
package com.brivotro.lease.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotro.lease.R;
import com.brivotro.lease.activity.RL_CouponActivity;
import com.brivotro.lease.entity.RL_CouponEntity;

import java.util.List;

public class RL_CouponAdapter extends RecyclerView.Adapter<RL_CouponAdapter.MyViewHolder> {
    private List<RL_CouponEntity> couponEntityList;
    private Context context;
    /**
     * Selects the mode, where 0 makes cards tappable to return a coupon; it is set only in the
     * constructor.
     */
    private int comeId;

    public RL_CouponAdapter(Context context, List<RL_CouponEntity> couponEntityList, int id) {
        this.couponEntityList = couponEntityList;
        this.context = context;
        this.comeId = id;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rl_adapter_coupon, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Captured as final so the click listener returns the coupon bound at this position, since
        // the listener is set again on every bind.
        final RL_CouponEntity entity = couponEntityList.get(position);

        // When opened for selection, tapping a coupon returns it to the caller
        if (comeId == 0) {
            // Requires context to be an RL_CouponActivity whenever comeId is 0, because the tap
            // casts it; any other context would throw ClassCastException on tap.
            holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The whole entity travels as a Serializable extra under the key "rl_entity",
                    // and the caller must read it back with that same key.
                    intent.putExtra("rl_entity", entity);
                    ((RL_CouponActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((RL_CouponActivity) context).finish();
                }
            });
        }


        holder.id_coupon_type.setText(entity.getCouponname());
        // A null preferentialway throws NullPointerException, because a switch on a null String
        // does; only the codes "1", "0" and "2" change the card.
        switch (entity.getPreferentialway()) {
            case "1":
                // Status "0" picks the bright background, and any other status, including null,
                // picks the gray one; the same rule holds in all three cases.
                if ("0".equals(entity.getCouponuseStatus())) {
                    holder.bodyLayout.setBackgroundResource(R.mipmap.rl_full_cut_maybe);
                } else {
                    holder.bodyLayout.setBackgroundResource(R.mipmap.rl_full_cut_gray);
                }
                holder.rmb_text.setText(entity.getPreferentialprice());
                holder.yang_text.setText("￥");
                holder.prompt_text.setVisibility(View.VISIBLE);
                // Example: a fullcutprice of "100" gives the prompt 满100元可用, a minimum-spend note
                // that is shown only for code "1".
                holder.prompt_text.setText("满" + entity.getFullcutprice() + "元可用");
                break;
            case "0":
                if ("0".equals(entity.getCouponuseStatus())) {
                    holder.bodyLayout.setBackgroundResource(R.mipmap.rl_sale_maybe);
                } else {
                    holder.bodyLayout.setBackgroundResource(R.mipmap.rl_sale_gray);
                }
                // Example: a preferentialprice of "8.5" shows 8.5折 with an empty yang_text, and
                // the prompt is hidden.
                holder.rmb_text.setText(entity.getPreferentialprice() + "折");
                holder.yang_text.setText("");
                holder.prompt_text.setVisibility(View.GONE);
                break;
            case "2":
                if ("0".equals(entity.getCouponuseStatus())) {
                    holder.bodyLayout.setBackgroundResource(R.mipmap.rl_cash_maybe);
                } else {
                    holder.bodyLayout.setBackgroundResource(R.mipmap.rl_cash_gray);
                }
                holder.rmb_text.setText(entity.getPreferentialprice());
                holder.yang_text.setText("￥");
                holder.prompt_text.setVisibility(View.GONE);
                break;
        }


        holder.start_time_text.setText(entity.getStarttime());
        holder.end_time_text.setText(entity.getEndtime());


    }

    @Override
    public int getItemCount() {
        return couponEntityList.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it appear only after the
     * matching RecyclerView notify call.
     */
    public List<RL_CouponEntity> getList() {
        return couponEntityList;
    }

    /**
     * Looks up the card's views once when the holder is created, so each bind only sets text,
     * backgrounds and listeners.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout bodyLayout;
        TextView rmb_text, yang_text, prompt_text, id_coupon_type, start_time_text, end_time_text;

        public MyViewHolder(View view) {
            super(view);

            bodyLayout = (RelativeLayout) view.findViewById(R.id.body_layout);

            rmb_text = (TextView) view.findViewById(R.id.rmb_text);
            yang_text = (TextView) view.findViewById(R.id.yang_text);
            prompt_text = (TextView) view.findViewById(R.id.prompt_text);
            id_coupon_type = (TextView) view.findViewById(R.id.id_coupon_type);
            start_time_text = (TextView) view.findViewById(R.id.start_time_text);
            end_time_text = (TextView) view.findViewById(R.id.end_time_text);
        }
    }
}
