/*
 * Shows a finished rental order's submitted evaluation in read-only form and offers sharing.
 * onCreate binds views and sets up the title and a non-editable comment box. loadOrderData then
 * reads the order from the intent, fills in the addresses and payment, picks the business type
 * code and asks the presenter for the evaluation. Results arrive through showEvaluation, which
 * draws ratings, pictures and tag highlights, and through showJoinResult and showShareResult,
 * which set shareEnabled, shareId and posterUrl. The share button reads those fields to choose
 * between a poster-sharing dialog and an order-number dialog.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.HaveEvaluationBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.trip.details.cost.DetailsofChargesActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.PicSaveUtil;
import com.quarero.gac.passengercar.utils.wxshare.WeChatShareHelper;
import com.quarero.gac.passengercar.view.ImageViewerDialog;
import com.quarero.gac.passengercar.view.ShareDialog;
import com.quarero.gac.passengercar.view.ShareDialog2;
import com.brivotro.lease.view.StarRatingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//已评价
public class HaveEvaluationActivity extends TLDBaseActivity<EvaluationContract2.EvaluationPresenter>
        implements EvaluationContract2.EvaluationView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.money_text_id)
    TextView mMoneyText;
    @BindView(R.id.rent_address_text)
    TextView mRentAddressText;
    @BindView(R.id.return_address_text)
    TextView mReturnAddressText;
    @BindView(R.id.rating_evaluation_soft)
    StarRatingView mAppSoft;
    @BindView(R.id.rating_evaluation_car)
    StarRatingView mCarSoft;
    @BindView(R.id.rating_evaluation_drive)
    StarRatingView mDriveSoft;
    @BindView(R.id.high_text)
    TextView mHigh;
    @BindView(R.id.car_text)
    TextView car_text;
    @BindView(R.id.do_not_text)
    TextView do_not_text;
    @BindView(R.id.soft_text)
    TextView soft_text;
    @BindView(R.id.ordinary_text)
    TextView ordinary_text;
    @BindView(R.id.dirty_text)
    TextView dirty_text;
    @BindView(R.id.content_edit_text)
    EditText mContent;
    @BindView(R.id.picture_one_img)
    ImageView mPrctureOne;
    @BindView(R.id.picture_two_img)
    ImageView mPrctureTwo;
    @BindView(R.id.picture_three_img)
    ImageView mPrctureThree;
    @BindView(R.id.picture_four_img)
    ImageView mPrctureFour;
    @BindView(R.id.picture_one_layout)
    RelativeLayout mPrctureOneLayout;
    @BindView(R.id.picture_two_layout)
    RelativeLayout mPrctureTwoLayout;
    @BindView(R.id.picture_three_layout)
    RelativeLayout mPrctureThreeLayout;
    @BindView(R.id.picture_four_layout)
    RelativeLayout mPrctureFourLayout;
    @BindView(R.id.imageView_share)
    ImageView imageView_share;

    /**
     * The order being shown; an empty placeholder replaces it when the intent carries none, just
     * before the activity finishes.
     */
    private ReservationOrder reservationOrder;


    /**
     * Display width in pixels, measured in initViews.
     */
    protected int screenWidth;
    /**
     * URLs of the non-empty pictures in slot order, rebuilt by each showEvaluation call and read
     * by the picture click listeners at click time.
     */
    private List<String> imageUrls;
    /**
     * "SR" when the order's business type is 2, otherwise "TS"; sent with the evaluation query.
     */
    private String businessType;
    /**
     * Set to true only by a join result with code 0; it decides which share dialog the share
     * button opens.
     */
    private boolean shareEnabled;
    /**
     * Stays 0 until showShareResult receives a positive share id.
     */
    private int shareId;
    /**
     * Null until a share result carries a non-empty poster URL; image sharing is refused while it
     * is empty.
     */
    private String posterUrl;
    private String pageTitle = "已评价";



    /**
     * Handles the back icon, the share icon and the charges-details button; the view binding wires
     * all three to this method.
     */
    @OnClick({R.id.iv_left_icon
    , R.id.imageView_share
            , R.id.detailed_layout_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.imageView_share:
                // Share-enabled orders get the ShareDialog built with shareId; all others get
                // ShareDialog2 built from the order number.
                if (shareEnabled) {
                    ShareDialog shareDialog = new ShareDialog(this, shareId);
                    shareDialog.setOnButtonClickListener(new ShareDialog.OnShareActionListener() {
                        @Override
                        public void onAction(int shareType) {
                            // Only action type 1 is handled here: it saves the poster as a local
                            // image and shares that file.
                            if (shareType == 1) {
                                if (TextUtils.isEmpty(posterUrl)) {

                                    ToastUtils.showLong("分享图片链接不能为空");
                                    return;
                                }
                                // The save call runs on a new worker thread so it does not block
                                // the UI thread, and the share is started from that same thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String saveImgPath= PicSaveUtil.downloadAndSaveImage(posterUrl, HaveEvaluationActivity.this, 1002,"1231.jpg");
                                        File saveImg=new File(saveImgPath);
                                        // Sharing goes ahead only if a file exists at the returned
                                        // path.
                                        if (saveImg.exists()){
                                            WeChatShareHelper weChatShareHelper = new WeChatShareHelper(HaveEvaluationActivity.this);
                                            weChatShareHelper.shareFileImage(1, saveImgPath);
                                        }
                                    }
                                }).start();
                            }
                        }
                    });
                    shareDialog.setListener(new com.quarero.gac.passengercar.utils.ShareDialog.ResultListener() {
                        @Override
                        public void onResult(Object obj, Integer flag) {
                            // Any dialog result sets this activity's result to RESULT_OK and
                            // brings the share icon back.
                            setResult(RESULT_OK);
                            imageView_share.setVisibility(View.VISIBLE);
                        }
                    });
                    // The icon is hidden while the dialog is open and is shown again only from the
                    // result listener.
                    imageView_share.setVisibility(View.GONE);
                    shareDialog.show();
                } else {
                    // ShareDialog2 is held through the utils ShareDialog type, which supplies
                    // setListener and show.
                    com.quarero.gac.passengercar.utils.ShareDialog shareDialog = new ShareDialog2(this,reservationOrder.getNo());
                    shareDialog.setListener(new com.quarero.gac.passengercar.utils.ShareDialog.ResultListener() {
                        @Override
                        public void onResult(Object obj, Integer flag) {
                            setResult(RESULT_OK);
                            imageView_share.setVisibility(View.VISIBLE);
                        }
                    });
                    imageView_share.setVisibility(View.GONE);
                    shareDialog.show();

                }
                break;
            case R.id.detailed_layout_btn:
                Intent detailsofCharges = new Intent(this, DetailsofChargesActivity.class);
                // The charges screen gets the whole order and a flag marking it as completed.
                detailsofCharges.putExtra("data", reservationOrder);
                detailsofCharges.putExtra("IS_COMPLETED_ORDER", true);
                startActivity(detailsofCharges);
                break;
        }
    }

    /**
     * Reads the order parcel from the intent and fills the header views; without an order it shows
     * an error message and finishes instead of querying.
     */
    private void loadOrderData() {
        reservationOrder = getIntent().getParcelableExtra("rl_ReservationOrder");
        if (reservationOrder != null) {
            mRentAddressText.setText(reservationOrder.getPickUpPlace());
            mReturnAddressText.setText(reservationOrder.getReturnPlace());
            mMoneyText.setText(MoneyUtils.formatTwoDecimals(reservationOrder.getPayment()));
            // The share icon is made visible only for business types other than 2.
            if (reservationOrder.getBusinessType()!=2) imageView_share.setVisibility(View.VISIBLE);
            if (reservationOrder.getBusinessType() == 2) businessType = "SR";
            else {
                businessType = "TS";
                // Every non-2 type is normalized to 1, which showJoinResult later sends to
                // generateShare; for example, a type of 3 gives businessType "TS" and an order
                // type of 1.
                reservationOrder.setBusinessType(1);
            }
        } else {
            // A placeholder keeps reservationOrder non-null for any code that reads it after
            // finish; the return skips the query.
            reservationOrder = new ReservationOrder();
            showMessage("数据错误");
            finish();
            return;
        }

        mPresenter.queryEvaluation(reservationOrder.getNo(), businessType);
    }

      @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluated_layout);
        // Views must be bound before initViews and loadOrderData, which both write to them.
        ButterKnife.bind(this);
        initViews();
        loadOrderData();
    }

    private void initViews() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(pageTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // A null key listener keeps the comment text visible but not editable.
        mContent.setKeyListener(null);
    }

    @Override
    public void showEvaluation(HaveEvaluationBean evaluation) {
        if (evaluation != null) {
            // Each score is doubled before setRate; for example, an app score of 4 gives a rate of
            // 8.
            mAppSoft.setRate(evaluation.getAppScore() * 2);
            mCarSoft.setRate(evaluation.getCarScore() * 2);
            mDriveSoft.setRate(evaluation.getServiceScore() * 2);
            String comment = evaluation.getContent();
            // A fresh list is made on each call, so repeated results do not append duplicates.
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(evaluation.getPicone())) {
                Glide.with(this).load(evaluation.getPicone()).into(mPrctureOne);
                mPrctureOneLayout.setVisibility(View.VISIBLE);
                imageUrls.add(evaluation.getPicone());
                // The first picture always has index 0. Later pictures use the list size, so
                // indexes stay contiguous when earlier slots are empty; for example, with picture
                // one empty, picture two gets index 0.
                setPictureClickListener(mPrctureOne, 0);
            }
            if (!TextUtils.isEmpty(evaluation.getPictwo())) {
                Glide.with(this).load(evaluation.getPictwo()).into(mPrctureTwo);
                mPrctureTwoLayout.setVisibility(View.VISIBLE);
                imageUrls.add(evaluation.getPictwo());
                setPictureClickListener(mPrctureTwo, imageUrls.size() - 1);
            }
            if (!TextUtils.isEmpty(evaluation.getPicthree())) {
                Glide.with(this).load(evaluation.getPicthree()).into(mPrctureThree);
                mPrctureThreeLayout.setVisibility(View.VISIBLE);
                imageUrls.add(evaluation.getPicthree());
                setPictureClickListener(mPrctureThree, imageUrls.size() - 1);
            }
            if (!TextUtils.isEmpty(evaluation.getPicfour())) {
                Glide.with(this).load(evaluation.getPicfour()).into(mPrctureFour);
                mPrctureFourLayout.setVisibility(View.VISIBLE);
                imageUrls.add(evaluation.getPicfour());
                setPictureClickListener(mPrctureFour, imageUrls.size() - 1);
            }
            String[] info;
            // The comment is split on commas, and each piece that exactly matches one of six tag
            // labels highlights that tag's view in blue; an empty comment yields no pieces. The
            // full comment, tags included, still goes into the text box.
            info = TextUtils.isEmpty(comment) ? new String[0] : comment.split(",");
            for (int i = 0; i < info.length; i++) {
                if (info[i].equals("很high")) {
                    mHigh.setBackgroundResource(R.drawable.bg_blue);
                    mHigh.setTextColor(getResources().getColor(R.color.blue));
                }
                if (info[i].equals("车很赞")) {
                    car_text.setBackgroundResource(R.drawable.bg_blue);
                    car_text.setTextColor(getResources().getColor(R.color.blue));
                }
                if (info[i].equals("还想再用")) {
                    do_not_text.setBackgroundResource(R.drawable.bg_blue);
                    do_not_text.setTextColor(getResources().getColor(R.color.blue));
                }
                if (info[i].equals("软件一般")) {
                    soft_text.setBackgroundResource(R.drawable.bg_blue);
                    soft_text.setTextColor(getResources().getColor(R.color.blue));
                }
                if (info[i].equals("车辆一般")) {
                    ordinary_text.setBackgroundResource(R.drawable.bg_blue);
                    ordinary_text.setTextColor(getResources().getColor(R.color.blue));
                }
                if (info[i].equals("卫生状况不佳")) {
                    dirty_text.setBackgroundResource(R.drawable.bg_blue);
                    dirty_text.setTextColor(getResources().getColor(R.color.blue));
                }
            }
            mContent.setText(comment);
        }
    }

    @Override
    public void showShareResult(GenerateBean generateBean) {
        // A null result or a share id of 0 or less leaves shareId and posterUrl unchanged.
        if (generateBean != null ) {
            if(generateBean.getShareId()<=0) return;
            shareId=generateBean.getShareId();
            // Only a non-empty poster URL replaces the stored one, so otherwise an earlier poster
            // is kept.
            if (!TextUtils.isEmpty(generateBean.getPosterUrl())) posterUrl = generateBean.getPosterUrl();
        }
    }

    @Override
    public void showJoinResult(JoinActivityBean activityBean) {
        if (activityBean != null) {
            // Code 0 enables poster sharing and requests the share data with the order's
            // normalized business type, id and number. Code 1 only sets the icon and leaves
            // shareEnabled false, so a click opens ShareDialog2. Any other code changes nothing.
            switch (activityBean.getCode()) {
                case 0:
                    shareEnabled=true;
                    imageView_share.setBackgroundResource(R.mipmap.icon_share);
                    mPresenter.generateShare(reservationOrder.getBusinessType(), reservationOrder.getId(), reservationOrder.getNo(), 1, 1);
                    break;
                case 1:

                    imageView_share.setBackgroundResource(R.mipmap.icon_share);
                    break;
            }
        }
    }

    /**
     * index is the position of the picture in imageUrls, and is passed to the viewer together
     * with the current imageUrls.
     */
    private void setPictureClickListener(ImageView view, final int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No viewer dialog is opened once the activity is destroyed.
                if (isDestroy()) return;
                ImageViewerDialog dialog = new ImageViewerDialog(HaveEvaluationActivity.this, imageUrls, index, true);
                dialog.show();
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new ShareEvaluationPresenter(this, this);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes; no result is set here, so RESULT_OK comes only from a share dialog
        // result.
        finish();
    }

    @Override
    protected String getTitleText() {
        return "已评价";
    }


}
