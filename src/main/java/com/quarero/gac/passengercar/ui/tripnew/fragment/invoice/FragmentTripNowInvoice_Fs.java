/*
 * Shows the user's invoiceable trips as a selectable list with pull-to-refresh, and passes the
 * chosen trips on to FillInInvoiceActivity. onCreateView binds the views, creates the adapter in
 * initView, attaches the listeners, and then asks the presenter for the first range. The ViewApi
 * callbacks showOrders, appendOrders and showError update the list and stop its spinners. Each
 * selection change copies the adapter's total money, order ids and parameters into fields, and the
 * next button later reads them. The next button either opens the invoice form directly or, when
 * the total is above 10000, shows a notice dialog first; both paths start the form for a result
 * with request code 102.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.invoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.InvoiceRecyclerAdapter;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.trip.ReservationOrderPresenter;
import com.quarero.gac.passengercar.ui.trip.TripContract;
import com.quarero.gac.passengercar.ui.trip.writeinfo.FillInInvoiceActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.CommonDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.DialogManager;
import dalvenix.zensator.cc.core.dialog.GravityDialog;
import dalvenix.zensator.cc.core.utils.PhoneUtils;

public class FragmentTripNowInvoice_Fs extends BaseFragment<TripContract.PresenterApi> implements TripContract.ViewApi {

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.cb_all_invoice)
    TextView cbAllInvoice;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    private CommonDialog tipDialog;
    Unbinder unbinder;
    private final String title = "可开发票行程";

    public static final int MAX_ITEMS = 6;

    private Drawable unselectedIcon;  // 未选中图标
    private Drawable selectedIcon;    // 选中图标

    public static final String TYPE_FS = "FS";
    public static final String TYPE_DZ = "DZ";
    /**
     * Order type sent to the presenter on refresh and load-more, and forwarded to the invoice
     * form; it starts as TYPE_FS.
     */
    private String orderType = TYPE_FS;

    private String searchKeyword;
    /**
     * Sum of the selected orders' money, set only by the selection callback. It stays null until
     * the first selection change, and the next button becomes enabled only after such a change.
     */
    private BigDecimal totalMoney;
    private String invoiceId;

    /**
     * Numbers of the selected orders, refreshed by every selection change and sent to the invoice
     * form as an ArrayList extra.
     */
    private ArrayList<String> orderIds;
    private InvoiceRecyclerAdapter adapter;
    private boolean allSelected = false;  // 标记当前状态，默认单选态
    private Map<String, Object> invoiceParams;
    /**
     * True while a load-more request is pending. onLoadMore sets it and appendOrders or showError
     * clears it, so showError can tell a failed page apart from a failed refresh.
     */
    private boolean isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_now_invoice_fs;
    }

    @Override
    public void initData() {
        presenter = new ReservationOrderPresenter(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        // initView must run before setAdapterListeners because it creates the adapter the
        // listeners attach to. The first load runs last so that its results find the adapter in
        // place.
        initView();
        setAdapterListeners();
        loadInvoiceOrders();
        return v;
    }

    private void setAdapterListeners() {
        adapter.setSelectionListener(new InvoiceRecyclerAdapter.AdapterCallback() {
            @Override
            public void onSelectionChanged() {
                // Rebuilds the footer after every selection change. The select-all label and icon
                // follow isSelectedAll, the next button is enabled only when at least one row is
                // selected, and the totals are copied into fields for onViewClicked and
                // goToFillInvoice.
                int selectedCount = adapter.getSelectedCount();
                if (selectedCount > 0) {
                    if (adapter.isSelectedAll()) {
                        cbAllInvoice.setText("取消全选");
                        cbAllInvoice.setCompoundDrawables(selectedIcon, null, null, null);  // 设置选中图标
                    } else {
                        cbAllInvoice.setText("全选");
                        cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);  // 设置未选中图标
                    }
                    btnNext.setEnabled(true);
                } else {
                    cbAllInvoice.setText("全选");
                    cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);  // 设置未选中图标
                    btnNext.setEnabled(false);
                }
                tvSelectCount.setText(String.format(Locale.CHINA, "%d", selectedCount));
                totalMoney = adapter.getSelectsMoney();
                orderIds = adapter.getSelectsNo();
                invoiceParams = adapter.getSelects();

                tvMoney.setText(MoneyUtils.formatTwoDecimals(totalMoney.doubleValue()));
            }

            @Override
            public void onRedCountClick(int second) {
                // Shows how many of three re-invoices remain; for second = 1 the text reports 2.
                String content = String.format(Locale.CHINA, "该订单剩余%d次重开票次数", 3 - second);
                CommonDialog commonDialog = new CommonDialog(getActivity());
                commonDialog.setContentGravity(Gravity.CENTER);
                commonDialog.setContentTextColor(Color.parseColor("#464646"));
                commonDialog.setTitleText("提示");
                commonDialog.setContentText(content);
                commonDialog.setButtonText("确定");
                commonDialog.setButtonCount(1);
                commonDialog.setButtonTextColor(Color.parseColor("#FF2196F3"));
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.setOnConfirmListener(() -> dismiss(commonDialog));
                commonDialog.show();
            }

            private void dismiss(CommonDialog commonDialog) {
                commonDialog.dismiss();
            }
        });

