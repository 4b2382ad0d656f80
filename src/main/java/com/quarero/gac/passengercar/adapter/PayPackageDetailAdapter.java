/*
 * Inflates one package-use detail row for each element of the list passed to setData. getItemCount
 * is the list size, or 0 for a null or empty list, and setData refreshes the whole list. Each
 * holder looks up five text views by id when it is created. onBindViewHolder writes nothing into
 * them, so rows show the layout's own content.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;

import java.util.List;

public class PayPackageDetailAdapter extends RecyclerView.Adapter<PayPackageDetailAdapter.PackageDetailViewHolder> {
    private List<Object> data;
    private Context context;

    public PayPackageDetailAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PackageDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_package_use_detail,parent, false);
        return new PackageDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackageDetailViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty one.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    public void setData(List<Object> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class PackageDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView text1;
        private TextView text2;
        private TextView text3;
        private TextView text4;
        private TextView text5;

        /**
         * The five views are found once per holder and reused each time the holder is recycled.
         */
        public PackageDetailViewHolder(View view) {
            super(view);
            text1 = view.findViewById(R.id.tv_pay_package_1);
            text2 = view.findViewById(R.id.tv_pay_package_2);
            text3 = view.findViewById(R.id.tv_pay_package_3);
            text4 = view.findViewById(R.id.tv_pay_package_4);
            text5 = view.findViewById(R.id.tv_pay_package_5);
        }
    }
}
