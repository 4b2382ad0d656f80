/*
 * Shows a selectable, paged list of orders of type DZ_TYPE and lets the user pick some of them for
 * an invoice, then opens FillInInvoiceActivity with their total, order ids and plate numbers. The
 * presenter loads pages and answers through showOrders, appendOrders or showError. XRecyclerView's
 * pull-to-refresh and load-more listeners send further requests, and isLoadingMore tells showError
 * which kind of request failed. The adapter's selection callback keeps the select-all label, the
 * count, the total and the cached order ids in step, and the next-button path reads those cached
 * values. onCreateView must bind the views before initView builds the adapter, and initListeners
 * needs that adapter.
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

public class FragmentTripNowInvoice_Dz extends BaseFragment<TripContract.PresenterApi>
        implements TripContract.ViewApi {

    public static final String FS_TYPE = "FS";
    public static final String DZ_TYPE = "DZ";
    public static final int TYPE_SIX = 6;
    private final String tripTitle = "可开发票行程";
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    Unbinder unbinder;
    private InvoiceRecyclerAdapter invoiceAdapter;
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
    /**
     * Order ids of the current selection, reassigned by the selection callback; both invoice
     * launch paths send it as the orderIds extra.
     */
    private ArrayList<String> selectedOrderIds;
    private Map<String, Object> selectedParams;
    private Drawable unselectedIcon;
    private Drawable selectedIcon;
    private CommonDialog tipDialog;
    /**
     * Selected total, assigned only in the selection callback; onViewClicked and onDataLoaded read
     * it, so they assume at least one selection change has already happened.
     */
    private BigDecimal totalAmount;
    /**
     * Passed unchanged as the status argument of every presenter load request.
     */
    private String statusFilter;
    /**
     * True from onLoadMore until appendOrders or showError answers, so showError can tell a failed
     * next page from a failed first load.
     */
    private boolean isLoadingMore = false;


    // reset 是否是重开票,invoiceId是发票的id
    private String invoiceId;
    // 指定类型为日租
    private String orderType = DZ_TYPE;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_now_invoice_dz;
    }

    @Override
    public void initData() {
        // The presenter gets this fragment as its view, so its results come back through the
        // TripContract.ViewApi callbacks below.
        presenter = new ReservationOrderPresenter(this, getActivity());
    }

    @Override
    public void onDataLoaded(Object data) {
        // Builds the same launch as startInvoiceActivity, except that the plates come from this
        // loop and empty plate numbers are skipped.
        Intent invoiceIntent = new Intent(getActivity(), FillInInvoiceActivity.class);
        invoiceIntent.putExtra("data", totalAmount.doubleValue());
        ArrayList<ReservationOrder> selectedOrders = invoiceAdapter.getSelectsNoMsg();
        StringBuilder stringBuffer = new StringBuilder();
        for (ReservationOrder order : selectedOrders) {
            // If any selected order carries the reset marker, the reissue flag and invoiceId are
            // added; a later match just overwrites the same extras.
            if (!TextUtils.isEmpty(order.getReset()) && order.getReset().equals("reset")) {
                invoiceIntent.putExtra("isReSet", order.getReset());
                invoiceIntent.putExtra("invoiceId", invoiceId);
            }
            String plateLicenseNo = order.getPlateLicenseNo();
            if (!TextUtils.isEmpty(plateLicenseNo)) {
                stringBuffer.append(plateLicenseNo).append(",");
            }
        }
        invoiceIntent.putExtra("orderIds", selectedOrderIds);
        invoiceIntent.putExtra("orderType", orderType);
        // Each plate was followed by a comma, so the last character is cut: plates A1 and B2 give
        // A1,B2, which is sent as A1,B2; with no plates the extra is left out.
        String strPlates = stringBuffer.toString();
        if (!TextUtils.isEmpty(strPlates)) {
            invoiceIntent.putExtra("licensePlateNumber", strPlates.substring(0, strPlates.length() - 1));
        }
        // Uses request code 102, the same code startInvoiceActivity uses.
        startActivityForResult(invoiceIntent, 102);
    }

    @Override
    public void showOrders(List<ReservationOrder> orders) {
        // A null list and a list that is empty after filling both end on the empty view, with the
        // adapter cleared.
        List<ReservationOrder> result = new ArrayList<>();
        if (orders != null) {
            result = fillOrderFields(orders);
        }
        if (result == null || result.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            invoiceAdapter.setOrders(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            invoiceAdapter.setOrders(result);
        }
        // Stops the pull-to-refresh spinner whichever branch ran.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showError(String error) {
        // A failed load-more keeps the orders already loaded.
        if (!isLoadingMore) {
            invoiceAdapter.setOrders(null);
        }
        // The flag is reset in every case, and both spinners are stopped because either kind of
        // request may be the one that failed.
        isLoadingMore = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void appendOrders(List<ReservationOrder> orders) {
        // Any reply ends the load-more state.
        isLoadingMore = false;
        if (orders != null && orders.size() > 0) {
            List<ReservationOrder> result;
            result = fillOrderFields(orders);
            invoiceAdapter.appendOrders(result);
            mRecyclerView.loadMoreComplete();
        } else {
            // An empty or null page means there are no more pages, so the footer switches to its
            // no-more state.
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onRecordsLoaded(List<ReservationOrder> orders) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound first because initView and initListeners use them; initView creates the
        // adapter that initListeners and the presenter callbacks rely on, so this order matters.
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, ret);
        initView();
        initListeners();
        loadOrders();
        return ret;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound view fields back to null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Totals above 10000 first show the delay notice: exactly 10000.00 goes straight
                // to the invoice screen, while 10000.01 shows the dialog.
                if (totalAmount.doubleValue() > 10000) {
                    showInvoiceLimitDialog();
                } else {
                    startInvoiceActivity();
                }
                break;
        }
    }

    private void startInvoiceActivity() {
        String strOrderIds = "";
        for (String orderId : selectedOrderIds) {
            if (TextUtils.isEmpty(strOrderIds))
                strOrderIds = orderId;
            else
                strOrderIds = strOrderIds + "," + orderId;
        }

        orderType.equals(DZ_TYPE);
        Intent intent = new Intent(getActivity(), FillInInvoiceActivity.class);
        intent.putExtra("data", totalAmount.doubleValue());
        ArrayList<ReservationOrder> selectedOrders = invoiceAdapter.getSelectsNoMsg();
        // Same reset check as onDataLoaded: any selected order marked reset adds the reissue flag
        // and invoiceId.
        for (ReservationOrder order : selectedOrders) {
            if (!TextUtils.isEmpty(order.getReset()) && order.getReset().equals("reset")) {
                intent.putExtra("isReSet", order.getReset());
                intent.putExtra("invoiceId", invoiceId);
            }
        }
        intent.putExtra("orderIds", selectedOrderIds);
        intent.putExtra("orderType", orderType);
        // Plates come from getPlateNumbers, which, unlike onDataLoaded, takes the plate of every
        // selected order without skipping empty ones.
        intent.putExtra("licensePlateNumber", getPlateNumbers());
        startActivityForResult(intent, 102);
    }

    private void loadOrders() {
        // First load. It passes true as the last argument, while pull-to-refresh passes false with
        // the same 0, 10 range.
        presenter.loadOrdersByRange(0, 10, orderType, statusFilter, true);
    }

    private void initListeners() {
        invoiceAdapter.setSelectionListener(new InvoiceRecyclerAdapter.AdapterCallback() {
            @Override
            public void onSelectionChanged() {
                // Runs on every selection change. The label switches to the cancel-select-all text
                // and the selected icon only when every row is selected, and the next button is
                // enabled only when at least one row is selected.
                int selectedCount = invoiceAdapter.getSelectedCount();
                if (selectedCount > 0) {
                    if (invoiceAdapter.isSelectedAll()) {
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
                tvSelectCount.setText(String.format(Locale.CHINA, "%d", selectedCount));
                // These cached values are what the next button, the limit check and both launch
                // paths read.
                totalAmount = invoiceAdapter.getSelectsMoney();
                selectedOrderIds = invoiceAdapter.getSelectsNo();
                selectedParams = invoiceAdapter.getSelects();
                tvMoney.setText(MoneyUtils.formatTwoDecimals(totalAmount.doubleValue()));
            }

            @Override
            public void onRedCountClick(int showIndex) {
                // The remaining reissue count is 3 minus showIndex, so showIndex 1 shows 2
                // remaining.
                String content = String.format(Locale.CHINA, "该订单剩余%d次重开票次数",
                        3 - showIndex);
                CommonDialog dg = new CommonDialog(getActivity());
                dg.setContentGravity(Gravity.CENTER);
                dg.setContentTextColor(Color.parseColor("#464646"));
                dg.setTitleText("提示");
                dg.setContentText(content);
                dg.setButtonText("确定");
                dg.setButtonCount(1);
                dg.setButtonColors(Color.parseColor("#FF2196F3"));
                dg.setCanceledOnTouchOutside(false);
                dg.setOnConfirmListener(() -> dismissCommonDialog(dg));
                dg.show();
            }

            private void dismissCommonDialog(CommonDialog dg) {
                dg.dismiss();
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the start of the range.
                presenter.loadOrdersByRange(0, 10, orderType, statusFilter, false);
            }

            @Override
            public void onLoadMore() {
                // Set before the request so that a failing reply reaches showError with the flag
                // on.
                isLoadingMore = true;
                presenter.loadMoreByRange(orderType, statusFilter);
            }
        });
        mEnptyView.setOnClickListener(this::onEmptyViewClick);
        cbAllInvoice.setOnClickListener(this::onSelectAllClick);

    }

    private void onEmptyViewClick(View view) {
        // Clears the selection, shows the data area again and asks the list to refresh, so the
        // user can retry from the empty state.
        invoiceAdapter.clearAll();
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    private void onSelectAllClick(View view) {
        // The label text is the only select-all state: the select-all text selects every row, and
        // any other text clears them.
        String status = cbAllInvoice.getText().toString();
        if (status.equals("全选")) {
            cbAllInvoice.setText("取消全选");
            invoiceAdapter.selectAll();
            cbAllInvoice.setCompoundDrawables(selectedIcon, null, null, null);
        } else {
            cbAllInvoice.setText("全选");
            invoiceAdapter.clearAll();
            cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);
        }
    }

    private void showTipDialog(Context mContext, String title, String msg, String btName) {
        // The dialog is built once and reused, so the title, message and button text from the
        // first call stay for later calls; it is shown only if it is not already showing.
        if (ObjectUtils.isEmpty(tipDialog)) {
            tipDialog = new CommonDialog(mContext);
            tipDialog.setTitleText(title);
            tipDialog.setContentText(msg);
            tipDialog.setContentTextColor(Color.parseColor("#FF000000"));
            tipDialog.setButtonText(btName);
            tipDialog.setButtonCount(1);
            tipDialog.setButtonColors(Color.parseColor("#2d9efc"));
            tipDialog.setOnConfirmListener(this::dismissTipDialog);
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void showInvoiceLimitDialog() {

        // The dialog cannot be cancelled. The cancel view dials the customer service line and
        // closes, and the confirm view goes on to startInvoiceActivity and closes.
        GravityDialog dialog = DialogManager.getInstance().createDialogWithGravity(getActivity(), R.layout.mobje_android_dialog_invoice_tip, Gravity.CENTER);
        dialog.setCancelable(false);
        TextView tvdesinfo = (TextView) dialog.findViewById(R.id.dialog_desc_text_info);
        TextView viewById = (TextView) dialog.findViewById(R.id.dialog_desc_text_cancel);
        TextView view = (TextView) dialog.findViewById(R.id.dialog_desc_text_determine);
        tvdesinfo.setText("发票金额超过10000元，开票可能会有延迟，预计2-3个工作日，如有疑问请联系客服");
        dialog.show();
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dial(getActivity(), "400 123 4567");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startInvoiceActivity();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        invoiceAdapter = new InvoiceRecyclerAdapter();
        invoiceAdapter.setSelectable(true);
        mRecyclerView.setAdapter(invoiceAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        // The layout must give cbAllInvoice a left drawable. Its bounds are copied to both icons
        // because setCompoundDrawables draws each drawable with the bounds already set on it.
        Drawable compoundDrawables = cbAllInvoice.getCompoundDrawables()[0];
        unselectedIcon = getResources().getDrawable(R.mipmap.unselected);
        Rect bounds = compoundDrawables.getBounds();
        unselectedIcon.setBounds(bounds);
        selectedIcon = getResources().getDrawable(R.mipmap.selected_green);
        selectedIcon.setBounds(bounds);
    }

    private void dismissTipDialog() {
        tipDialog.dismiss();
    }

    private List<ReservationOrder> fillOrderFields(List<ReservationOrder> orders) {
        // Copies the server fields into the display fields in place and returns the same list; the
        // amount is cast to long and converted by MoneyUtils.toYuanDouble.
        for (ReservationOrder bean : orders) {
            bean.setReservationTime(bean.orderTime);
            bean.setPayment(MoneyUtils.toYuanDouble((long) bean.actualAmount));
            bean.setPickUpPlace(bean.pickUpOutlet);
            bean.setReturnPlace(bean.returnOutlet);
        }
        return orders;
    }

    private String getPlateNumbers() {
        StringBuilder stringBuffer = new StringBuilder();
        ArrayList<ReservationOrder> selectedOrders = invoiceAdapter.getSelectsNoMsg();
        // With orders selected, the plates are joined by commas and the trailing comma is removed;
        // with none selected, the result is an empty string.
        if (selectedOrders != null && selectedOrders.size() > 0) {
            for (ReservationOrder order : selectedOrders) {
                stringBuffer.append(order.getPlateLicenseNo()).append(",");
            }
            String strPlates = stringBuffer.toString();
            return strPlates.substring(0, strPlates.length() - 1);
        }
        return stringBuffer.toString();
    }

}
