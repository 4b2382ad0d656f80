/*
 * Shows the breakdown of one charge. It takes the charge record passed in the launch intent, asks
 * the presenter for that record's detail by id, and fills the screen when onCostDetailLoaded
 * delivers it. The detail supplies the total, paid and unpaid amounts, two reason texts, a
 * two-column grid of tappable images and a non-scrolling list of payment entries. Of the view
 * callbacks, only onCostDetailLoaded has a body; the others are empty here. onCreate binds views,
 * then starts the request, then creates the payment list adapter that onCostDetailLoaded later
 * fills.
 */
package com.quarero.gac.passengercar.ui.platformpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.AdapterPlatformImgs;
import com.quarero.gac.passengercar.adapter.PlatformPayPaidDetailAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.PayCostVo;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.PlatformCostDetailResponse;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.ImageViewerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 核算扣费详情
 */

public class DetailsofChargesPlatformActivity extends TLDBaseActivity<PlatformPayContract.PlatformPayPresenter>
        implements PlatformPayContract.PlatformPayView {

    /**
     * Used both as the value of getTitleText and as the text put into tvTitle, so one edit changes
     * both.
     */
    String title = "费用明细";

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_total_balance)
    TextView tvTotalBalance;
    @BindView(R.id.tv_paid_money)
    TextView tvPaidMoney;
    @BindView(R.id.tv_to_paid_money)
    TextView tvToPaidMoney;
    @BindView(R.id.tv_objection)
    TextView tvObjection;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_reason_2)
    TextView tvReason2;
    @BindView(R.id.rv_payment_detail)
    RecyclerView rvPaymentDetail;

    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    @Override
    protected String getTitleText() {
        return title;
    }

    /**
     * Created in initPaymentDetailList; onCostDetailLoaded calls setData on it, so that method
     * must have run before a detail arrives.
     */
    private PlatformPayPaidDetailAdapter paymentDetailAdapter;
    /**
     * Holds the last detail received; showCostDetail reads only this field, so it must be set
     * before that call.
     */
    private PlatformCostDetailResponse costDetail;

    @Override
    public void onCheckResult(Boolean needAutoFresh) {

    }

    @Override
    public void onCostListLoaded(List<PayCostVo> costListResponse) {

    }

    @Override
    public void onCostListRefreshed(List<PayCostVo> costListResponse) {

    }

    @Override
    public void onCostDetailLoaded(PlatformCostDetailResponse response) {
        // Returns before costDetail or the adapter are touched when ObjectUtils.isEmpty(response) is true. The
        // paymentDetail read below depends on this early return.
        if(ObjectUtils.isEmpty(response)){
            return;
        }
        if (!ObjectUtils.isEmpty(response)) {
            costDetail = response;
            showCostDetail();
        }
        // The entry list is pushed to the adapter only when it has at least one element; a null or
        // empty list leaves whatever the adapter already holds.
        List<PlatformCostDetailResponse.FreeLogVO> freeLogVOList = response.paymentDetail;
        if (freeLogVOList != null && freeLogVOList.size() > 0) {
            paymentDetailAdapter.setData(response.paymentDetail);
        }
    }

    @Override
    public void onHsbPayResult(HsbPayBean hsbPayBean, int id) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onPaySuccess(String msg) {

    }

    @Override
    public void initPresenter() {
        mPresenter = new PlatformPayPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailsof_charges_platform_layout);
        ButterKnife.bind(this);
        initIntentData();
        initPaymentDetailList();
    }

    /**
     * 初始化获取启动的数据
     */
    private void initIntentData() {
        try {
            // Reads the record under the key "data", the same key the list screen uses when it
            // starts this activity. An extra of another type makes the cast throw; the catch below
            // logs it and leaves the screen open with no request sent.
            PayCostVo costVo = (PayCostVo) getIntent().getSerializableExtra("data");
            if (!ObjectUtils.isEmpty(costVo)) {
                mPresenter.getCostDetail(costVo.id);
            }
            // A missing record shows an error message and closes the screen, since there is no id
            // to request a detail for.
            if (costVo == null) {
                showMessage("数据错误！");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化付款详情的列表
     */
    private void initPaymentDetailList() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
        paymentDetailAdapter = new PlatformPayPaidDetailAdapter(this);
        // Returning false from canScrollVertically stops this list from scrolling vertically on
        // its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPaymentDetail.setLayoutManager(linearLayoutManager);
        rvPaymentDetail.setAdapter(paymentDetailAdapter);
    }

    private void showCostDetail() {
        if (!ObjectUtils.isEmpty(costDetail)) {
            // Each amount is formatted to two decimals; the paid and unpaid amounts get a 元
            // suffix, the total does not.
            tvTotalBalance.setText(MoneyUtils.formatTwoDecimals(costDetail.totalFree));
            tvPaidMoney.setText(String.format("%s元", MoneyUtils.formatTwoDecimals(costDetail.paidFree)));
            tvToPaidMoney.setText(String.format("%s元", MoneyUtils.formatTwoDecimals(costDetail.unpaidFree)));
            tvReason.setText(costDetail.parentReason);
            tvReason2.setText(costDetail.childReason);
            String imgsStr = costDetail.imageUrls;   //图片地址，有多张时以;隔开
            if (!TextUtils.isEmpty(imgsStr)) {
                // Example: the text a\/b.jpg;c.jpg splits into two pieces and, with backslashes
                // removed, gives a/b.jpg and c.jpg. String.split drops trailing empty pieces, so
                // a.jpg; yields one entry, but an empty middle piece as in a;;b is kept.
                String[] imgs = imgsStr.split(";");
                final List<String> imgList = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    imgList.add(imgs[i].replace("\\",""));
                }

                // A new adapter and a two-column grid are set up on each call that finds a
                // non-empty image string; when the string is empty the image grid is not set up
                // here.
                imgsAdapter = new AdapterPlatformImgs(R.layout.item_layout_platform_img, imgList);
                rvImgs.setLayoutManager(new GridLayoutManager(this, 2));
                rvImgs.setAdapter(imgsAdapter);
                imgsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // imgList is final so the anonymous listener can capture it; the viewer
                        // receives the full list plus the tapped index.
                        new ImageViewerDialog(mContext,imgList,position,false).show();
                    }
                });
            }

        }
    }

    /**
     * Replaced by a new adapter on each showCostDetail call that finds images.
     */
    AdapterPlatformImgs  imgsAdapter;

    private String formatMoney(double money) {
        // If formatting throws, the raw double is returned through string concatenation, e.g. 12.5
        // gives "12.5".
        try {
            return MoneyUtils.formatTwoDecimals(money);
        } catch (Exception e) {
            e.printStackTrace();
            return "" + money;
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_objection})
    public void onViewClicked(View view) {
        // Both the back icon and tv_objection route here, but only the back icon's id has a
        // branch, and it closes the screen.
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        }
    }

}
