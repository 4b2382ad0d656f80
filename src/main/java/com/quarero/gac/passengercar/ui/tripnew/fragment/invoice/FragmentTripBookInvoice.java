/*
 * Lists finished orders that can be invoiced, lets the user pick some, and opens
 * FillInInvoiceActivity with the chosen orders and total. The fragment is the presenter's view: it
 * requests the first page when its view is created, refreshes or pages through the XRecyclerView
 * listener, and gets results back through showOrders, appendOrders and showError. Selection lives
 * in the adapter, whose listener copies the count, amount and order numbers into fields. The next
 * button and goToFillInInvoice read those fields later. The next button routes by total to an
 * over-limit dialog, a delay tip dialog or straight to the invoice form.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.InvoiceRecyclerBookAdapter;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.trip.TripContract;
import com.quarero.gac.passengercar.ui.trip.ReservationOrderPresenter;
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

/**
 * The presenter field is assigned only in initData, so the load calls in onCreateView and in the
 * refresh listener need initData to have run first.
 */
public class FragmentTripBookInvoice extends BaseFragment<TripContract.PresenterApi> implements TripContract.ViewApi {

    public static final int SPAN_COUNT = 6;
    private final String title = "可开发票行程";
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.cb_all_invoice)
    TextView cbAllInvoice;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    Unbinder unbinder;
    private InvoiceRecyclerBookAdapter adapter;
    /**
     * Set only by the selection listener, so it stays null until the first selection change; it is
     * divided by 100 for display and for the invoice form.
     */
    private BigDecimal totalAmount;// 选中订单的总金额（以分为单位）
    /**
     * Selected order numbers, copied from the adapter on each selection change and sent as the
     * orderIds extra.
     */
    private ArrayList<String> orderIds;
    private Map<String, Object> extraParams;
    private Drawable unselectedIcon;
    private Drawable selectedIcon;

    // 默认订单类型
    public static final String ORDER_TYPE_SC = "SC";

    private CommonDialog dialog;
    private String reservationNo;
    /**
     * Private and never reassigned in this class, so the invoice form always receives "SC" as
     * orderType.
     */
    private String orderType = ORDER_TYPE_SC;
    private String invoiceId;
    private boolean reset = false;
    /**
     * True from onLoadMore until appendOrders or showError runs, so showError can tell a failed
     * page append from a failed full load.
     */
    private boolean isLoadingMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initView, which touches the bound views; initListeners needs
        // the adapter that initView creates, and the first page is requested only after both
        // exist.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListeners();
        loadFirstPage();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Nulls the bound view fields so this fragment no longer holds the destroyed view
            // hierarchy; the next onCreateView makes a new Unbinder.
            unbinder.unbind();
        }
    }

    /**
     * 设置监听事件
     */
    private void initListeners() {
        adapter.setSelectionListener(new InvoiceRecyclerBookAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                // The whole footer is rebuilt from the adapter on every change: with 3 orders,
                // selecting 3 shows the deselect label and selected icon, selecting 2 shows the
                // select-all label, and selecting 0 also disables the next button.
                int selectedCount = adapter.getSelectedCount();

                // 更新全选/取消全选按钮状态
                if (selectedCount > 0) {
                    if (adapter.isAllSelected()) {
                        cbAllInvoice.setText("取消全选");
                        cbAllInvoice.setCompoundDrawables(selectedIcon, null, null, null);
                    } else {
                        cbAllInvoice.setText("全选");
                        cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);
                    }
                    btnNext.setEnabled(true);
                } else {
                    cbAllInvoice.setText("全选");
                    cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);
                    btnNext.setEnabled(false);
                }
                // 更新选中数量和金额
                tvSelectCount.setText(String.format(Locale.CHINA, "%d", selectedCount));
                totalAmount = adapter.getSelectedAmount();
                orderIds = adapter.getSelectedOrderNos();
                extraParams = adapter.getSelectedIndexByOperatorCode();
                // The adapter's amount is in cents, so 250050 becomes 2500.5 before it is passed
                // to formatTwoDecimals.
                tvMoney.setText(MoneyUtils.formatTwoDecimals(totalAmount.doubleValue() / 100));
            }

            @Override
            public void onPositionSelected(int position) {
                // The remaining count is 3 minus the position the adapter reports: position 0
                // gives 3, and position 2 gives 1.
                String messagePrefix = String.format(Locale.CHINA, "该订单剩余%d次重开票次数", 3 - position);
                CommonDialog setupOrder_dialog = new CommonDialog(getActivity());
                setupOrder_dialog.setContentGravity(Gravity.CENTER);
                setupOrder_dialog.setContentTextColor(Color.parseColor("#464646"));
                setupOrder_dialog.setTitleText("提示");
                setupOrder_dialog.setContentText(messagePrefix);
                setupOrder_dialog.setConfirmText("确定");
                setupOrder_dialog.setButtonCount(1);
                setupOrder_dialog.setConfirmTextColor(Color.parseColor("#FF2196F3"));
                // Outside touches don't close it; the single confirm button dismisses it.
                setupOrder_dialog.setCanceledOnTouchOutside(false);
                setupOrder_dialog.setOnConfirmListener(() -> {
                    setupOrder_dialog.dismiss();
                });
                setupOrder_dialog.show();
            }
        });
        // 设置上下刷新
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for pageIndex, which stays 0 in this class, with a page
                // size of 10; it passes false as the last flag, where loadFirstPage passes true.
                presenter.loadFinishedOrders(pageIndex, 10, false);
            }

            @Override
            public void onLoadMore() {
                // The flag is raised before the request so that a failure reported through
                // showError leaves the orders already loaded in place.
                isLoadingMore = true;
                presenter.loadMoreFinished();
            }
        });
        // 空页面重试按钮
        mEnptyView.setOnClickListener(this::reloadData);
        // 全选
        cbAllInvoice.setOnClickListener(this::toggleSelectAll);
    }

    private void reloadData(View view) {
        // The selection is cleared and the data view is shown before refreshing; showOrders then
        // decides whether the data view or the empty view stays visible.
        adapter.clearSelection(); // 清空选择
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh(); // 执行刷新
    }

    private void toggleSelectAll(View view) {
        // The label text itself holds the toggle state: the select-all label selects every order,
        // and any other text clears the selection.
        if (cbAllInvoice.getText().toString().equals("全选")) {
            cbAllInvoice.setText("取消全选");
            adapter.selectAll();
            cbAllInvoice.setCompoundDrawables(selectedIcon, null, null, null);
        } else {
            cbAllInvoice.setText("全选");
            adapter.clearSelection();
            cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);
        }
    }


    /**
     * 显示普通弹窗
     *
     * @param context
     * @param title
     * @param content
     * @param sure_btn_str
     */
    private void showCommonDialog(Context context, String title, String content, String sure_btn_str) {
        if (ObjectUtils.isEmpty(dialog)) {
            dialog = new CommonDialog(context);
            dialog.setTitleText(title);
            dialog.setContentText(content);
            dialog.setContentTextColor(Color.parseColor("#FF000000"));
            dialog.setConfirmText(sure_btn_str);
            dialog.setButtonCount(1);
            dialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
            dialog.setOnConfirmListener(() -> {
                dismissCommonDialog();
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 关闭普通弹窗
     */
    private void dismissCommonDialog() {
        dialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_invoice_book;
    }

    @Override
    public void initData() {
        presenter = new ReservationOrderPresenter(this, getActivity());
    }

    /**
     * 金额超过1000元时的开票提示弹窗
     */
    private void showInvoiceTipDialog() {
        // The dialog can't be cancelled, so the user leaves it through its two views: cancel
        // places a support call and closes it, and determine opens the invoice form and then
        // closes it.
        GravityDialog tipDialog = DialogManager.getInstance().createDialogWithGravity(getActivity(), R.layout.mobje_android_dialog_invoice_tip, Gravity.CENTER);
        tipDialog.setCancelable(false);
        TextView tv_desc_text_info = tipDialog.findViewById(R.id.dialog_desc_text_info);
        TextView tv_desc_text_cancel = tipDialog.findViewById(R.id.dialog_desc_text_cancel);
        TextView tv_desc_text_determine = tipDialog.findViewById(R.id.dialog_desc_text_determine);
        tv_desc_text_info.setText("发票金额超过1000元，开票可能会有延迟，预计2~3个工作日，如有疑问请联系客服");
        tipDialog.show();

        tv_desc_text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtils.callPhone(getActivity(), "400 000 0000");

                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        });

        tv_desc_text_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToFillInInvoice();
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        });
    }

    /**
     * 金额超过10000元时的提示弹窗
     */
    private void showOverLimitDialog() {
        // The dialog can't be cancelled; the cancel view closes it without opening the invoice
        // form.
        GravityDialog tipDialog = DialogManager.getInstance().createDialogWithGravity(getActivity(), R.layout.mobje_android_dialog_invoice_tip2, Gravity.CENTER);
        tipDialog.setCancelable(false);
        TextView tv_desc_text_info = tipDialog.findViewById(R.id.dialog_desc_text_info);
        TextView tv_desc_text_cancel = tipDialog.findViewById(R.id.dialog_desc_text_cancel);
        TextView tv_desc_text_determine = tipDialog.findViewById(R.id.dialog_desc_text_determine);
        tv_desc_text_info.setText("所选订单合计超过10000元，请分开开票");
        tipDialog.show();

        tv_desc_text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        });
    }


    /**
     * 初始化布局
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        // 设置Footer文字
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");

        // 设置适配器
        adapter = new InvoiceRecyclerBookAdapter();
        adapter.setEditMode(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(true);

        // 设置全选按钮样式
        Drawable drawable = cbAllInvoice.getCompoundDrawables()[0];
        unselectedIcon = getResources().getDrawable(R.mipmap.unselected);
        Rect bounds = drawable.getBounds();
        unselectedIcon.setBounds(bounds);
        selectedIcon = getResources().getDrawable(R.mipmap.selected_green);
        selectedIcon.setBounds(bounds);
    }


    /**
     * Joins the plate numbers of the selected orders with commas and cuts the trailing comma:
     * plates A1 and B2 give "A1,B2", and an empty selection gives an empty string.
     */
    private String getLicensePlateNumbers() {
        StringBuilder licensePlateNumberStringBuilder = new StringBuilder();

        ArrayList<ReservationOrder> selectedOrders = adapter.getSelectedOrders();
        if (selectedOrders != null && selectedOrders.size() > 0) {
            for (ReservationOrder order : selectedOrders) {
                licensePlateNumberStringBuilder.append(order.getPlateLicenseNo()).append(",");
            }
            String licensePlateNumberString = licensePlateNumberStringBuilder.toString();
            return licensePlateNumberString.substring(0, licensePlateNumberString.length() - 1);
        }
        return licensePlateNumberStringBuilder.toString();
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // totalAmount and orderIds are set only by the selection listener, which enables this
            // button only when something is selected, so this branch expects at least one
            // selection change to have happened.
            case R.id.btn_next://下一步
                String orderNoStr = "";
                for (String item : orderIds) {
                    if (TextUtils.isEmpty(orderNoStr)) {
                        orderNoStr = item;
                    } else {
                        orderNoStr = orderNoStr + "," + item;
                    }
                }
                String amount = MoneyUtils.formatMoney(totalAmount.doubleValue());

                // The formatted total is parsed back to a number and checked against the higher
                // limit first: 15000 opens the over-limit dialog, 5000 opens the delay tip, and
                // 800 goes straight to the invoice form.
                if (Double.parseDouble(amount) > 10000) {
                    showOverLimitDialog();
                } else if (Double.parseDouble(amount) > 1000) {
                    showInvoiceTipDialog();
                } else {
                    goToFillInInvoice();
                }
                break;
            default:
                break;
        }
    }

    private void goToFillInInvoice() {
        Intent intent = new Intent(getActivity(), FillInInvoiceActivity.class);
        // The form gets the cent total divided by 100, so 12345 is sent as 123.45.
        intent.putExtra("data", totalAmount.doubleValue() / 100);

        ArrayList<ReservationOrder> selectedOrders = adapter.getSelectedOrders();
        for (ReservationOrder reservationOrder : selectedOrders) {
            // If any selected order is marked "reset", the form also gets the reset marker and
            // invoiceId; several marked orders just write the same extras again.
            if (!TextUtils.isEmpty(reservationOrder.getReset()) && reservationOrder.getReset().equals("reset")) {
                intent.putExtra("isReSet", reservationOrder.getReset());
                intent.putExtra("invoiceId", invoiceId);
            }
        }

        intent.putExtra("orderIds", orderIds);
        intent.putExtra("orderType", orderType);
        intent.putExtra("licensePlateNumber", getLicensePlateNumbers());
        startActivityForResult(intent, 102);
    }

    @Override
    public void onDataLoaded(Object data) {
        // Uses the same division by 100 as the footer: a result above 1000 shows the delay tip
        // first, and anything else opens the form directly.
        if (totalAmount.doubleValue() / 100 > 1000) {
            showInvoiceTipDialog();
        } else {
            goToFillInInvoice();
        }
    }

    @Override
    public void showError(String message) {
        // On failure the list is emptied, unless a load-more failed, and both the refresh and
        // load-more indicators are stopped, so neither keeps spinning.
        if (!isLoadingMore) {
            adapter.setOrders(null);
        }
        isLoadingMore = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onRecordsLoaded(List<ReservationOrder> list) {

    }


    private int pageIndex = 0;

    private void loadFirstPage() {
        presenter.loadFinishedOrders(pageIndex, 10, true);
    }

    @Override
    public void showOrders(List<ReservationOrder> list) {
        // A null list and an empty list both switch to the empty view and clear the adapter; in
        // either case the refresh indicator is stopped.
        if (list == null || list.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            adapter.setOrders(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setOrders(list);
        }
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendOrders(List<ReservationOrder> list) {
        // The flag is cleared first, so a later showError is treated as a full-load failure. An
        // empty page marks the list as having no more instead of only stopping the footer.
        isLoadingMore = false;
        if (list != null && list.size() > 0) {
            adapter.appendOrders(list);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

}
