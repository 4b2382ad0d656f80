/*
 * Runs the deposit screen. It shows the deposit already paid with a refund link, a list of deposit
 * levels to top up, and a pre-authorization choice in the list footer. The presenter pushes data
 * in through the show* callbacks, and taps go back out through presenter calls. isAuthorizeMode
 * decides whether the main button starts pre-authorization or opens a bottom sheet to pick a
 * payment method for payAmount. After a refund or a pre-authorization release, a success panel
 * replaces the main panel. The global AppControl user info is read alongside whatever info the
 * presenter passes in.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppConstants;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.DepositTypeAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.FlagDepositLevelEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.wallet.depositdetails.DepositDetailsActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.DialogFactory;

public class NewDepositActivity extends TLDBaseActivity<DepositContract.DepositPresenter>
		implements DepositContract.DepositView {

	@BindView(R.id.iv_left_icon)
	ImageView ivLeftIcon;
	@BindView(R.id.tv_right_title)
	TextView tvRightTitle;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_deposit_refund_top)
	TextView tvDepositRefundTop;
	@BindView(R.id.tv_deposit_refund)
	TextView tvDepositRefund;
	@BindView(R.id.tv_deposit_refund_success)
	TextView tvDepositRefunfSuccess;
	@BindView(R.id.tv_deposit_refund_bottom)
	TextView tvDepositRefundBottom;
	@BindView(R.id.btn_deposit_pay)
	Button btnDepositPay;
	@BindView(R.id.rl_root)
	RelativeLayout rlDepositHead;
	@BindView(R.id.rc_deposit_type)
	XRecyclerView rcDepositType;
	@BindView(R.id.ll_deposit_main)
	LinearLayout llDepositRefundMain;
	@BindView(R.id.ll_deposit_refund_success)
	LinearLayout llDepositRefundSuccess;
	@BindView(R.id.iv_right_icon)
	ImageView ivRightIcon;


	/**
	 * The dialog fields below are rebuilt on every showPayModeDialog call; the show*Checked
	 * callbacks act on whichever sheet was built last.
	 */
	private BottomSheetDialog payModeDialog;
	private LinearLayout alipayLayout;
	private TextView payModeAmountText;
	private CheckBox alipayCheckBox;
	private LinearLayout wechatLayout;
	private LinearLayout unionPayLayout;
	private CheckBox wechatCheckBox;
	private CheckBox unionPayCheckBox;
	private Button payModeSubmitButton;
	private DepositTypeAdapter depositTypeAdapter;
	/**
	 * One list instance is reused across loads, cleared and refilled, and handed to the adapter
	 * each time.
	 */
	private List<FlagDepositLevelEntity> depositLevels;
	/**
	 * Set by calculatePayAmount and shown in the pay sheet.
	 */
	private double payAmount;
	/**
	 * True while the main button means pre-authorize (footer chosen); false while it means top up
	 * a selected level. It also gates reloading in onResume.
	 */
	private boolean isAuthorizeMode = false;

	@Override
	public void showEmptyState() {
	}


	@Override
	public void initPresenter() {
		mPresenter = new DepositPresenter(this, this);
	}

	@Override
	public void onBackPressed() {
		// Back goes straight to finish, skipping any base-class back handling.
		finish();
	}

	/**
	 * Needs depositLevels loaded and index in range. With no global user info the method returns
	 * early and payAmount keeps its old value.
	 */
	private void calculatePayAmount(int index) {
		if (AppControl.getUserInfo() == null) {
			return;
		}
		// Worked example: a level of 500 with 200 already paid gives payAmount 300, so only the
		// difference is charged.
		payAmount = depositLevels.get(index).getDepositLevelEntity().getAmount() - AppControl.getUserInfo().getForegiftAmount();
	}

	private void initListeners() {
		// Choosing the footer or a level flips the mode and the button label together, so the
		// button's click always matches what it reads.
		depositTypeAdapter.setOnItemChooseListener(new DepositTypeAdapter.OnItemChooseListener() {
			@Override
			public void onFootSelected() {
				isAuthorizeMode = true;
				btnDepositPay.setText("立即授权");
			}

			@Override
			public void onItemSelected(int position) {
				isAuthorizeMode = false;
				btnDepositPay.setText("充值押金");
				depositTypeAdapter.selectItem(position);
				mPresenter.selectDepositLevel(position);
				calculatePayAmount(position);
			}
		});
		// Pull-to-refresh reloads both user info and levels, the same pair onResume loads.
		rcDepositType.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				mPresenter.getUserInfo();
				mPresenter.loadDepositLevels();
			}

			// Left empty because loading more is disabled in initViews.
			@Override
			public void onLoadMore() {

			}


		});
	}

	private void initViews() {
		tvTitle.setText(R.string.activity_wallet_deposit);
		tvTitle.setBackgroundResource(0);
		ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
		ivRightIcon.setVisibility(View.GONE);
		tvRightTitle.setText("明细");
		tvRightTitle.setTextSize(14);
		tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
		tvRightTitle.setVisibility(View.VISIBLE);
		depositTypeAdapter = new DepositTypeAdapter(this);
		rcDepositType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		rcDepositType.setAdapter(depositTypeAdapter);
		rcDepositType.setLimitNumberToCallLoadMore(2);
		rcDepositType.setRefreshProgressStyle(22);
		rcDepositType.setLoadingMoreProgressStyle(17);
		rcDepositType.setFootViewText("正在加载...", "没有更多了~~");
		rcDepositType.setLoadingMoreEnabled(false);
		// Blue, antialiased and underlined paint makes the refund text look like a link.
		tvDepositRefund.getPaint().setColor(Color.parseColor("#2d9efc"));
		tvDepositRefund.getPaint().setAntiAlias(true);
		tvDepositRefund.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	/**
	 * Any earlier sheet is dismissed first, so at most one sheet is open and the fields point at
	 * the new one.
	 */
	private void showPayModeDialog() {
		if (payModeDialog != null) {
			payModeDialog.dismiss();
			payModeDialog = null;
		}
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_deposit_pay_mode_choose, null);
		payModeAmountText = (TextView) view.findViewById(R.id.tv_pay_mode_choose_num);
		alipayLayout = (LinearLayout) view.findViewById(R.id.ll_pay_mode_choose_alipay);
		wechatLayout = (LinearLayout) view.findViewById(R.id.ll_pay_mode_choose_wechat);
		unionPayLayout = (LinearLayout) view.findViewById(R.id.ll_pay_mode_choose_yl);
		alipayCheckBox = (CheckBox) view.findViewById(R.id.cb_pay_mode_choose_alipay);
		wechatCheckBox = (CheckBox) view.findViewById(R.id.cb_pay_mode_choose_wechat);
		unionPayCheckBox = (CheckBox) view.findViewById(R.id.cb_pay_mode_choose_yl);
		payModeSubmitButton = (Button) view.findViewById(R.id.btn_pay_mode_choose_submit);
		// Shows payAmount to two decimals; it reflects the level chosen last.
		payModeAmountText.setText(MoneyUtils.formatTwoDecimals(payAmount) + "元");
		// Alipay is preselected each time the sheet opens; the presenter answers through
		// showAlipayChecked, which needs the fields bound just above.
		mPresenter.chooseAlipay();
		// Each method has both a row listener and a checkbox listener that trigger the same
		// presenter choice, so tapping either one selects it.
		alipayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPresenter.chooseAlipay();
			}
		});
		alipayCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPresenter.chooseAlipay();
			}
		});
		wechatLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPresenter.chooseWechatPay();
			}
		});
		wechatCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPresenter.chooseWechatPay();
			}
		});
		unionPayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPresenter.chooseUnionPay();
			}
		});
		unionPayCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPresenter.chooseUnionPay();
			}
		});
		payModeSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The sheet closes before payment starts, so it is not left open over whatever the
				// payment flow shows.
				payModeDialog.dismiss();
				mPresenter.confirmPayment();
			}
		});
		// The views and listeners are built, but no dialog is created or shown once the activity
		// is being destroyed.
		if (isDestroy()) return;
		payModeDialog = new BottomSheetDialog(this, 0);
		payModeDialog.setCancelable(true);
		payModeDialog.setContentView(view);
		payModeDialog.show();
	}


	@Override
	public void showWechatChecked() {
		// Exactly one of the three boxes ends up checked; showAlipayChecked and
		// showUnionPayChecked keep the same rule.
		unionPayCheckBox.setChecked(false);
		alipayCheckBox.setChecked(false);
		wechatCheckBox.setChecked(true);
	}

	@Override
	public void showPreAuthReleased() {
		// Swaps the main panel for the success panel; the button at btn_deposit_refund_success
		// swaps them back and closes the screen.
		llDepositRefundMain.setVisibility(View.GONE);
		llDepositRefundSuccess.setVisibility(View.VISIBLE);
		tvDepositRefundTop.setText("申请解除预授权成功");
		// The released amount comes from AppConstants.CACHED_VALUE, not from user info.
		tvDepositRefunfSuccess.setText(MoneyUtils.formatTwoDecimals(AppConstants.CACHED_VALUE));
		tvDepositRefundBottom.setText("你的预授权押金将会在1-7个工作日退到你的支付账户中");
	}

	@Override
	public void finishRefreshing() {
		if (rcDepositType != null) {
			rcDepositType.refreshComplete();
		}
	}

	@Override
	public void showUserInfo(UserInfo info) {
		// With no info, the amount shows as zero and the pay button, the refund link and the
		// footer are all disabled.
		if (info == null) {
			depositTypeAdapter.setCurrentNum(MoneyUtils.formatTwoDecimals(0.0));
			btnDepositPay.setEnabled(false);
			tvDepositRefund.setEnabled(false);
			tvDepositRefund.setText("");
			depositTypeAdapter.setFootState(false, false);
		} else {
			// Starts from the amount in the passed info, but the whitelist check below reads the
			// global user from AppControl.
			double foregiftAmount = info.getForegiftAmount();
			//白名单用户显示免押金额
			if (AppControl.getUserInfo().isWhiteListState() && AppControl.getUserInfo().isShowWhiteListExemptionDeposit()) {
				foregiftAmount = AppControl.getUserInfo().getWhiteListExemptionDeposit();
				depositTypeAdapter.setWhitelistState(MoneyUtils.formatTwoDecimals(foregiftAmount), true);
			} else {
				depositTypeAdapter.setCurrentNum(MoneyUtils.formatTwoDecimals(foregiftAmount));
			}
			// Outcome by foregiftType: NORMAL and INSUFFICIENT enable the refund link, REFUNDING
			// and UNPAID disable and blank it, and free forces it on. Any other type leaves the
			// link as it was.
			boolean free = info.isFree();
			String foregiftType = info.getForegiftType();

			//isFree true代表已经预授权

			if ("NORMAL".equals(foregiftType) || free) {
				tvDepositRefund.setEnabled(true);
				tvDepositRefund.setText("退押金");
			} else if ("REFUNDING".equals(foregiftType)) {
				//退款中
				tvDepositRefund.setEnabled(false);
				tvDepositRefund.setText("");
			} else if ("INSUFFICIENT".equals(foregiftType)) {
				//不足
				tvDepositRefund.setEnabled(true);
				tvDepositRefund.setText("退押金");
			} else if ("UNPAID".equals(foregiftType)) {
				//未支付
				tvDepositRefund.setEnabled(false);
				tvDepositRefund.setText("");
			}
			// Runs last, so it overrides the enable above. For example, free with an amount of 0
			// is first enabled and then disabled here. The amount checked may be the whitelist
			// amount.
			if (foregiftAmount <= 0 && free) {
				tvDepositRefund.setEnabled(false);
				tvDepositRefund.setText("");
			}
		}
	}


	@Override
	public void showAlipayChecked() {
		// Like showWechatChecked, this needs the pay sheet to have been built.
		unionPayCheckBox.setChecked(false);
		wechatCheckBox.setChecked(false);
		alipayCheckBox.setChecked(true);
	}

	@Override
	public void dismissPayDialog() {
	}

	@Override
	public void showDepositPaid() {

	}

	@Override
	public void showUnionPayChecked() {
		alipayCheckBox.setChecked(false);
		wechatCheckBox.setChecked(false);
		unionPayCheckBox.setChecked(true);
	}

	/**
	 * Styles the first four characters and the last character with fontStyle1, and everything
	 * between them with fontStyle2. For a 10-character string the spans are 0–4, 4–9 and 9–10.
	 * With five characters or fewer the middle range is empty or reversed.
	 */
	public SpannableString formatAmountSpan(String string) {
		SpannableString spanString = new SpannableString(string);
		spanString.setSpan(new TextAppearanceSpan(this, R.style.fontStyle1), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new TextAppearanceSpan(this, R.style.fontStyle2), 4, string.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new TextAppearanceSpan(this, R.style.fontStyle1), string.length() - 1, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	@Override
	public void showRefundApplied() {
		llDepositRefundMain.setVisibility(View.GONE);
		llDepositRefundSuccess.setVisibility(View.VISIBLE);
		tvDepositRefundTop.setText("申请退押金成功");
		// The refunded amount shown is the global user's current foregiftAmount.
		tvDepositRefunfSuccess.setText(MoneyUtils.formatTwoDecimals(AppControl.getUserInfo().getForegiftAmount()));
		tvDepositRefundBottom.setText("你的押金将会在1-7个工作日退到你的支付账户中");
	}

	@Override
	public void showDepositLevels(List<DepositLevelEntity> entities) {
		if (entities != null && entities.size() > 0) {
			if (depositLevels == null) {
				depositLevels = new ArrayList<>();
			} else {
				depositLevels.clear();
			}
			for (int i = 0; i < entities.size(); i++) {
				DepositLevelEntity entity = entities.get(i);
				// Each level is wrapped with its flag set to false, so nothing starts out
				// selected.
				depositLevels.add(new FlagDepositLevelEntity(false, entity));
			}
			depositTypeAdapter.setData(depositLevels);
			// payAmount is priced from index 0 even though authorize mode is set next. Choosing a
			// level recomputes it.
			calculatePayAmount(0);
			isAuthorizeMode = true;
			// The footer's first flag is on when there is no user or the user is not yet free.
			depositTypeAdapter.setFootState(AppControl.getUserInfo() == null || !AppControl.getUserInfo().isFree(), true);
			btnDepositPay.setText("立即授权");
			btnDepositPay.setEnabled(true);
		} else {
			if (depositLevels == null) {
				depositLevels = new ArrayList<>();
			} else {
				depositLevels.clear();
			}
			depositTypeAdapter.setData(depositLevels);
			// An already-free user with no levels has nothing to do: the button reads as top-up
			// but is disabled.
			if (AppControl.getUserInfo() != null && AppControl.getUserInfo().isFree()) {
				isAuthorizeMode = false;
				depositTypeAdapter.setFootState(false, true);
				btnDepositPay.setText("充值押金");
				btnDepositPay.setEnabled(false);
			} else {
				isAuthorizeMode = true;
				depositTypeAdapter.setFootState(true, true);
				btnDepositPay.setText("立即授权");
				btnDepositPay.setEnabled(true);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the presenter after the base class has seen it.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: views must be bound before initViews, and initViews creates the adapter
		// that initListeners attaches to, before the presenter starts.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_deposit);
		ButterKnife.bind(this);
		initViews();
		initListeners();
		mPresenter.start();
	}

	@Override
	protected String getTitleText() {
		return "押金";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isAuthorizeMode starts false, so the first resume loads data. Once showDepositLevels
		// switches to authorize mode, later resumes skip the reload until a level is picked.
		if (!isAuthorizeMode) {
			mPresenter.getUserInfo();
			mPresenter.loadDepositLevels();
		}
	}

	@OnClick({R.id.tv_right_title, R.id.btn_deposit_pay, R.id.tv_deposit_refund, R.id.iv_deposit_help, R.id.btn_deposit_refund_success, R.id.iv_left_icon})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_left_icon:
				onBackPressed();
				break;
			case R.id.tv_right_title:
				startActivity(DepositDetailsActivity.class);
				break;
			case R.id.btn_deposit_pay:
				// In authorize mode an already-free user must confirm first, because
				// pre-authorizing again releases the earlier one; otherwise pre-authorization
				// starts at once. Outside authorize mode the pay sheet opens.
				if (isAuthorizeMode) {
					UserInfo userInfo = AppControl.getUserInfo();
					if (!ObjectUtils.isEmpty(userInfo) && userInfo.isFree()) {
						new DialogFactory().showDialog(this, "提示",
								"重新预授权后，原预授权将自动解除。如有疑问可详询客服", "", "确定", "", new DialogFactory.DialogCallback() {

									@Override
									public void left() {
										// Only the left button of the dialog starts
										// pre-authorization; dismissing the dialog does nothing.
										mPresenter.startPreAuth();
									}
								});
					} else {
						mPresenter.startPreAuth();
					}
				} else {
					showPayModeDialog();
				}
				break;
			case R.id.tv_deposit_refund:
				mPresenter.confirmRefund();
				break;
			case R.id.iv_deposit_help:
				//押金帮助页
				Intent intent = new Intent(NewDepositActivity.this, WebViewActivity.class);
				intent.putExtra("title", getResources().getString(R.string.activity_new_deposit_help));
				intent.putExtra("url", AppConstants.getRefundInstructionsUrl());
				startActivity(intent);

				break;
			case R.id.btn_deposit_refund_success:
				// Restores the main panel before finishing, so the activity does not close with
				// the success panel showing.
				llDepositRefundSuccess.setVisibility(View.GONE);
				llDepositRefundMain.setVisibility(View.VISIBLE);
				finish();
				break;
			default:
				break;
		}
	}

}
