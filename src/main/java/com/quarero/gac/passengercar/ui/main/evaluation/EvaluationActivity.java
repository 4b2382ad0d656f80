/*
 * Lets the user rate an order and share it. onCreate reads the order from the launching Intent,
 * fills the address and amount views, and wires three star ratings. Each rating's 0 to 10 value is
 * bucketed into a 1 to 5 score on one shared OrderCommentBean. On submit, the text, the labels of
 * checked boxes and the chosen picture paths are folded into that bean and passed to the
 * presenter, which answers through onCommentSubmitted. Picture picking, joining and share
 * generation also go through the presenter and return through showImages, onJoinResult and
 * onShareGenerated. The join and share state those callbacks leave in fields decides which dialog
 * showShareDialog opens.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.MySimpleAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.OrderCommentBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.trip.details.cost.DetailsofChargesActivity;
import com.quarero.gac.passengercar.ui.trip.details.feeinfo.OrderDetailsFeeInfoActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.PicSaveUtil;
import com.quarero.gac.passengercar.utils.wxshare.WeChatShareHelper;
import com.quarero.gac.passengercar.view.ShareDialog;
import com.quarero.gac.passengercar.view.ShareDialog2;
import com.brivotro.lease.view.StarRatingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract and MySimpleAdapter.PictureListener, so a tap on the
 * add-picture tile in the photo grid arrives at onPictureAction.
 */
public class EvaluationActivity extends TLDBaseActivity<EvaluationContract.EvaluationPresenter> implements EvaluationContract.EvaluationView, MySimpleAdapter.PictureListener {

