/*
 * Lists campaigns in a pull-to-refresh list and opens a chosen campaign's page in a web view.
 * onCreate binds views, builds the adapter, wires listeners and asks the presenter for campaigns.
 * The presenter answers through attachActivities or loadError, and each of these ends the refresh
 * state. When no campaigns come back, an empty view replaces the list, and tapping it restores the
 * list and refreshes.
 */
package com.quarero.gac.passengercar.ui.main.campaign;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.CampaignRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.CampaignBean;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;

import java.util.List;

public class CampaignActivity extends TLDBaseActivity<CampaignContract.CampaignPresenter>
        implements CampaignContract.CampaignView, CampaignRecyclerAdapter.OnCampaignClickListener {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    /**
     * Created in initView; initEvent relies on it already existing.
     */
    private CampaignRecyclerAdapter mCampaignRecyclerAdapter;

    @Override
    public void initPresenter() {
        mPresenter = new CampaignPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_system_campaign_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must be bound before initView touches them. initView must
        // create the adapter before initEvent registers the click listener on it, or that call
        // dereferences null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_message);
        ButterKnife.bind(this);
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        mCampaignRecyclerAdapter.setOnCampaignClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.activities();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Retrying from the empty state: show the list area again, then trigger the list's
        // refresh.
        mEnptyView.setOnClickListener(v -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
    }

    private void initData() {
        mPresenter.activities();
    }

    @OnClick(R.id.iv_left_icon)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_icon) finish();
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_system_campaign_title);
        ivRightIcon.setVisibility(View.GONE);
        mCampaignRecyclerAdapter = new CampaignRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mCampaignRecyclerAdapter);
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        // Loading more is switched off, matching the empty onLoadMore callback.
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void attachActivities(List<CampaignBean> response) {
        mCampaignRecyclerAdapter.setCampaigns(response);
        // Null and empty lists are treated alike. For example, an empty list hides llDataView,
        // shows mEnptyView and clears the adapter, while a list of three campaigns shows them and
        // hides the empty view.
        if (response == null || response.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            mCampaignRecyclerAdapter.setCampaigns(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mCampaignRecyclerAdapter.setCampaigns(response);
        }
        // Ending the refresh in both branches keeps the pull-to-refresh indicator from staying
        // active.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void loadError(String msg) {
        showMessage(msg);
        // An error ends the refresh but leaves the current list and visibility as they were.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onCampaignSelected(CampaignBean campaign) {
        // Passes the campaign's name and page URL as extras under the keys title and url.
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("title",campaign.getActivityName());
        intent.putExtra("url", campaign.getActivityPageUrl());
        startActivity(intent);
    }
}
