/*
 * Shows an energy feedback form for an order: start and end energy levels from the launching
 * Intent, a three-column grid of uploaded images, a remark box with a character counter, and a
 * help line with two tappable phrases. onCreate binds the layout, then initIntentData fills the
 * energy labels and initViews wires the grid, text watcher and buttons. Image picking goes through
 * the presenter. Picked images come back to onImagesSelected and are handed to FeedbackHelper for
 * upload, and uploaded entities arrive in onImagesUploaded, which grows imageList, the list the
 * adapter also holds. Submitting packs the fields into a FeedbackRequest for the presenter, and a
 * true result closes the screen.
 */
package com.quarero.gac.passengercar.ui.enery_feedback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.MySimpleAdapter2;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.databinding.ActivityEnergyFeedbackBinding;
import com.quarero.gac.passengercar.ui.about.LoadErrorAnimationWebViewActivity;
import com.quarero.gac.passengercar.ui.about.feedback.FeedbackContract;
import com.quarero.gac.passengercar.ui.about.feedback.FeedbackHelper;
import com.quarero.gac.passengercar.ui.about.feedback.FeedbackPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.PhoneUtils;

public class EnergyFeedbckActivity extends TLDBaseActivity<FeedbackContract.FeedbackPresenter>
        implements FeedbackContract.FeedbackView {

    /**
     * Shared with the adapter; it starts with one ImageEntity built from -1 and an empty string,
     * and each insert keeps that entity as the last element.
     */
    ArrayList<ImageEntity> imageList;
    protected int screenWidth;
    private ActivityEnergyFeedbackBinding binding;

    private MySimpleAdapter2 adapter;
    private int startEnergy;
    private int endEnergy;
    private String orderNo;
    private String orderType;
    private boolean isOil;

    private void initImageList() {
        imageList = new ArrayList<>();
        ImageEntity entity = new ImageEntity(-1, "");
        imageList.add(entity);
    }


    /**
     * Reads binding, so onCreate must call it after setContentView. Missing extras fall back to 0
     * for the energies and true for isOil, while a null Intent leaves isOil at false, so battery
     * labels and percent units are shown.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            startEnergy = intent.getIntExtra("startEnergy", 0);
            endEnergy = intent.getIntExtra("endEnergy", 0);
            orderNo = intent.getStringExtra("orderNo");
            orderType = intent.getStringExtra("orderType");
            isOil = intent.getBooleanExtra("isOil", true);
        }
        // Oil amounts get an L suffix and battery levels a percent sign, e.g. startEnergy 45 shows
        // "45L" or "45%".
        if (isOil) {
            binding.tvStartEnergyName.setText("取车油量");
            binding.tvEndEnergyName.setText("还车油量");

            binding.tvStartEnergy.setText(startEnergy + "L");
            binding.tvEndEnergy.setText(endEnergy + "L");
        } else {
            binding.tvStartEnergyName.setText("取车电量");
            binding.tvEndEnergyName.setText("还车电量");

            binding.tvStartEnergy.setText(startEnergy + "%");
            binding.tvEndEnergy.setText(endEnergy + "%");
        }
    }

    private void initViews() {
        binding.headView.setLeftClick(this::onBackClick);
        // Each grid cell is given a third of the display width, matching the three columns set on
        // the grid below.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        initImageList();
        adapter = new MySimpleAdapter2(this, imageList, screenWidth / 3, binding.tvPicTitle);
        adapter.setListener(new MySimpleAdapter2.PictureActionListener() {
            @Override
            public void onImageClick(ImageEntity imageEntity) {
                // The count includes the trailing entity from initImageList; at size 3 a message
                // is shown and the picker is not opened.
                if ((imageList.size() == 3)) {
                    showMessage("只能上传3张图片！");
                } else {

                    // Passes 2 minus the current list size, e.g. 1 when only the trailing entity
                    // is present.
                    mPresenter.select(2 - imageList.size());
                }
            }

            @Override
            public void onPictureClick(int position) {
                if (imageList != null && imageList.size() - 1 > position) {
                    ImageEntity imageEntity = imageList.get(position);
                }

            }
        });

        // Vertical scrolling and nested scrolling are both switched off so the grid never scrolls
        // by itself.
        binding.gvPhoto.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.gvPhoto.setNestedScrollingEnabled(false);
        binding.gvPhoto.setAdapter(adapter);
        binding.edRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only displays the current length against 200; this watcher does not shorten the
                // text.
                int length = s.length();
                binding.tvTextCount.setText(length + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvSubmit.setOnClickListener(this::onSubmitClick);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The span offsets below index this exact string: characters 10 to 21 are the phone
        // number, and 23 to 26 are the four characters just before 转, so changing the sentence
        // means recomputing both ranges.
        spannableString.append("紧急问题可以致电客服4000-000-000或在线客服转人工获得帮助");

        // 添加超链接（文本）
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick(1000L)) return;
                // Dials the same number that the first span covers in the sentence.
                PhoneUtils.dial(EnergyFeedbckActivity.this, "4000-000-000");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, 10, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //修改颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#038AE6")), 10, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 添加超链接（文本）
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick(1000L)) return;
                // Opens the help page in LoadErrorAnimationWebViewActivity with hasTopNav set to
                // false.
                Intent intent = new Intent(mContext, LoadErrorAnimationWebViewActivity.class);
                intent.putExtra("url", "https://trip.example/m-content-h5/help/faq");
                intent.putExtra("hasTopNav", false);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, 23, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //修改颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#038AE6")), 23, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvHelp.setText(spannableString);
        // LinkMovementMethod routes taps on the text view to the ClickableSpan ranges; without it
        // the phrases would only show their color.
        binding.tvHelp.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onSubmitClick(View view) {
        // Built from the Intent values, the leading image entries and the remark; isCharge is
        // always false on this screen.
        FeedbackRequest request = new FeedbackRequest();
        request.startEnergy = startEnergy;
        request.endEnergy = endEnergy;
        if (imageList != null && imageList.size() >= 2) {
            request.fileKey1 = imageList.get(0).getFileKey();
            request.fileKey2 = imageList.get(1).getFileKey();
        }
        if (imageList != null && imageList.size() >= 1) {
            request.fileKey1 = imageList.get(0).getFileKey();
        }
        request.remark = binding.edRemark.getText().toString();
        request.isCharge = false;
        request.orderNo = orderNo;
        request.orderType = orderType;

        mPresenter.submitFeedback(request);
    }

    @Override
    public void onImagesSelected(List images) {
        // Hands the picked images to FeedbackHelper together with this activity.
        FeedbackHelper.uploadImages(this, images);
    }

    @Override
    public void onImagesUploaded(List<ImageEntity> imageEntities) {
        // Inserting at size minus one keeps the trailing entity last, e.g. a list of one grows to
        // two with the new image at index 0.
        imageList.addAll(imageList.size() - 1, imageEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitResult(Boolean success) {
        // Only a true result sets result code 8208 and closes the screen; on false the form stays
        // open for another try.
        if (success) {
            setResult(8208);
            finish();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned here, before initIntentData and initViews, because both read
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_energy_feedback);

        initIntentData();
        initViews();
    }

    private void onBackClick(View view) {
        this.finish();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view plus mContext from the base class.
        mPresenter = new FeedbackPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void showErrorMessage(String error) {
        // Error, success and loading feedback are all routed through FeedbackHelper with this
        // activity.
        FeedbackHelper.showError(this, error);
    }

    @Override
    public void showSuccessMessage(String success) {
        FeedbackHelper.showSuccess(this, success);
    }

    @Override
    public void hideLoading() {
        FeedbackHelper.dismissLoading(this);
    }

    @Override
    public void attachPickupKey(String result) {
    }

    @Override
    public void attachCancel(String result) {
    }
}
