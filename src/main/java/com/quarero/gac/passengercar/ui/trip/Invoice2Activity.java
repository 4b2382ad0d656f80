/*
 * Lists trips that can be invoiced, lets the user pick some, and passes the picked orders to
 * FillInInvoiceActivity. onCreate binds the views and sets up the list and tab state from the
 * Intent extras "orderType", "invoiceNo" and "invoiceId". It then attaches listeners and asks the
 * presenter for the first page. The presenter answers through the ViewApi callbacks: showOrders,
 * onRecordsLoaded, appendOrders, showError and onDataLoaded. The adapter owns the selection, and
 * its callback copies the count, total, order IDs and companies into fields that the next button
 * and onDataLoaded read later. tripType is shared state: it is sent with every load and submit,
 * and switching tabs resets the selection before reloading.
 */
package com.quarero.gac.passengercar.ui.trip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.InvoiceRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.trip.history.InvoiceHistoryActivity;
import com.quarero.gac.passengercar.ui.trip.writeinfo.FillInInvoiceActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.CommonDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 可开发票行程页面
 */
public class Invoice2Activity extends TLDBaseActivity<TripContract.PresenterApi> implements TripContract.ViewApi {

    private final String pageTitle = "可开发票行程";
    /**
     * The two values tripType takes; TYPE_DZ goes with "orderType" "1" and invoice type "1", and
     * TYPE_FS goes with "0".
     */
    public static final String TYPE_DZ = "DZ";
    public static final String TYPE_FS = "FS";
    /**
     * Starts as TYPE_FS, so the first load uses that tab unless the "orderType" extra is "1".
     */
    private String tripType = TYPE_FS;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;// 用车记录列表
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;// 空数据视图
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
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
    private InvoiceRecyclerAdapter invoiceAdapter;
    /**
     * Copy of the adapter's selected order numbers, refreshed on each selection change; the next
     * button joins it and onDataLoaded sends it as "orderIds".
     */
    private ArrayList<String> selectedOrderIds;

    /**
     * Both icons get the bounds of the layout's own left drawable, because setCompoundDrawables
     * draws a drawable at its own bounds.
     */
    private Drawable unselectedIcon;
    private Drawable selectedIcon;
    /**
     * Sent with every load; set from the Intent and cleared to null once the form returns
     * RESULT_OK.
     */
    private String invoiceNo;
    /**
     * Null until the first selection callback runs, and then holds the adapter's summed amount.
     */
    private BigDecimal totalMoney;
    /**
     * Created on first use and then reused, so its title, message and button keep the values from
     * that first call.
     */
    private CommonDialog tipDialog;
    /**
     * Forwarded to the form only when a selected order is marked "reset".
     */
    private String invoiceId;
    @BindView(R.id.tv_trip_private)
    TextView tvTripPrivate;
    @BindView(R.id.tv_trip_dz)
    TextView tvTripDz;
    @BindView(R.id.v_trip_private)
    View vTripPrivate;
    @BindView(R.id.v_trip_dz)
    View vTripDz;
    @BindView(R.id.ll_trip_dz)
    LinearLayout ll_trip_dz;
    @BindView(R.id.ll_trip_private)
    LinearLayout ll_trip_private;
    /**
     * Only its size is used: more than one entry triggers the multi-invoice confirmation.
     */
    private Map<String, Object> selectedCompanies;

