/*
 * Two-tab header for the subscription list: a usable tab and an unusable tab, each with a label
 * and an indicator strip. A click restyles both tabs so the clicked one looks selected and the
 * other unselected, then tells the registered listener which tab was chosen. The view only
 * restyles itself and does not track which tab is active, so clicking the tab that is already
 * selected reports it again. Callers can also put a count after each tab's label.
 */
package com.quarero.gac.passengercar.ui.wallet.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarero.gac.passengercar.R;

public class SubscribeListTopTabView extends LinearLayout {

    private LinearLayout canUseTab;
    private TextView canUseText;
    private View canUseIndicator;
    private LinearLayout cannotUseTab;
    private TextView cannotUseText;
    private View cannotUseIndicator;
    /**
     * Optional; when it is null a click only restyles the tabs.
     */
    private TabClickListener tabClickListener;

    /**
     * Delegates to the two-argument constructor, so inflation and click wiring happen on every
     * construction path.
     */
    public SubscribeListTopTabView(Context context) {
        this(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Attaching to this view makes the inflated layout its child, which is why the lookups
        // below search this view itself.
        LayoutInflater.from(context).inflate(R.layout.layout_subscribe_list_top_tab, this, true);
        canUseTab = findViewById(R.id.ll_tab_can_use);
        canUseText = findViewById(R.id.tv_can_use);
        canUseIndicator = findViewById(R.id.view_tab_can_use);
        cannotUseTab = findViewById(R.id.ll_tab_cannot_use);
        cannotUseText = findViewById(R.id.tv_cannot_use);
        cannotUseIndicator = findViewById(R.id.view_tab_cannot_use);
    }

    /**
     * Must run after initViews, since it sets listeners on the tab containers found there.
     */
    private void bindClicks() {
        canUseTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked tab gets the darker text colour and the coloured indicator, and the
                // other tab gets grey text and a white indicator, which hides its strip against
                // the background.
                canUseText.setTextColor(getResources().getColor(R.color.color_333333));
                canUseIndicator.setBackgroundColor(getResources().getColor(R.color.color_088CE6));
                cannotUseText.setTextColor(getResources().getColor(R.color.color_999999));
                cannotUseIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                if (tabClickListener != null) {
                    tabClickListener.onCanUseTabSelected();
                }
            }
        });

        cannotUseTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                canUseText.setTextColor(getResources().getColor(R.color.color_999999));
                canUseIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                cannotUseText.setTextColor(getResources().getColor(R.color.color_333333));
                cannotUseIndicator.setBackgroundColor(getResources().getColor(R.color.color_088CE6));
                if (tabClickListener != null) {
                    tabClickListener.onCannotUseTabSelected();
                }
            }
        });
    }

    public SubscribeListTopTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        bindClicks();
    }

    /**
     * Prepends the fixed usable label to the count exactly as given, so passing "3" shows the
     * label followed by a space and 3.
     */
    public void setUseCount(String count) {
        if (canUseText != null) {
            canUseText.setText("可用 " + count);
        }
    }

    public void setCannotUseCount(String count) {
        if (cannotUseText != null) {
            cannotUseText.setText("不可用 " + count);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface TabClickListener {
        void onCanUseTabSelected();

        void onCannotUseTabSelected();
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }
}
