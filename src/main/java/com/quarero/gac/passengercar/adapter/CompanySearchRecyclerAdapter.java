/*
 * Shows a list of Company items as tappable rows. setCompanies replaces the list and addCompanies
 * appends to it; both force a full rebind. onCreateViewHolder inflates each row, and the
 * ViewHolder binds its views. onBindViewHolder puts the company name on screen and stores the
 * Company as the root layout's tag. A tap reads that tag back and passes the Company to the
 * listener set through setOnCompanyClickListener, if one is set.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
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
import com.quarero.gac.passengercar.bean.Company;

import java.util.List;

public class CompanySearchRecyclerAdapter extends RecyclerView.Adapter<CompanySearchRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<Company> companies;

    public interface CompanyClickListener {
        void onCompanyClick(Company company);
    }

    //追加公司数据,原列表为空时直接使用传入列表
    public void addCompanies(List<Company> companies){
        // When a list already exists, the new items are appended to it in place, so the list
        // object the caller passed earlier changes too. Otherwise the given list itself becomes
        // the backing list, and later appends change that caller's object.
        if(this.companies != null){
            this.companies.addAll(companies);
        }else {
            this.companies = companies;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Company company = companies.get(i);
        viewHolder.tv_company_name.setText(company.getName());
        // The click handler reads the Company from this tag. A tap therefore reports the item most
        // recently bound to this recycled row.
        viewHolder.mRoot.setTag(company);

        viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCompanyClick((Company) v.getTag());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_company_list, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView tv_company_name;
        @BindView(R.id.iv_company_item_line)
        ImageView iv_company_item_line;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private CompanyClickListener clickListener;
    public void setOnCompanyClickListener(CompanyClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so before any setter call onBindViewHolder is never
        // asked for a position.
        return companies == null ? 0 : companies.size();
    }
}
