/*
 * Shows a list of campaigns in a RecyclerView and picks each row's layout and holder from the
 * campaign's activity code. getItemViewType maps the code to a view type, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills the title and date and wires a row click to
 * the registered OnCampaignClickListener. The list comes in through setCampaigns or addCampaigns,
 * and both call notifyDataSetChanged so every visible row is rebound.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.graphics.Color;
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

import com.squareup.picasso.Picasso;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CampaignBean;
import com.quarero.gac.passengercar.view.RoundedBorderTransform;

import java.util.List;

import config.ApiConfig;

import dalvenix.zensator.cc.core.utils.DateUtils;

public class CampaignRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CampaignBean> campaigns;
    /**
     * These activity codes are compared against CampaignBean.getActivityCode in getItemViewType,
     * and any other code falls back to the default type.
     */
    public static  final  String CODE_COMMON_CAMPAIGN= "AC20190702";
    public static  final  String CODE_RECHARGE_CAMPAIGN= "AC20190828"; //充值送摩豆
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_COMMON = 2;
    private static final int TYPE_RECHARGE = 3;
    private Context context;

    /**
     * When a list is already held, the new items are appended to that same list object, so a list
     * passed earlier to setCampaigns grows in place. With no list yet, the given one is kept by
     * reference.
     */
    public void addCampaigns(List<CampaignBean> stations) {
        if (campaigns != null)
            campaigns.addAll(stations);
        else
            campaigns = stations;
        notifyDataSetChanged();
    }

    public void loadImage(String url, int placeholderResId, int errorResId, ImageView imageView, Context context, int radius) {
        // The url argument is only a path, appended to ApiConfig.baseUrl plus "download/". The
        // Picasso request then shows the placeholder while loading and the error image on failure,
        // and it rounds the corners by radius with no border.
        url = ApiConfig.baseUrl + "download/" + url;
        Picasso.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .transform(new RoundedBorderTransform().borderColor(Color.BLACK).borderWidth(0).cornerRadius(radius).oval(false).build())
                .into(imageView);
    }

    @FunctionalInterface
    public interface OnCampaignClickListener {
        public void onCampaignSelected(CampaignBean campaignBean);
    }

    public void setCampaigns(List<CampaignBean> stations) {
        this.campaigns = stations;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (campaigns != null) {
            // A switch on a String throws NullPointerException for a null code, so every campaign
            // needs a non-null activity code here. For example, "AC20190828" gives TYPE_RECHARGE
            // and an unknown code gives TYPE_DEFAULT.
            switch (campaigns.get(position).getActivityCode()) {
                case CODE_COMMON_CAMPAIGN:
                    return TYPE_COMMON;
                case CODE_RECHARGE_CAMPAIGN:
                    return TYPE_RECHARGE;
            }
        }
        return TYPE_DEFAULT;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches assume campaigns is non-null, which holds whenever getItemCount is above
        // zero.
        final CampaignBean campaign = campaigns.get(position);
        if (holder instanceof CommonViewHolder) {
            CommonViewHolder vh = (CommonViewHolder) holder;

            vh.tvTitle.setText(campaign.getActivityName());
            String startTime= DateUtils.formatDate(campaign.getStartTime());
            String endTime= DateUtils.formatDate(campaign.getEndTime());
            vh.tvDate.setText(String.format("活动时间： %s - %s",startTime ,endTime  ));

            // The listener captures this position's campaign, and a recycled row gets a fresh
            // listener on each bind, so a click reports the campaign last bound to that row.
            vh.llCamp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onCampaignSelected(campaign);
                }
            });
        } else if (holder instanceof RechargeViewHolder) {
            // Recharge rows show a fixed title instead of the activity name and format start and
            // end with formatDateTime rather than formatDate. tvMessage is left untouched in both
            // branches.
            RechargeViewHolder vh = (RechargeViewHolder) holder;
            vh.tvTitle.setText("成都开城\n充值送摩豆");
            String startTime= DateUtils.formatDateTime(campaign.getStartTime());
            String endTime= DateUtils.formatDateTime(campaign.getEndTime());
            vh.tvDate.setText(String.format("活动时间： %s - %s",startTime ,endTime  ));

            vh.llCamp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onCampaignSelected(campaign);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_COMMON:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_list, parent, false);
                return new CommonViewHolder(view);
            case TYPE_RECHARGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_list_recharge, parent, false);
                return new RechargeViewHolder(view);
            // The default type reuses the common layout and holder, so unknown codes render like
            // common campaigns.
            case TYPE_DEFAULT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_list, parent, false);
                return new CommonViewHolder(view);
        }
        return null;
    }

    public List<CampaignBean> getCampaigns() {
        return campaigns;
    }

    /**
     * The listener is read at click time, so one set after binding still receives clicks; with
     * none set, clicks are ignored.
     */
    private OnCampaignClickListener clickListener;

    public void setOnCampaignClickListener(OnCampaignClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return campaigns != null ? campaigns.size() : 0;
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMessage)
         TextView tvMessage;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.llCamp)
        LinearLayout llCamp;

        CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class RechargeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.llCamp)
        LinearLayout llCamp;

        RechargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