    /**
     * Public request code for starting this screen for a result; this class sets RESULT_OK after a
     * submit succeeds or after a share dialog reports back.
     */
    public static final int EVALUATION_REQUEST_CODE = 1016;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_evaluation_amount)
    TextView tvEvaAmount;
    @BindView(R.id.rl_evaluation_payment_detail)
    RelativeLayout rlEvaPaymentDetail;
    @BindView(R.id.rating_evaluation_soft)
    StarRatingView sREvaSoft;
    @BindView(R.id.rating_evaluation_car)
    StarRatingView sREvaCar;
    @BindView(R.id.rating_evaluation_drive)
    StarRatingView sREvaDrive;
    @BindView(R.id.tv_evaluation_soft_status)
    TextView tvEvaSoftStatus;
    @BindView(R.id.tv_evaluation_car_status)
    TextView tvEvaCarStatus;
    @BindView(R.id.tv_evaluation_drive_status)
    TextView tvEvaDriveStatus;
    @BindView(R.id.ll_evaluation_mark)
    LinearLayout llEvaRemark;
    @BindView(R.id.et_evaluation_content)
    EditText etEvaContent;
    @BindView(R.id.rv_evaluation_photo)
    RecyclerView rvEvaPhoto;
    /**
     * Backs the photo grid and ends with the type -1 placeholder added by initImages; showImages
     * inserts picked images before it, so the real pictures number images.size() - 1.
     */
    ArrayList<ImageEntity> images;
    @BindView(R.id.btn_evaluation_submit)
    TextView btnEvaSubmit;
    @BindView(R.id.cb_high)
    CheckBox mHigt;
    @BindView(R.id.ch_zan)
    CheckBox zan;
    @BindView(R.id.cb_use)
    CheckBox use;
    @BindView(R.id.cb_app_no)
    CheckBox app_no;
    @BindView(R.id.ch_car_no)
    CheckBox car_no;
    @BindView(R.id.cb_sanitation_no)
    CheckBox cb_sanitation_no;
    @BindView(R.id.rent_address)
    TextView mRentAddress;
    @BindView(R.id.return_card_address)
    TextView mReturnAddress;
    @BindView(R.id.imageView_share)
    ImageView imageView_share;

    /**
     * Full display width in pixels, read in initViews; a third of it is the cell size given to the
     * three-column photo adapter.
     */
    protected int screenWidth;
    private MySimpleAdapter photoAdapter;
    private String title = "评价";
    private ReservationOrder order;
    private String remark = "";
    private int maxScore = 10;
    /**
     * One bean collects the three scores, text, pictures, order number and business code; the
     * rating handlers write into it as the user rates, and submitComment fills the rest.
     */
    private OrderCommentBean comment;
    /**
     * Set only by onCommentSubmitted; onViewClicked checks it to refuse a second submit.
     */
    private boolean submitted = false;
    /**
     * Sent as lob with the comment; initOrderData overwrites it with the Intent's lob extra, so it
     * becomes null if that extra is absent.
     */
    private String businessCode = "SR";
    /**
     * Share state: shareId and posterUrl come from onShareGenerated and joined comes from
     * onJoinResult; showShareDialog reads them to pick a dialog and a poster.
     */
    private int shareId;
    private boolean joined;
    private String activityId;
    private String posterUrl;

    private static void onHighChecked(CompoundButton buttonView, boolean isChecked) {

    }

    private static void onZanChecked(CompoundButton buttonView, boolean isChecked) {

    }

    private static void onUseChecked(CompoundButton buttonView, boolean isChecked) {

    }

    private static void onAppNoChecked(CompoundButton buttonView, boolean isChecked) {

    }

    private static void onCarNoChecked(CompoundButton buttonView, boolean isChecked) {

    }

    private static void onSanitationNoChecked(CompoundButton buttonView, boolean isChecked) {

    }

    private void initImages() {
        // Starts the list with only the placeholder, so the grid first shows a single add tile and
        // no path counts as selected.
        images = new ArrayList<>();
        images.add(new ImageEntity(-1, ""));
    }

    /**
     * Collects the paths of real pictures in display order and skips the placeholder; for the
     * initial list it returns an empty list.
     */
    private List<String> getSelectedImagePaths() {
        List<String> selectPaths = new ArrayList<>();
        for (int index = 0; index < images.size(); index++) {
            ImageEntity entity = images.get(index);
            int type = entity.getType();
            // type -1 marks the "add picture" placeholder
            if (type != -1) {
                selectPaths.add(entity.getPath());
            }
        }
        return selectPaths;
    }

    private void initOrderData() {
        // Order, business code and activity id come from extras; getParcelableExtra gives null
        // when the order extra is missing, and the else branch handles that case.
        order = getIntent().getParcelableExtra("rl_ReservationOrder");
        businessCode = getIntent().getStringExtra("lob");
        activityId = getIntent().getStringExtra("aid");
        if (null != order) {
            String rentAddress = order.getPickUpPlace();
            String returnAddress = order.getReturnPlace();

            // A missing place shows the fallback text instead of leaving the view empty.
            if (returnAddress == null) {
                mReturnAddress.setText("暂无");
            } else {
                mReturnAddress.setText(returnAddress);
            }
            if (rentAddress == null) {
                mRentAddress.setText("暂无");
            } else {
                mRentAddress.setText(rentAddress);
            }

            // Business type 2 formats the payment with formatMoney and also hides the fee detail
            // row; every other type uses two decimals and keeps the row clickable.
            if (order.getBusinessType() == 2) {
                tvEvaAmount.setText(MoneyUtils.formatMoney(order.getPayment()));
            } else {
                tvEvaAmount.setText(MoneyUtils.formatTwoDecimals(order.getPayment()));
            }

            if (order.getBusinessType() == 2) {
                rlEvaPaymentDetail.setVisibility(View.GONE);
            }

            // Any type other than 2 is stored as 1, so generateShare only ever receives 1 or 2.
            if (order.getBusinessType() != 2) {
                order.setBusinessType(1);
            }
        } else {
            // An empty order replaces null, so later calls such as order.getNo() in submitComment
            // and order.getBusinessType() in onJoinResult have an object to call.
            order = new ReservationOrder();
            showMessage("数据错误");
        }
    }

    private void initComment() {
        // Scores start at 0, which lies outside the 1 to 5 range the rating handlers write, so an
        // unrated category is submitted as 0.
        comment = new OrderCommentBean();
        comment.setAppScore(0);
        comment.setServiceScore(0);
        comment.setCarScore(0);
    }

    private void bindListeners() {
        // Each rating view reports a 0 to 10 rate; the handlers bucket it and store it in comment,
        // so initComment must already have run.
        sREvaSoft.setOnRateChangeListener(rate -> updateSoftScore(rate));
        sREvaCar.setOnRateChangeListener(rate -> updateCarScore(rate));
        sREvaDrive.setOnRateChangeListener(rate -> updateDriveScore(rate));
        mHigt.setOnCheckedChangeListener(EvaluationActivity::onHighChecked);
        zan.setOnCheckedChangeListener(EvaluationActivity::onZanChecked);
        use.setOnCheckedChangeListener(EvaluationActivity::onUseChecked);
        app_no.setOnCheckedChangeListener(EvaluationActivity::onAppNoChecked);
        car_no.setOnCheckedChangeListener(EvaluationActivity::onCarNoChecked);
        cb_sanitation_no.setOnCheckedChangeListener(EvaluationActivity::onSanitationNoChecked);
    }

    @Override
    public void initPresenter() {
        // CommentPresenter receives this activity as both its context and its view, and its
        // results come back through the EvaluationView callbacks below.
        this.mPresenter = new CommentPresenter(this, this);
    }

    private void initViews() {
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // Ratings start empty to match the zero scores from initComment; these calls run before
        // bindListeners, so no rate listener is attached yet.
        sREvaSoft.setRate(0);
        sREvaCar.setRate(0);
        sREvaDrive.setRate(0);


        initImages();
        // Each cell gets a third of the screen width, which fills one row of the three-column grid
        // set up below.
        photoAdapter = new MySimpleAdapter(this, images, (screenWidth / 3));
        photoAdapter.setPictureListener(this);
        // Vertical scrolling and nested scrolling are both off, so the grid does not scroll by
        // itself inside the page.
        rvEvaPhoto.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvEvaPhoto.setNestedScrollingEnabled(false);
        rvEvaPhoto.setAdapter(photoAdapter);
    }

    /**
     * 满分10 的情况下 ，软件评分转化为1-5标准。
     */
    private void updateSoftScore(int rate) {
        // Buckets pairs of the 0 to 10 rate into 1 to 5. For example, 7 falls in the rate <= 8
        // branch and gives 4 with its label, and 0 maps to 1. A rate above 10 matches no branch,
        // so the label is left as it was and the raw value is stored.
        String label = null;
        if (rate <= 2) {
            rate = 1;
            label = "极差";
        } else if (rate <= 4) {
            rate = 2;
            label = "一般";
        } else if (rate <= 6) {
            rate = 3;
            label = "良好";
        } else if (rate <= 8) {
            rate = 4;
            label = "很好";
        } else if (rate <= 10) {
            rate = 5;
            label = "非常好";
        }
        if (label != null) {
            tvEvaSoftStatus.setText(label);
        }
        comment.setAppScore(rate);
    }

    /**
     * Uses the same bucketing as updateSoftScore, so 3 becomes 2; the result goes to the car
     * score.
     */
    private void updateCarScore(int rate) {
        String label = null;
        if (rate <= 2) {
            rate = 1;
            label = "极差";
        } else if (rate <= 4) {
            rate = 2;
            label = "一般";
        } else if (rate <= 6) {
            rate = 3;
            label = "良好";
        } else if (rate <= 8) {
            rate = 4;
            label = "很好";
        } else if (rate <= 10) {
            rate = 5;
            label = "非常好";
        }
        if (label != null) {
            tvEvaCarStatus.setText(label);
        }
        comment.setCarScore(rate);
    }

    /**
     * Uses the same bucketing again, so 10 becomes 5, but the drive rating is stored as the
     * service score.
     */
    private void updateDriveScore(int rate) {
        String label = null;
        if (rate <= 2) {
            rate = 1;
            label = "极差";
        } else if (rate <= 4) {
            rate = 2;
            label = "一般";
        } else if (rate <= 6) {
            rate = 3;
            label = "良好";
        } else if (rate <= 8) {
            rate = 4;
            label = "很好";
        } else if (rate <= 10) {
            rate = 5;
            label = "非常好";
        }
        if (label != null) {
            tvEvaDriveStatus.setText(label);
        }
        comment.setServiceScore(rate);
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    private void submitComment() {

        // Builds one comma-terminated string from the trimmed text and the labels of checked boxes
        // in a fixed order. For example, text "ok" plus two checked boxes gives "ok,<first
        // label>,<second label>,". Empty text with nothing checked gives an empty string.
        StringBuilder result = new StringBuilder();
        String content = etEvaContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            result.append(content).append(",");
        }
        if (mHigt.isChecked()) {
            result.append(mHigt.getText().toString().trim()).append(",");
        }
        if (zan.isChecked()) {
            result.append(zan.getText().toString().trim()).append(",");
        }
        if (use.isChecked()) {
            result.append(use.getText().toString().trim()).append(",");
        }
        if (app_no.isChecked()) {
            result.append(app_no.getText().toString().trim()).append(",");
        }
        if (car_no.isChecked()) {
            result.append(car_no.getText().toString().trim()).append(",");
        }
        if (cb_sanitation_no.isChecked()) {
            result.append(cb_sanitation_no.getText().toString().trim()).append(",");
        }
        comment.setContent(result.toString());
        comment.setOrderNum(order.getNo());
        // Picture paths fill picone to picfour in grid order, and each getSelectedImagePaths call
        // rebuilds the list from images; with no picture, no slot is set.
        if (getSelectedImagePaths().size() == 1) {
            comment.setPicone(getSelectedImagePaths().get(0));
        } else if (getSelectedImagePaths().size() == 2) {
            comment.setPicone(getSelectedImagePaths().get(0));
            comment.setPictwo(getSelectedImagePaths().get(1));
        } else if (getSelectedImagePaths().size() == 3) {
            comment.setPicone(getSelectedImagePaths().get(0));
            comment.setPictwo(getSelectedImagePaths().get(1));
            comment.setPicthree(getSelectedImagePaths().get(2));
        } else if (getSelectedImagePaths().size() == 4) {
            comment.setPicone(getSelectedImagePaths().get(0));
            comment.setPictwo(getSelectedImagePaths().get(1));
            comment.setPicthree(getSelectedImagePaths().get(2));
            comment.setPicfour(getSelectedImagePaths().get(3));
        }
        // The lob value read from the Intent is sent with the comment; the presenter's reply
        // arrives through onCommentSubmitted.
        comment.setLob(businessCode);
        mPresenter.submitComment(comment);
    }


    @Override
    public void onCommentSubmitted() {
        // RESULT_OK before finish tells the caller a comment was saved; submitted also blocks a
        // repeat click that arrives before the screen closes.
        showMessage("提交成功");
        submitted = true;
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_evaluation_payment_detail, R.id.btn_evaluation_submit, R.id.imageView_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.rl_evaluation_payment_detail:
                // New orders open the fee info screen with the order under reservationOrder; other
                // orders open the charges screen with the order under data and flagged as
                // completed.
                if (null != order && order.isNewOrder()) { //新订单
                    Intent intent = new Intent(mContext, OrderDetailsFeeInfoActivity.class);
                    intent.putExtra("reservationOrder", order);
                    startActivity(intent);
                } else {//老订单
                    Intent intent = new Intent(this, DetailsofChargesActivity.class);
                    intent.putExtra("data", order);
                    intent.putExtra("IS_COMPLETED_ORDER", true);
                    startActivity(intent);
                }

                break;
            case R.id.btn_evaluation_submit:
                // Only a successful submit sets submitted; until then, each click builds the
                // comment and sends it again.
                if (submitted) {
                    showMessage("已提交评价！");
                    return;
                }
                submitComment();
                break;
            case R.id.imageView_share:
                showShareDialog();
                break;
        }
    }

    void showShareDialog() {
        // joined is set when onJoinResult gets code 0; in that case the dialog is built with
        // shareId from onShareGenerated, and otherwise ShareDialog2 is keyed by the order number.
        if (joined) { //活动参加之后的分享显示
            ShareDialog shareDialog = new ShareDialog(this, shareId);
            shareDialog.setOnButtonClickListener(new ShareDialog.OnShareActionListener() {
                @Override
                public void onAction(int action) {
                    switch (action) {
                        case 1:
                            // Action 1 needs the poster URL from onShareGenerated; without it, the
                            // share stops with a toast.
                            if (TextUtils.isEmpty(posterUrl)) {
                                ToastUtils.showLong("分享图片链接不能为空");
                                return;
                            }

                            // Download and save run on a new thread, away from the UI thread; the
                            // image goes to the WeChat helper only if the saved file exists, and
                            // that call also runs on the worker thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    String filePath = PicSaveUtil.downloadAndSaveImage(posterUrl, EvaluationActivity.this, 1002, "1231.jpg");
                                    File file = new File(filePath);
                                    if (file.exists()) {
                                        WeChatShareHelper instance = new WeChatShareHelper(EvaluationActivity.this);
                                        instance.shareFileImage(1, filePath);
                                    }
                                }
                            }).start();

                            break;
                        default:
                            break;

                    }
                }
            });
            shareDialog.setListener(new com.quarero.gac.passengercar.utils.ShareDialog.ResultListener() {
                @Override
                public void onResult(Object data, Integer errCode) {
                    // Any result from the dialog sets the activity result to OK and restores the
                    // share icon that was hidden just before show().
                    setResult(RESULT_OK);
                    imageView_share.setBackgroundResource(R.mipmap.icon_share);
                    imageView_share.setVisibility(View.VISIBLE);
                }
            });
            // The icon stays hidden while the dialog is open; the result listener shows it again.
            imageView_share.setVisibility(View.GONE);
            shareDialog.show();
        } else { //活动未参加之前的分享显示
            ShareDialog2 shareDialog = new ShareDialog2(this, order.getNo());
            shareDialog.setListener(new com.quarero.gac.passengercar.utils.ShareDialog.ResultListener() {
                @Override
                public void onResult(Object data, Integer errCode) {
                    setResult(RESULT_OK);
                    imageView_share.setBackgroundResource(R.mipmap.icon_share);
                    imageView_share.setVisibility(View.VISIBLE);
                }
            });
            imageView_share.setVisibility(View.GONE);
            shareDialog.show();
        }
    }

    @Override
    public void showImages(List<ImageEntity> list) {
        // Inserting at size - 1 keeps the placeholder last; for example, with one picture plus the
        // placeholder (size 2), new images go in at index 1.
        images.addAll(images.size() - 1, list);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller sees whatever result was set earlier,
        // or RESULT_CANCELED if none was set.
        finish();
    }

    @Override
    public void onShareGenerated(GenerateBean bean) {
        // A null bean is ignored. shareId and posterUrl change only when the bean has a positive
        // id, and posterUrl only when it is non-empty, so earlier values survive. The dialog opens
        // for any non-null bean.
        if (null != bean) {
            if (bean.getShareId() > 0) {//有分享生成
                shareId = bean.getShareId();
                if (!TextUtils.isEmpty(bean.getPosterUrl())) {
                    posterUrl = bean.getPosterUrl();
                }
            }
            showShareDialog();
        }
    }

    @Override
    public void onJoinResult(JoinActivityBean bean) {
        if (bean != null) {
            // Code 0 marks the activity as joined and asks the presenter to generate a share for
            // this order, and the reply opens the dialog through onShareGenerated. Code 1 opens
            // the dialog with joined unchanged. Other codes do nothing.
            switch (bean.getCode()) {
                case 0:
                    joined = true;
                    mPresenter.generateShare(order.getBusinessType(), order.getId(), order.getNo(), 1, 1);
                    break;
                case 1:
                    showShareDialog();
                    break;
            }
        }
    }

    @Override
    public void onPictureAction(ImageEntity entity) {
        // The list holds the picked pictures plus the placeholder, so size 4 means three pictures.
        // Otherwise the request asks for the free slots; for example, size 2 (one picture) asks
        // for 2.
        if (images.size() >= 4) {
            showMessage("只能上传3张图片！");
            return;
        }
        mPresenter.pickImages(4 - images.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to the presenter.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Order matters: bind must fill the view fields before initOrderData writes to them,
        // comment must exist before the listeners write scores, and initViews resets the ratings
        // before bindListeners attaches handlers.
        ButterKnife.bind(this);
        initOrderData();
        initComment();
        initViews();
        bindListeners();
    }

}
