/*
 * Shows the signed-in user's invitation code and lets the user share it as a link. On creation the
 * layout is bound, the title bar is set up, and, if AppControl holds a user, the presenter is
 * asked for that user's code by user id. The showMessage6 callback shows the code and builds
 * shareUrl from it. The two share rows pass shareUrl to RL_ShareUtils, with 0 or 1 choosing the
 * target, and sharing is refused with a message while the shown code is empty.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivotro.lease.util.RL_ShareUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.UserInfo;

import dalvenix.zensator.cc.core.utils.StringHelper;

public class InvitationCodeActivity extends TLDBaseActivity<UserDetailInfoContract.UserDetailInfoPresenter> implements UserDetailInfoContract.UserDetailInfoView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;

    /**
     * Serves as both the title-bar text and getTitleText's result, so the two always match.
     */
    private String title = "邀请码";

    private RL_ShareUtils rl_shareUtils;

    /**
     * Stays empty until showMessage6 receives a non-empty code. Only the share branches read it,
     * and they run only when the shown code is non-empty.
     */
    private String shareUrl = "";

    @Override
    public void initPresenter() {
        mPresenter = new UserDetailInfoPresenterImpl(this, this);
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        // Binding must follow setContentView so that the annotated views exist before initView
        // uses them.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {


        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        // A resource id of 0 removes any background from the title view.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);


        UserInfo userInfo = AppControl.getUserInfo();
        // With no stored user, no code is requested and rl_shareUtils is never created.
        if(userInfo == null){
            return;
        }

        // UserDetailInfoPresenterImpl answers the contract's showHeadPortrait(int) with the invitation code.
        mPresenter.showHeadPortrait(userInfo.getId());

        rl_shareUtils = RL_ShareUtils.getInstance(this);

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showUserInfo(UserInfo result) {

    }

    @Override
    public void showMessage6(String result) {
        // A non-empty code updates shareUrl and is shown. An empty one clears the text but leaves
        // any earlier shareUrl, which the share checks then ignore because they read the text
        // view.
        if (!StringHelper.isEmpty(result)) {
            shareUrl = "https://share.example/rcs//static/inviteView/inviteview.html?invitationCode=" + result;
            tvInvitationCode.setText(result);
        } else {
            tvInvitationCode.setText("");
        }

    }

    @Override
    public void showUpdateResult(boolean result, String msg) {

    }


    @OnClick({R.id.iv_left_icon, R.id.ll_share_by_wechat, R.id.ll_share_by_wechat_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.ll_share_by_wechat:
                // The check reads the trimmed on-screen text, so a code made only of spaces counts
                // as missing.
                if (StringHelper.isEmpty(tvInvitationCode.getText().toString().trim())) {
                    showMessage("暂未获取到邀请码，不能分享");
                } else {
                    //0分享到微信的联系人中，1分享到朋友圈
                    rl_shareUtils.shareUrl(0, shareUrl, "邀请有礼", "新人注册，首单免费用车（25元），完成首单更有300元大礼包等你来拿。");
                }

                break;
            case R.id.ll_share_by_wechat_circle:
                // This branch applies the same empty-code guard as the contacts branch before
                // sharing with target 1.
                if (StringHelper.isEmpty(tvInvitationCode.getText().toString().trim())) {
                    showMessage("暂未获取到邀请码，不能分享");
                } else {
                    //0分享到微信的联系人中，1分享到朋友圈
                    rl_shareUtils.shareUrl(1, shareUrl, "邀请有礼", "新人注册，首单免费用车（25元），完成首单更有300元大礼包等你来拿。");
                }
                break;
        }
    }
}