// 2. 设置下拉刷新或加载更多
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads with the same range arguments (0, 10) as the first load, but
                // passes false as the last flag.
                presenter.loadOrdersByRange(0, 10, orderType, searchKeyword,false);
            }

            @Override
            public void onLoadMore() {
                // Set before the request so that a failure reaching showError keeps the rows
                // already shown.
                isLoadingMore = true;
                presenter.loadMoreByRange(orderType, searchKeyword);
            }
        });

        // 3. 设置空视图点击（刷新）
        mEnptyView.setOnClickListener(this::onEmptyViewClicked);

        cbAllInvoice.setOnClickListener(this::onSelectAllClicked);


    }


    /**
     * Clears the selection, shows the list area again and triggers a refresh; the refresh result
     * then decides again which area is visible.
     */
    private void onEmptyViewClicked(View view) {
        adapter.clearAll(); // 清空选择
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh(); // 刷新列表
    }

    private void onSelectAllClicked(View view) {
        // The label text is the state. While it reads 全选 (select all), a tap selects every row and
        // switches the label to 取消全选. Otherwise the tap clears the selection and switches it back.
        if (cbAllInvoice.getText().toString().equals("全选")) {
            cbAllInvoice.setText("取消全选");
            adapter.selectAll(); // 适配器内部处理全选/取消全选
            cbAllInvoice.setCompoundDrawables(selectedIcon, null, null, null);  // 设置选中图标

        } else {
            cbAllInvoice.setText("全选");
            adapter.clearAll(); // 适配器内部处理全选/取消全选
            cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);  // 设置未选中图标

        }
    }


    /**
     * Builds the dialog once and reuses it, so the title, content and button arguments of later
     * calls are not applied. A dialog that is already showing is not shown again.
     */
    private void showTipDialog(Context mContext, String title, String content, String button) {
        if (ObjectUtils.isEmpty(tipDialog)) {
            tipDialog = new CommonDialog(mContext);
            tipDialog.setTitleText(title);
            tipDialog.setContentText(content);
            tipDialog.setContentTextColor(Color.parseColor("#FF000000"));
            tipDialog.setButtonText(button);
            tipDialog.setButtonCount(1);
            tipDialog.setButtonTextColor(Color.parseColor("#2d9efc"));
            tipDialog.setOnConfirmListener(this::dismissTipDialog);
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void showInvoiceTipDialog() {
        //显示弹窗
        GravityDialog gravityDialog = DialogManager.getInstance().createDialogWithGravity(
                getActivity(), R.layout.mobje_android_dialog_invoice_tip, Gravity.CENTER);
        // The dialog cannot be cancelled, so the user must pick a button. Cancel places a phone
        // call and dismisses the dialog; confirm continues to the invoice form.
        gravityDialog.setCancelable(false);
        TextView tvInfo = gravityDialog.findViewById(R.id.dialog_desc_text_info);
        TextView tvCancle = gravityDialog.findViewById(R.id.dialog_desc_text_cancel);
        TextView tvDetermine = gravityDialog.findViewById(R.id.dialog_desc_text_determine);
        tvInfo.setText("发票金额超过10000元，开票可能会有延迟，预计2-3个工作日，如有疑问请联系客服");
        gravityDialog.show();
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtils.callPhone(getActivity(), "400 000 0000");
                if (gravityDialog != null) {
                    gravityDialog.dismiss();
                }
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFillInvoice();
                if (gravityDialog != null) {
                    gravityDialog.dismiss();
                }
            }

        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        adapter = new InvoiceRecyclerAdapter();
        adapter.setSelectable(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(true);

        // setCompoundDrawables draws each drawable within its own bounds, so both icons copy the
        // bounds of the layout's left drawable and appear at the same size. The layout must give
        // cbAllInvoice a left drawable.
        Drawable[] drawables = cbAllInvoice.getCompoundDrawables();
        Drawable leftDrawable = drawables[0]; // 获取左侧的 Drawable
        unselectedIcon = getResources().getDrawable(R.mipmap.unselected); // 未选中图标
        Rect bounds = leftDrawable.getBounds();
        unselectedIcon.setBounds(bounds);
        selectedIcon = getResources().getDrawable(R.mipmap.selected_green); // 选中图标
        selectedIcon.setBounds(bounds);

    }

    private void loadInvoiceOrders() {
        // The first load passes TYPE_FS directly and true as the last flag.
        presenter.loadOrdersByRange(0, 10, TYPE_FS, searchKeyword, true);
    }


    @Override
    public void onDataLoaded(Object result) {
        // Builds the same request as goToFillInvoice, except that it joins only non-empty plate
        // numbers and leaves out the plate extra when none exist.
        Intent intent = new Intent(getActivity(), FillInInvoiceActivity.class);
        intent.putExtra("data", totalMoney.doubleValue());
        ArrayList<ReservationOrder> selectedOrders = adapter.getSelectsNoMsg();
        StringBuilder licencePlateNumberBuilder = new StringBuilder();
        for (ReservationOrder orderInfo : selectedOrders) {

            // If a selected order is marked "reset", the reset flag and invoiceId are added.
            // Several such orders just overwrite the same extras.
            if (!TextUtils.isEmpty(orderInfo.getReset()) && orderInfo.getReset().equals("reset")) {
                intent.putExtra("isReSet", orderInfo.getReset());
                intent.putExtra("invoiceId", invoiceId);
            }

            String plateLicenseNo = orderInfo.getPlateLicenseNo();
            if (!TextUtils.isEmpty(plateLicenseNo)) {
                licencePlateNumberBuilder.append(plateLicenseNo).append(",");
            }
        }
        intent.putExtra("orderIds", orderIds);
        intent.putExtra("orderType", orderType);
        // Every appended plate ends with a comma, and the last one is cut off here. For plates X,
        // empty and Y, the builder holds "X,Y," and the extra becomes "X,Y".
        String licencePlateNumber = licencePlateNumberBuilder.toString();
        if (!TextUtils.isEmpty(licencePlateNumber)) {
            intent.putExtra("licensePlateNumber", licencePlateNumber.substring(0, licencePlateNumber.length() - 1));
        }
        startActivityForResult(intent, 102);

    }

    @Override
    public void showOrders(List<ReservationOrder> orderList) {
        // A null or empty result swaps in the empty view and clears the adapter. In both branches
        // the refresh spinner is stopped.
        if (orderList == null || orderList.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setOrders(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setOrders(orderList);
        }
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onRecordsLoaded(List<ReservationOrder> list) {
    }

    @Override
    public void showError(String error) {
        // On error, the list is cleared unless a load-more failed, and both refresh and load-more
        // indicators are stopped, so neither spinner keeps running.
        if (!isLoadingMore) {
            adapter.setOrders(null);
        }
        isLoadingMore = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }


    @Override
    public void appendOrders(List<ReservationOrder> orderList) {
        isLoadingMore = false;
        // A non-empty page is appended and the footer is reset. A null or empty page marks the
        // list as having no more items.
        if (orderList != null && orderList.size() > 0) {
            adapter.appendOrders(orderList);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    /**
     * Joins the plate number of every selected order with commas, without skipping empty ones. Two
     * orders with X and Y give "X,Y"; no selection gives an empty string.
     */
    private String getLicensePlateNumbers() {
        // 用于拼接车牌号的 StringBuilder
        StringBuilder licensePlateNumbers = new StringBuilder();

        // 获取选中的订单列表
        ArrayList<ReservationOrder> selectedOrders = adapter.getSelectsNoMsg();

        if (selectedOrders != null && selectedOrders.size() > 0) {
            // 遍历选中的订单，并获取每个订单中的车牌号
            for (ReservationOrder order : selectedOrders) {
                licensePlateNumbers.append(order.getPlateLicenseNo()).append(",");
            }
            // 去掉末尾的逗号
            String result = licensePlateNumbers.toString();
            return result.substring(0, result.length() - 1);  // 去掉末尾多余的逗号
        }

        // 如果没有选中的订单，返回空字符串
        return licensePlateNumbers.toString();
    }

    /**
     * Starts the invoice form with the total, the selected order ids, the order type and the
     * joined plate numbers. For a reset order it also adds the reset flag and invoiceId.
     */
    private void goToFillInvoice() {
        String allOrderIds = "";
        for (String orderId : orderIds) {
            if (TextUtils.isEmpty(allOrderIds)) {
                allOrderIds = orderId;
            } else {
                allOrderIds = allOrderIds + "," + orderId;
            }
        }
        boolean isTypeDz = orderType.equals(TYPE_DZ);
        Intent intent = new Intent(getActivity(), FillInInvoiceActivity.class);
        intent.putExtra("data", totalMoney.doubleValue());

        ArrayList<ReservationOrder> selectedOrders = adapter.getSelectsNoMsg();

        for (ReservationOrder orderInfo : selectedOrders) {
            if (!TextUtils.isEmpty(orderInfo.getReset()) && orderInfo.getReset().equals("reset")) {
                intent.putExtra("isReSet", orderInfo.getReset());
                intent.putExtra("invoiceId", invoiceId);
            }

        }
        intent.putExtra("orderIds", orderIds);
        intent.putExtra("orderType", orderType);
        String licencePlateNumber = getLicensePlateNumbers();

        intent.putExtra("licensePlateNumber", licencePlateNumber);

        startActivityForResult(intent, 102);
    }

    @Override
    public void onDestroyView() {
        // unbind sets the bound view fields to null, so no bound view may be used after this call.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_next) {
            // The notice appears only for totals strictly above 10000. A total of 10000.00 goes
            // straight to the form, while 10000.01 shows the dialog first.
            if (totalMoney.doubleValue() > 10000) {
                showInvoiceTipDialog();
            } else {
                goToFillInvoice();
            }
        }
    }

    /**
     * Confirm listener of the dialog built in showTipDialog; it assumes that dialog already
     * exists.
     */
    private void dismissTipDialog() {
        tipDialog.dismiss();
    }
}
