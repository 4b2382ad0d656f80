package ads;

import android.view.View;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;

/**
 * State of one yt express feed request, shared by its load listener: loaded is set by the first
 * result, minEcpm is the floor and then the price, priceReduction is in 1/10000.
 */
public class AdSlot2 {
    public boolean loaded;
    public boolean bidding;
    public int minEcpm;
    public int priceReduction;
    public int price;
    public String slotId;
    public SAExpressFeedAd expressAd;
    public View view;
}
