/*
 * Shows the invoice amount screen. onCreate sets the layout, binds views with ButterKnife, sets up
 * the title bar and asks the presenter for the amount. The presenter created in initPresenter
 * later calls attachAmount to place the text in tvInvoice. The back icon closes the screen, and
 * the submit button only shows a fixed message.
 */
package com.quarero.gac.passengercar.ui.wallet.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;

public class InvoiceActivity extends TLDBaseActivity<InvoiceContract.InvoicePresenter> implements InvoiceContract.InvoiceView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.btn_invoice_submit)
    Button btnInvoiceSubmit;

    @Override
    public void initPresenter() {
        mPresenter = new InvoicePresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_wallet_invoice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView would otherwise touch null fields.
        ButterKnife.bind(this);
        initView();
        // initData dereferences mPresenter, so initPresenter must already have assigned it when
        // this runs.
        initData();
    }

    private void initData() {
        mPresenter.getInvoiceAmount();
    }

    private void initView() {
        tvTitle.setText(R.string.activity_wallet_invoice);
        // Resource id 0 removes any background from the title text.
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
    }


    @OnClick({R.id.btn_invoice_submit, R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_invoice_submit:
                // Submitting is not available, so the button only shows this fixed text.
                showMessage("暂未开放");
                break;
            default:
        }
    }

    @Override
    public void attachAmount(String amount) {
        tvInvoice.setText(amount);
    }
}
