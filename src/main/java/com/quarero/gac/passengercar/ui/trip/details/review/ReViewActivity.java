/*
 * Shows the trip review screen: a rating bar, a free-text box with a live length counter, a submit
 * button and a back icon in the title bar. onCreate binds the views, sets up the title bar and the
 * text watcher, then starts the presenter, which loads the order to review from the launching
 * intent. Submitting hands the bar's progress and the trimmed text to the presenter. Once the
 * server accepts the review, the presenter calls onReviewSubmitted, which shows a success message
 * and leaves the screen.
 */
package com.quarero.gac.passengercar.ui.trip.details.review;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;

public class ReViewActivity extends TLDBaseActivity<ReviewContract.Presenter> implements ReviewContract.View2 {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.routecoment_ratingBar)
    RatingBar routecomentRatingBar;
    @BindView(R.id.et_textarea)
    EditText etTextarea;

    @BindView(R.id.rp_num_tv)
    TextView rpNumTv;

    @BindView(R.id.rl_textarea)
    RelativeLayout rlTextarea;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private void setupTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_route_title);
        ivRightIcon.setVisibility(View.GONE);

    }

    @Override
    public void onReviewSubmitted() {
        showMessage(getString(R.string.activity_review_success));
        // Called after the success message is requested, so the message is shown as the screen
        // closes.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_review);
        // Binding must come before setupTitleBar and setupTextWatcher, because both use the bound
        // view fields, which are null until this call.
        ButterKnife.bind(this);
        setupTitleBar();
        setupTextWatcher();
        // start reads the order to review from the intent. Without it, the presenter refuses every
        // later submit.
        mPresenter.start();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_submit:
                // getProgress gives the bar's integer progress, not its float rating. trim turns a
                // remark made only of whitespace into an empty string before it reaches the
                // presenter.
                mPresenter.submitReview(routecomentRatingBar.getProgress(),etTextarea.getText().toString().trim());
                break;
        }
    }

    private void setupTextWatcher(){
        etTextarea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 200; for example, 37 typed characters
                // make the label read 37/200.
                rpNumTv.setText(s.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReviewPresenter(this, mContext);
    }
    @Override
    protected String getTitleText() {
        return getString(R.string.activity_route_title);
    }
}