    /**
     * 重置选中状态
     */
    private void resetSelection() {
        // onSelectAllClick chooses its action by comparing this label, so the label, the icon and
        // the adapter's selection must be reset together.
        cbAllInvoice.setText("全选");
        invoiceAdapter.clearAll(); // 在数据更新前清空选中状态
        cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);
    }

    /**
     * Must run after initViews, because invoiceAdapter is created there.
     */
    private void bindListeners() {
        // 设置列表项选中状态监听器
        invoiceAdapter.setSelectionListener(new InvoiceRecyclerAdapter.AdapterCallback() {
            @Override
            public void onSelectionChanged() { // 更新UI状态
                // Recomputes the whole bottom bar on each selection change: the toggle label, the
                // next button, the count, the total and the cached selections.
                int selectedCount = invoiceAdapter.getSelectedCount();
                if (selectedCount > 0) {
                    // The label reads "取消全选" only when every row is selected; with a partial
                    // selection it reads "全选", so the next tap selects all.
                    if (invoiceAdapter.isSelectedAll()) {
                        cbAllInvoice.setText("取消全选");
                        cbAllInvoice.setCompoundDrawables(selectedIcon, null, null, null);
                    } else {
                        cbAllInvoice.setText("全选");
                        cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);
                    }
                    btnNext.setEnabled(true); // 有选中订单时启用下一步按钮
                } else {
                    cbAllInvoice.setText("全选");
                    cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);
                    btnNext.setEnabled(false);
                } // 更新已选订单数量和金额
                // The count is formatted with Locale.CHINA, so it always uses ASCII digits.
                tvSelectCount.setText(String.format(Locale.CHINA, "%d", selectedCount)); // 获取并格式化已选中订单的总花销
                // These snapshots must be taken here because the next button and onDataLoaded read
                // the fields, not the adapter.
                totalMoney = invoiceAdapter.getSelectsMoney();
                selectedOrderIds = invoiceAdapter.getSelectsNo();
                selectedCompanies = invoiceAdapter.getSelects();
                tvMoney.setText(MoneyUtils.formatTwoDecimals(totalMoney.doubleValue()));
                // For example, 600.00 + 500.00 = 1100 > 1000, so next is disabled and the tip
                // appears; the selection stays until the user changes it, and exactly 1000.00
                // still passes.
                if (totalMoney.doubleValue() > 1000) {
                    btnNext.setEnabled(false);
                    showTipDialog(Invoice2Activity.this, "提示", "订单金额超出1000元，请重新选择并分次开票", "确定");
                }
            }

            @Override
            public void onRedCountClick(int count) {
                // Remaining reissues are 3 minus the adapter's count; for example, a count of 1
                // shows 2.
                String messaage = String.format(Locale.CHINA, "该订单剩余%d次重开票次数",
                        3 - count);
                CommonDialog dialog = new CommonDialog(Invoice2Activity.this);
                dialog.setContentGravity(Gravity.CENTER);
                dialog.setContentTextColor(Color.parseColor("#464646"));
                dialog.setTitleText("提示");
                dialog.setContentText(messaage);
                dialog.setButtonTexts("确定");
                dialog.setButtonCount(1);
                dialog.setButtonTextColors(Color.parseColor("#FF2196F3"));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnButtonClickListeners(() -> hideDialog(dialog));
                dialog.show();
            }
        }); // 加载监听器
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for the same 0 and 10 range as loadOrders, but with false
                // as the last flag.
                mPresenter.loadOrdersByRange( 0, 10, tripType, invoiceNo, false);
            }

            @Override
            public void onLoadMore() {
                // Load-more passes only type and invoice number; the presenter keeps the paging
                // position.
                mPresenter.loadMoreByRange(tripType, invoiceNo);
            }
        }); // 空状态点击事件
        mEnptyView.setOnClickListener(this::onEmptyViewClick); // 右上角文字点击事件
        tvRightTitle.setOnClickListener(this::openInvoiceHistory); // 全选点击事件
        cbAllInvoice.setOnClickListener(this::onSelectAllClick);
    }

    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private void openInvoiceHistory(View v) {
        startActivity(InvoiceHistoryActivity.class);
    }

    private static void hideDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private void initViews() {

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("可开发票行程");
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("开票历史");
        tvRightTitle.setTextSize(14);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3")); // 设置RecyclerView样式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        invoiceAdapter = new InvoiceRecyclerAdapter();
        invoiceAdapter.setSelectable(true); // 启用选择功能
        mRecyclerView.setAdapter(invoiceAdapter);
        mRecyclerView.setLoadingMoreEnabled(true); // 初始化全选图标
        // Requires the layout to give cbAllInvoice a left compound drawable; only its bounds are
        // reused.
        Drawable rawUnselected = cbAllInvoice.getCompoundDrawables()[0];
        unselectedIcon = getResources().getDrawable(R.mipmap.unselected);
        Rect bounds = rawUnselected.getBounds();
        unselectedIcon.setBounds(bounds);
        selectedIcon = getResources().getDrawable(R.mipmap.selected_green);
        selectedIcon.setBounds(bounds);
        // 处理Intent数据
        invoiceId = getIntent().getStringExtra("invoiceId");
        invoiceNo = getIntent().getStringExtra("invoiceNo");

        // "1" locks the screen to the DZ tab and "0" to the FS tab by making the other tab
        // INVISIBLE, which keeps its space but blocks the tap. Any non-empty value hides the
        // history link. A missing or empty value leaves both tabs and the default FS type.
        String invoiceType = getIntent().getStringExtra("orderType");
        if (!TextUtils.isEmpty(invoiceType)) {
            tvRightTitle.setVisibility(View.GONE);
            resetSelection();
            switch (invoiceType) {
                case "1":
                    tripType = TYPE_DZ;
                    ll_trip_private.setVisibility(View.INVISIBLE);
                    tvTripPrivate.setTextColor(Color.parseColor("#797979"));
                    tvTripDz.setTextColor(Color.parseColor("#2d9efc"));
                    vTripPrivate.setBackgroundColor(Color.parseColor("#ffffff"));
                    vTripDz.setBackgroundColor(Color.parseColor("#2d9efc"));
                    break;
                case "0":
                    tripType = TYPE_FS;
                    ll_trip_dz.setVisibility(View.INVISIBLE);
                    tvTripPrivate.setTextColor(Color.parseColor("#2d9efc"));
                    tvTripDz.setTextColor(Color.parseColor("#797979"));
                    vTripPrivate.setBackgroundColor(Color.parseColor("#2d9efc"));
                    vTripDz.setBackgroundColor(Color.parseColor("#ffffff"));
                    break;
            }
        }
    }

    private void loadOrders() {
        // Used on create, on a tab switch, on a new Intent and after the form returns; it always
        // restarts from the first page with true as the flag.
        mPresenter.loadOrdersByRange(0, 10, tripType, invoiceNo, true);
    }

    /**
     * refresh() makes XRecyclerView call the onRefresh listener, which reloads the first page; the
     * data view is shown first so the pull header is visible.
     */
    private void onEmptyViewClick(View v) {
        invoiceAdapter.clearAll(); // 在数据更新前清空选中状态
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    private void onSelectAllClick(View v) {
        // The action is chosen from the current label text, so any label change elsewhere must use
        // exactly "全选" or "取消全选".
        if (cbAllInvoice.getText().toString().equals("全选")) {
            cbAllInvoice.setText("取消全选");
            invoiceAdapter.selectAll();
            cbAllInvoice.setCompoundDrawables(selectedIcon, null, null, null);
        } else {
            cbAllInvoice.setText("全选");
            invoiceAdapter.clearAll();
            cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);
        }
    }

    /**
     * Closes the confirmation before submitting, so the dialog cannot be tapped twice while the
     * request runs.
     */
    private void submitInvoice(CommonDialog dialog, String orderIds, String type) {
        dialog.dismiss();
        mPresenter.submitInvoice(orderIds, type);
    }

    private void dismissTipDialog() {
        tipDialog.dismiss();
    }

    private void showTipDialog(Context context, String title, String message, String rightTxt) {
        // The dialog is built only once; later calls only show it again.
        if (ObjectUtils.isEmpty(tipDialog)) {
            tipDialog = new CommonDialog(context);
            tipDialog.setTitleText(title);
            tipDialog.setContentText(message);
            tipDialog.setContentTextColor(Color.parseColor("#FF000000"));
            tipDialog.setButtonTexts(rightTxt);
            tipDialog.setButtonCount(1);
            tipDialog.setButtonTextColors(Color.parseColor("#2d9efc"));
            tipDialog.setOnButtonClickListeners(() -> dismissTipDialog());
        }
        // The isShowing check keeps repeated over-limit selection changes from stacking several
        // copies of the dialog.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    @Override
    protected String getTitleText() {
        return pageTitle;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReservationOrderPresenter(this, mContext);
    }

    /**
     * 跳转填写发票信息页面
     */
    @Override
    public void onDataLoaded(Object data) {
        // The data argument is ignored; everything comes from the fields captured by the selection
        // callback, and "data" carries the total as a double.
        Intent intent = new Intent(this, FillInInvoiceActivity.class);
        intent.putExtra("data", totalMoney.doubleValue());
        StringBuilder stringBuffer = new StringBuilder();
        for (ReservationOrder order : invoiceAdapter.getSelectsNoMsg()) {
            // Any selected order marked "reset" adds isReSet and invoiceId; several such orders
            // just write the same extras again.
            if (!TextUtils.isEmpty(order.getReset()) && order.getReset().equals("reset")) {
                intent.putExtra("isReSet", order.getReset());
                intent.putExtra("invoiceId", invoiceId);
            }
            String plateLicenseNo = order.getPlateLicenseNo();
            if (!TextUtils.isEmpty(plateLicenseNo)) {
                // Plates are joined with a trailing comma that is cut off below, so "A1,B2,"
                // becomes "A1,B2"; empty plates are skipped, and if none remain the extra is left
                // out.
                stringBuffer.append(plateLicenseNo).append(",");
            }
        }
        intent.putExtra("orderIds", selectedOrderIds);
        intent.putExtra("orderType", tripType);
        String strPlates = stringBuffer.toString();
        if (!TextUtils.isEmpty(strPlates)) {
            intent.putExtra("licensePlateNumber", strPlates.substring(0, strPlates.length() - 1));
        }
        // 102 is the request code that onActivityResult checks to reload after invoicing.
        startActivityForResult(intent, 102);
    }

    @Override
    public void onRecordsLoaded(List<ReservationOrder> orders) {
        // On an empty result, the adapter keeps its old rows; they are only hidden behind the
        // empty view, unlike showOrders, which clears them.
        if (orders == null || orders.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            llButtom.setVisibility(View.GONE);
            invoiceAdapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
        } else {
            llDataView.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            invoiceAdapter.setOrders(orders);
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void showOrders(List<ReservationOrder> orders) {
        if (orders == null || orders.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            llButtom.setVisibility(View.GONE);
            // Clears the adapter so stale rows and selections cannot reappear when the data view
            // is shown again.
            invoiceAdapter.setOrders(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            invoiceAdapter.setOrders(orders);
        }
        // Called on both branches so the pull-to-refresh header always stops.
        mRecyclerView.refreshComplete();

    }

    @Override
    public void showError(String msg) {
        // Stops both the refresh and load-more indicators; the message itself is not shown.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void appendOrders(List<ReservationOrder> orders) {
        // A null or empty page marks the list as having no more data instead of completing the
        // load.
        if (orders != null && orders.size() > 0) {
            invoiceAdapter.appendOrders(orders);
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 开票完成返回后刷新列表数据
        if (resultCode == RESULT_OK && requestCode == 102) {
            // Both values are dropped so that the reload and any later submission no longer carry
            // the launching Intent's extras.
            invoiceNo = null;
            invoiceId = null;
            invoiceAdapter.clearAll(); // 在数据更新前清空选中状态
            loadOrders();
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_next, R.id.ll_trip_dz, R.id.ll_trip_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_next: // 构建订单ID字符串，多个ID用逗号分隔
                // The IDs are joined with commas; for example, ["a","b","c"] becomes "a,b,c". An
                // empty leading ID is dropped, because the test checks the text built so far.
                String orderIds = "";
                for (String str : selectedOrderIds) {
                    if (TextUtils.isEmpty(orderIds)) {
                        orderIds = str;
                    } else {
                        orderIds = orderIds + "," + str;
                    }
                }
                // Maps the tab to the invoice type the presenter expects: TYPE_DZ to "1" and
                // anything else to "0".
                String invoiceType = TYPE_DZ.equals(tripType) ? "1" : "0";
                // 选择了多家运营商时，创建并显示开票确认提示框
                if (selectedCompanies != null && selectedCompanies.size() > 1) {
                    String message = String.format(Locale.CHINA, "您已选择%d家运营商，将为您开具%d张发票，是否同意?",
                            selectedCompanies.size(), selectedCompanies.size());
                    CommonDialog dialog = new CommonDialog(this);
                    dialog.setContentGravity(Gravity.START);
                    dialog.setContentTextColor(Color.parseColor("#FF000000"));
                    dialog.setTitleText("提示");
                    dialog.setContentText(message);
                    dialog.setButtonTexts("取消", "下一步");
                    dialog.setButtonCount(2);
                    dialog.setButtonTextColors(Color.parseColor("#FF888888"),
                            Color.parseColor("#2d9efc"));
                    dialog.setCanceledOnTouchOutside(false);
                    // Copied to a final local because the lambda cannot capture orderIds, which is
                    // reassigned in the loop.
                    String finalOrderIds = orderIds;
                    dialog.setOnButtonClickListeners(() -> dismissDialog(dialog), () -> {
                        submitInvoice(dialog, finalOrderIds, invoiceType);
                    });
                    dialog.show();
                } else {
                    mPresenter.submitInvoice(orderIds, invoiceType);
                }
                break;
            case R.id.ll_trip_private:
                // tripType is set before resetSelection and loadOrders so the reload asks for the
                // newly chosen tab.
                tripType = TYPE_FS;
                resetSelection();
                loadOrders();
                tvTripPrivate.setTextColor(Color.parseColor("#2d9efc"));
                tvTripDz.setTextColor(Color.parseColor("#797979"));
                vTripPrivate.setBackgroundColor(Color.parseColor("#2d9efc"));
                vTripDz.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case R.id.ll_trip_dz:
                tripType = TYPE_DZ;
                resetSelection();
                loadOrders();
                tvTripPrivate.setTextColor(Color.parseColor("#797979"));
                tvTripDz.setTextColor(Color.parseColor("#2d9efc"));
                vTripPrivate.setBackgroundColor(Color.parseColor("#ffffff"));
                vTripDz.setBackgroundColor(Color.parseColor("#2d9efc"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind before initViews touches the views, and initViews must run before
        // bindListeners, which uses the adapter it creates; loading comes last.
        setContentView(R.layout.activity_invoice2);
        ButterKnife.bind(this);
        initViews(); // 初始化视图和RecyclerView配置
        bindListeners(); // 绑定所有事件监听器
        loadOrders();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the reused tip dialog so it is not left attached to a destroyed window.
        if (!ObjectUtils.isEmpty(tipDialog) && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the current tripType and invoiceNo; the new Intent's extras are not read
        // here.
        loadOrders();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the selection and the toggle whenever the screen comes back from being stopped,
        // for example after returning from the history screen.
        resetSelection();
    }
}
