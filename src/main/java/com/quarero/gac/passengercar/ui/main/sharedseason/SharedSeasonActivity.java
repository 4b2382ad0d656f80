/*
 * Shows a city-specific list of promotional entries and opens the matching page when one is
 * tapped. onCreate binds the views, configures the title bar and a vertical list, then asks the
 * presenter for entries using the stored selected city code. The presenter answers through
 * showSharedSeasons, which either fills the list or reveals the skip text. Each tap is routed by a
 * substring of the entry's H5 URL to a subscription page, a member-mall page or a generic
 * WebViewActivity.
 */
package com.quarero.gac.passengercar.ui.main.sharedseason;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.SharedSeasonAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.about.LoadErrorAnimationWebViewActivity;
import com.quarero.gac.passengercar.ui.about.MJProductSubscriptionActivity;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;

import java.util.List;

public class SharedSeasonActivity extends TLDBaseActivity<SharedSeasonContract.SharedSeasonPresenter>
        implements SharedSeasonContract.SharedSeasonView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerView_content;
    @BindView(R.id.textView_skip)
    TextView textView_skip;

    private SharedSeasonAdapter adapter;

    /**
     * The same title string feeds both getTitleText and the title TextView set in initViews.
     */
    private String title = "摩丝福利";

    @Override
    protected String getTitleText() {
        return title;
    }

    @OnClick({R.id.iv_left_icon})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new SharedSeasonPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews and loadData both run after binding because they touch bound views, and
        // loadData needs mPresenter already created through initPresenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_season);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    @Override
    public void showSharedSeasons(List<SharedSeasonBean> data) {
        // A null or empty list leaves the adapter unset and only makes textView_skip visible; a
        // non-empty one gets a fresh adapter on every call.
        if (data != null && data.size() > 0) {
            adapter = new SharedSeasonAdapter(this, data);
            recyclerView_content.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.setOnClickListener(new SharedSeasonAdapter.OnSeasonClickListener() {
                @Override
                public void onSeasonClick(int position, SharedSeasonBean bean) {
                    if (!TextUtils.isEmpty(bean.getH5Url())) {

                        String url = bean.getH5Url();
                        // The checks run in order, so a URL containing both "subscription" and
                        // "operation-mall" opens the subscription page; only the final branch uses
                        // the entry's own URL, while the first two build theirs from AppConstants.
                        if (url.contains("subscription")) {
                            Intent intent = new Intent(mContext, MJProductSubscriptionActivity.class);
                            intent.putExtra("title", "产品订阅");
                            UserInfo userInfo = AppControl.getUserInfo();
                            // Without user info, the user id passed to getSubscriptionMallUrl is
                            // the empty string rather than a number.
                            String userId = "";
                            if (userInfo != null) {
                                userId = String.valueOf(userInfo.getId());
                            }
                            intent.putExtra("url", AppConstants.getSubscriptionMallUrl(PrefStore.getSelectedCityCode(), userId));
                            startActivity(intent);
                        } else if (url.contains("operation-mall")) {
                            Intent intent = new Intent(mContext, LoadErrorAnimationWebViewActivity.class);
                            intent.putExtra("title", "会员商城");
                            intent.putExtra("url", AppConstants.getOperationMallUrl());
                            intent.putExtra("hasTopNav", false);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SharedSeasonActivity.this, WebViewActivity.class);
                            intent.putExtra("title", bean.getActivityName());
                            intent.putExtra("url", bean.getH5Url());
                            startActivity(intent);
                        }
                    }
                }
            });

        } else {
            textView_skip.setVisibility(View.VISIBLE);
        }
    }

    void loadData() {
        String cityId = PrefStore.getSelectedCityCode();
        // An empty selected city code means no request is made, so neither the list nor the skip
        // text changes.
        if (!TextUtils.isEmpty(PrefStore.getSelectedCityCode())){
            mPresenter.loadSharedSeasons(PrefStore.getSelectedCityCode());
        }
    }

    void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Background resource 0 removes any background the title view had from the layout.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);

        // A RecyclerView shows nothing without a layout manager, so this must be set before
        // showSharedSeasons attaches an adapter.
        recyclerView_content.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }
}
