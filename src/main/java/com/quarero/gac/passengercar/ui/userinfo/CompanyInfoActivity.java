/*
 * Shows the signed-in user's company name and the name of their first department. The data comes
 * from AppControl.getUserInfoForPublic when the screen is created. A missing user, a blank company
 * name or an empty department list shows the 暂无 placeholder instead. A CompanyInfoPresenter is
 * created for the screen, but the view methods it could call do nothing here. The back icon and
 * the system back both finish the activity.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class CompanyInfoActivity extends TLDBaseActivity<UserDetailInfoContract.UserDetailInfoPresenter> implements UserDetailInfoContract.UserDetailInfoView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_company_info_item_1_2)
    TextView tvCompanyInfo1_2;
    @BindView(R.id.tv_company_info_item_2_2)
    TextView tvCompanyInfo2_2;

    /**
     * Used both as the header text and as the value of getTitleText.
     */
    private String pageTitle = "企业信息查看";

    @Override
    public void showMessage6(String message) {

    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(pageTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // Read from AppControl, not through the presenter; if it is null, both rows get the
        // placeholder.
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo == null) {
            tvCompanyInfo1_2.setText("暂无");
            tvCompanyInfo2_2.setText("暂无");
        } else {
            String companyInfo = StringUtils.isBlank(userInfo.getCompanyName()) ? "暂无" : userInfo.getCompanyName();
            String deptInfo = "暂无";
            List<UserInfoForPublic.DepartmentBean> department = userInfo.getDepartment();
            // Only the first department is shown; with none, the placeholder stays.
            if (department != null && department.size() > 0) {
                deptInfo = department.get(0).getDepartmentName();
            }

            tvCompanyInfo1_2.setText(companyInfo);
            tvCompanyInfo2_2.setText(deptInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                // Goes through onBackPressed, so both back paths end in the same finish call.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showUpdateResult(boolean success, String message) {

    }
    @Override
    public void initPresenter() {
        mPresenter = new CompanyInfoPresenter(this, this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected String getTitleText() {
        return pageTitle;
    }
}
