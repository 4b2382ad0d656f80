/*
 * Shows the signed-in user's enterprise card. onCreate binds the views, sets up the title bar and
 * asks the deposit presenter for the card by the public user id. showBusinessCard, the view
 * callback for the card, fills name, status and validity, and the card panel is hidden when there
 * is no cached user or no card. The back icon and the system back both just finish the page.
 */
package com.quarero.gac.passengercar.ui.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.BusinessCardInfo;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * Implements the deposit view contract but uses only its business card callback; showUserInfo is
 * left empty.
 */
public class EnterPriseCardActivity extends TLDBaseActivity<DepositContract.DepositPresenter> implements DepositContract.DepositView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_enterprise_card_name)
    TextView tvEnterPriseCardName;//企业卡名称
    @BindView(R.id.tv_enterprise_card_validity)
    TextView tvEnterPriseCardValidity;//企业卡 有效期
    @BindView(R.id.tv_enterprise_card_status)
    TextView tvEnterPriseCardStatus;//企业卡 状态
    @BindView(R.id.ll_enterprise_card)
    LinearLayout llEnterPriseCard;
    /**
     * Shared by the title bar text and getTitleText, so both show the same title.
     */
    private String cardTitle = "企业卡";

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(cardTitle);
        // Resource id 0 clears any background on the title text.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected String getTitleText() {
        return cardTitle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before
        // initTitleBar and loadCardInfo, since both touch bound views.
        setContentView(R.layout.activity_enter_prise_card);
        ButterKnife.bind(this);
        initTitleBar();
        loadCardInfo();
    }

    /**
     * Turns a timestamp in the form yyyy-MM-dd HH:mm:ss into a year-month-day form with Chinese
     * unit characters. Empty input gives an empty string. Text that does not start with the full
     * date and time pattern, such as a date with no time part, fails to parse, is logged and also
     * gives an empty string.
     */
    private String formatDate(String str) {
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatFinal = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        String result = "";
        try {
            date = format.parse(str);
            result = formatFinal.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 加载企业卡信息
     */
    private void loadCardInfo() {
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        // The id is turned into a string by concatenation; with no cached user the panel is hidden
        // and no request is made.
        if (userInfo != null) {
            String accountID = userInfo.getId() + "";
            mPresenter.applyBusinessCard(accountID);
        } else {
            llEnterPriseCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBusinessCard(BusinessCardInfo businessCardInfo) {
        // A null card leaves the panel hidden and nothing else is filled.
        if (businessCardInfo == null) {
            llEnterPriseCard.setVisibility(View.GONE);
            return;
        }
        tvEnterPriseCardName.setText(businessCardInfo.getName());
        // Only UPPER, LOWER and FREEZE change colour, text and background; any other status leaves
        // them as they were.
        String status = businessCardInfo.getStatus();
        if (StringUtils.equals("UPPER", status)) {//上线
            tvEnterPriseCardStatus.setTextColor(Color.parseColor("#2d9efc"));
            tvEnterPriseCardStatus.setText("上线");
            llEnterPriseCard.setBackgroundDrawable(this.getResources().getDrawable(R.mipmap.bg_enterprise_sx));
        } else if (StringUtils.equals("LOWER", status)) {//下线
            tvEnterPriseCardStatus.setTextColor(Color.parseColor("#7C7C7C"));
            tvEnterPriseCardStatus.setText("下线");
            llEnterPriseCard.setBackgroundDrawable(this.getResources().getDrawable(R.mipmap.bg_enterprise_xx));
        } else if (StringUtils.equals("FREEZE", status)) {//冻结
            tvEnterPriseCardStatus.setTextColor(Color.parseColor("#87B9CD"));
            tvEnterPriseCardStatus.setText("冻结");
            llEnterPriseCard.setBackgroundDrawable(this.getResources().getDrawable(R.mipmap.bg_enterprise_dj));
        }
        String startTime = businessCardInfo.getStartTime();
        String endTimt = businessCardInfo.getEndTime();
        // Either date may come back empty from formatDate, so the text can end up as just the
        // label and a dash.
        tvEnterPriseCardValidity.setText("使用日期:" + formatDate(startTime) + "-" + formatDate(endTimt));
        llEnterPriseCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            onBackPressed();
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new DepositPresenterImpl(this, this);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so back closes this page.
        finish();
    }
}
