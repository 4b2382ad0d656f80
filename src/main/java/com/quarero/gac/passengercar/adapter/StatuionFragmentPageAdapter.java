/*
 * Builds one ViewPager page per Card, showing the car image, plate, series name, minimum price,
 * time and distance prices, and remaining mileage. setCards replaces the list and calls
 * notifyDataSetChanged, and getCount reports 0 until a list is set. Each page is inflated fresh in
 * instantiateItem, filled through a plain ButterKnife-bound holder, added to the container and
 * returned as its own key. isViewFromObject compares that key by identity, and destroyItem removes
 * it.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;

import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class StatuionFragmentPageAdapter extends PagerAdapter {

    private List<Card> cards;

    public void setCards(List<Card> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards != null ? cards.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the page gets the ViewPager's default layout params when
        // it is added.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.station_pager_item_list, null);
        ViewHolder holder = new ViewHolder(view);
        Card card = cards.get(position);
        ImageLoader2.loadImageById(card.getPicUrlId(), R.mipmap.car_loading, holder.car_loading, container.getContext());
        holder.tvPlateLicenseNo.setText(card.getPlateLicenseNo());
        holder.tvBrandName.setText(card.getSeriesName());
        double minPrice = card.getMinPrice();
        // The price text uses the raw double, e.g. a minPrice of 30.0 yields "最低消费(含保险)30.0元".
        holder.tvMinPrice.setText("最低消费(含保险)" + minPrice + "元");
        double timeCost = card.getTimeCost();
        // E.g. a timeCost of 0.5 and a distance cost of 1.2 give "0.5/分钟+1.2元/公里".
        holder.tvTimeCost.setText(timeCost + "/分钟+" + card.getDistanceCost() + "元/公里");
        holder.tvSustainedMileage.setText(card.getSustainedMileage() + "公里");
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Not a RecyclerView holder but a plain object that ButterKnife.bind fills through
     * StatuionFragmentPageAdapter$ViewHolder_ViewBinding. It is used only while instantiateItem
     * sets up its page.
     */
    static class ViewHolder {
        @BindView(R.id.iv_car_loading)
        ImageView car_loading;
        @BindView(R.id.tv_plateLicenseNo)
        TextView tvPlateLicenseNo;
        @BindView(R.id.tv_brandName)
        TextView tvBrandName;
        @BindView(R.id.tv_minPrice)
        TextView tvMinPrice;
        @BindView(R.id.tv_timeCost)
        TextView tvTimeCost;
        @BindView(R.id.tv_sustainedMileage)
        TextView tvSustainedMileage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
