/*
 * Menu of three agreement entries plus a back icon. The privacy entry passes the full HTML text
 * from AgreementContent to NativePrivacyActivity. The service and fee entries pass URLs from
 * AppConstants to WebViewActivity. Every entry only builds an intent; none of them does work in
 * this activity.
 */
package com.quarero.gac.passengercar.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.NativePrivacyActivity;

import app.prefs.AgreementContent;
import app.prefs.AppConstants;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.utils.ClickUtils;

/**
 * 条款规则
 */
public class AgreeMentActivity extends BaseActivity {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.privacy_root)
    RelativeLayout mPrivacyRoot;
    @BindView(R.id.service_root)
    RelativeLayout mServiceRoot;
    @BindView(R.id.description_root)
    RelativeLayout mDescriptionRoot;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_ment);
        ButterKnife.bind(this);
        // title must be set before initViews, which copies it into tvTitle.
        title = "条款规则";
        initViews();
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }


    @OnClick({R.id.iv_left_icon, R.id.privacy_root, R.id.service_root, R.id.description_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.privacy_root:
                // The fast-click guard stops a double tap from starting two copies of the target
                // screen.
                if (ClickUtils.isFastClick())
                    return;
                Intent intent = new Intent(this, NativePrivacyActivity.class);
                intent.putExtra("title", "隐私协议");
                // The whole privacy text travels inside the intent. The keys "title" and "content"
                // are the ones NativePrivacyActivity.initExtras reads, so renaming them on either
                // side breaks the page.
                intent.putExtra("content", AgreementContent.getPrivacyContent());
                startActivity(intent);
                break;
            case R.id.service_root:
                if (ClickUtils.isFastClick())
                    return;
                // Only the extras "title" and "url" are handed to the web page; the same keys are
                // used for the fee entry below.
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "服务协议");
                intent2.putExtra("url", AppConstants.getServiceAgreementUrl());
                startActivity(intent2);
                break;
            case R.id.description_root:
                if (ClickUtils.isFastClick())
                    return;
                Intent intent3 = new Intent(this, WebViewActivity.class);
                intent3.putExtra("title", "费用说明");
                intent3.putExtra("url", AppConstants.getFeeDescriptionUrl());
                startActivity(intent3);
                // The switch has no default case, so a view id outside the four bound ones is
                // ignored.
                break;
        }
    }


    @Override
    public void initPresenter() {

    }
}
