/*
 * Screen that shows the user's subscription wallet entries as two lists, usable and unusable,
 * switched by a top tab bar. On creation it binds its views, wires the listeners and adapters, and
 * then asks the presenter for both lists. The presenter answers through showCanUseList and
 * showCannotUseList, which choose between the list and an empty-state placeholder. Only a usable
 * entry's positive action leaves the screen, by opening MainActivity.
 */
package com.quarero.gac.passengercar.ui.wallet.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.MySubscribeListAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.WalletSubscribeBean;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.view.CommonHeadView;

import java.util.List;

public class SubscribeListActivity extends TLDBaseActivity<SubscribeContract.SubscribePresenter> implements SubscribeContract.SubscribeView {

    @BindView(R.id.chv_head)
    CommonHeadView headView;
    @BindView(R.id.tabview)
    SubscribeListTopTabView tabView;
    @BindView(R.id.ll_can_use)
    LinearLayout llCanUse;
    @BindView(R.id.rv_can_use)
    RecyclerView rvCanUse;
    @BindView(R.id.tv_can_use_nomore)
    TextView canUseNoMore;
    @BindView(R.id.iv_no_canuse)
    ImageView ivNoCanUse;
    @BindView(R.id.tv_no_canuse)
    TextView tvNoCanUse;
    @BindView(R.id.ll_cannot_use)
    LinearLayout llCannotUse;
    @BindView(R.id.rv_cannot_use)
    RecyclerView rvCannotUse;
    @BindView(R.id.tv_cannot_use_nomore)
    TextView cannotUseNomore;
    @BindView(R.id.iv_no_cannotuse)
    ImageView ivNoCannotUse;
    @BindView(R.id.tv_no_cannotuse)
    TextView tvNoCannotUse;
    /**
     * Each adapter is created once in initViews and receives a new list from every show call.
     */
    private MySubscribeListAdapter canUseAdapter;
    private MySubscribeListAdapter cannotUseAdapter;

    @Override
    public void initPresenter() {
        // The presenter gets this activity both as its view and as its context.
        mPresenter = new SubscribePresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.str_subscribe);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_list);
        // Binding must come before initViews, because the listeners and adapters use the bound
        // fields, which are still null until this call.
        ButterKnife.bind(this);

        initViews();
        loadData();
    }

    /**
     * The two requests are independent, and their results may arrive in either order, each
     * updating only its own list.
     */
    private void loadData() {
        mPresenter.loadCanUse();
        mPresenter.loadCannotUse();
    }

    private void initListeners() {
        headView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tab bar only reports the selection, and this listener shows one container and hides
        // the other with GONE, so the hidden list takes no space.
        tabView.setTabClickListener(new SubscribeListTopTabView.TabClickListener() {
            @Override
            public void onCanUseTabSelected() {
                llCanUse.setVisibility(View.VISIBLE);
                llCannotUse.setVisibility(View.GONE);
            }

            @Override
            public void onCannotUseTabSelected() {
                llCanUse.setVisibility(View.GONE);
                llCannotUse.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initViews() {
        initListeners();
        initCanUseList();
        initCannotUseList();
    }

    private void initCannotUseList() {
        // This adapter gets 1 as its second argument where the usable one gets 0, and it gets no
        // positive-click handler.
        cannotUseAdapter = new MySubscribeListAdapter(mContext, 1);
        rvCannotUse.setAdapter(cannotUseAdapter);
    }

    private void initCanUseList() {
        canUseAdapter = new MySubscribeListAdapter(mContext, 0);
        rvCanUse.setAdapter(canUseAdapter);
        canUseAdapter.setPositiveClickListener(new MySubscribeListAdapter.OnPositiveClickListener() {
            @Override
            public void onPositiveClick(int position) {
                // The positive action opens MainActivity with showMenu set to false and then
                // closes this screen, so back navigation does not return here.
                Intent mIntent = new Intent(mContext, MainActivity.class);
                mIntent.putExtra("showMenu", false);
                ActivityUtils.startActivitySafely(mContext, mIntent);
                finish();
            }
        });
    }

    @Override
    public void showCanUseList(List<WalletSubscribeBean> datas) {
        // A null list and an empty list both show the placeholder image and text and hide the list
        // and its no-more footer. A list of three entries shows the list and footer and hides the
        // placeholder.
        if (datas == null || datas.size() == 0) {
            ivNoCanUse.setVisibility(View.VISIBLE);
            tvNoCanUse.setVisibility(View.VISIBLE);
            rvCanUse.setVisibility(View.GONE);
            canUseNoMore.setVisibility(View.GONE);
        } else {
            ivNoCanUse.setVisibility(View.GONE);
            tvNoCanUse.setVisibility(View.GONE);
            rvCanUse.setVisibility(View.VISIBLE);
            canUseNoMore.setVisibility(View.VISIBLE);
        }

        // The data is passed on unchanged in both branches, including null.
        canUseAdapter.setData(datas);
    }

    @Override
    public void showCannotUseList(List<WalletSubscribeBean> datas) {
        if (datas == null || datas.size() == 0) {
            ivNoCannotUse.setVisibility(View.VISIBLE);
            tvNoCannotUse.setVisibility(View.VISIBLE);
            rvCannotUse.setVisibility(View.GONE);
            cannotUseNomore.setVisibility(View.GONE);
        } else {
            ivNoCannotUse.setVisibility(View.GONE);
            tvNoCannotUse.setVisibility(View.GONE);
            rvCannotUse.setVisibility(View.VISIBLE);
            cannotUseNomore.setVisibility(View.VISIBLE);
        }

        cannotUseAdapter.setData(datas);
    }
}
