/*
 * Shows a list of RL_IllegalEntity records in a RecyclerView, with one card per record giving
 * points, fine, time, behavior and place. Tapping a card opens RL_ViolationDetailActivity with
 * that record attached, and the adapter's context starts that activity.
 */
package com.brivotro.lease.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotro.lease.R;
import com.brivotro.lease.activity.RL_ViolationDetailActivity;
import com.brivotro.lease.entity.RL_IllegalEntity;

import java.util.List;

public class RL_ViolationListAdapter extends RecyclerView.Adapter<RL_ViolationListAdapter.MyViewHolder> {
    private List<RL_IllegalEntity> violationEntityList;
    private Context context;

    public RL_ViolationListAdapter(Context context, List<RL_IllegalEntity> violationEntityList) {
        this.violationEntityList = violationEntityList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rl_adapter_violation, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Captured as final so the click listener opens the record bound at this position; the
        // listener is replaced on every bind, so a recycled card never opens the previous record.
        final RL_IllegalEntity iEntity = violationEntityList.get(position);

        // Example: points 3 and price 200 show as 3分 and 200元, and the labels 违章行为： and 违章地点：
        // prefix the behavior and place text.
        holder.point.setText(iEntity.getPoints() + "分");
        holder.penalty.setText(iEntity.getPrice() + "元");
        holder.time.setText(iEntity.getIllegalTime());
        holder.act.setText("违章行为：" + iEntity.getIllegalContent());
        holder.add.setText("违章地点：" + iEntity.getPlace());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RL_ViolationDetailActivity.class);
                // The detail screen receives the record under the key "list", so it must read the
                // extra with that exact key.
                intent.putExtra("list", iEntity);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return violationEntityList.size();
    }

    /**
     * Resolves the item layout and its five text views once for each holder that is created.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item;
        TextView point, penalty, time, act, add;

        public MyViewHolder(View view) {
            super(view);

            item = (LinearLayout) view.findViewById(R.id.item);
            point = (TextView) view.findViewById(R.id.point);
            penalty = (TextView) view.findViewById(R.id.penalty);
            time = (TextView) view.findViewById(R.id.time);
            act = (TextView) view.findViewById(R.id.act);
            add = (TextView) view.findViewById(R.id.add);


        }
    }
}
