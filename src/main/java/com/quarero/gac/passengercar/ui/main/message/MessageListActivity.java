/*
 * Shows the paged message list with pull-to-refresh and load-more, and offers a mark-all-read
 * action. A tapped message becomes a mark-read request plus a jump to a screen chosen by its type.
 * onCreate binds the views, builds the list and adapter, requests page 0 with size 10, then
 * registers itself as the item click listener. List gestures call into the presenter, whose
 * callbacks come back through the view methods here to switch between the data and empty layouts
 * and to stop the refresh and load-more indicators.
 */
package com.quarero.gac.passengercar.ui.main.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.prefs.AppConstants;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.adapter.VirtualRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.MessageEntity;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;
import com.quarero.gac.passengercar.ui.main.BuyCarIntentActivity;
import com.quarero.gac.passengercar.ui.publicusecar.approvallist.ApprovalCarListActivity;
import com.quarero.gac.passengercar.ui.publicusecar.historyapply.HistoryApplyListActivity;
import com.quarero.gac.passengercar.ui.tripnew.TripNewActivity;
import com.quarero.gac.passengercar.ui.uploadparkingbill.UploadParkingBillActivity;
import com.quarero.gac.passengercar.ui.userinfo.UserDetailInfoActivity;
import com.quarero.gac.passengercar.ui.wallet.MyWalletActivity;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.ui.wallet.depositdetails.DepositDetailsActivity;
import com.quarero.gac.passengercar.ui.wallet.newcoupon.NewCouponActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class MessageListActivity extends TLDBaseActivity<MessageContract.MessagePresenterApi> implements MessageContract.MessageViewApi, VirtualRecyclerAdapter.ItemClickListener {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    private VirtualRecyclerAdapter adapter;
    /**
     * Row index of the last tapped message, kept so onMarkReadSuccess can flag that entry once the
     * request returns; -1 means no tap yet and makes that callback do nothing.
     */
    private int clickedPosition = -1;
    private List<MessageEntity> messages;
    /**
     * Target sent by mark-all-read. Only showMoreMessages sets it, from the first entity of each
     * appended page, so it stays null until a later page has loaded.
     */
    private String currentTarget;

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_system_message_title);
        tvSkip.setText("全部已读");
        tvSkip.setTextColor(getResources().getColor(R.color.color_333333));
        tvSkip.setVisibility(View.VISIBLE);
        adapter = new VirtualRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17); // 设置加载动画
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Without a logged-in user no request is made, but refreshComplete still runs so
                // the pull indicator stops.
                if (AppControl.getUserInfo() != null) {
                    // Starting again at page 0 also resets the presenter's page counter.
                    mPresenter.loadMessages(0, 10, "MOBJE_APP");
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // The presenter advances its own page counter, so no index is passed here.
                mPresenter.loadNextPage();
            }
        });
        mEnptyView.setOnClickListener(view -> onEmptyClick(view));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Clicking the empty layout shows the data layout again and asks the list to refresh, which
     * retries the first-page load.
     */
    private void onEmptyClick(View view) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        mRecyclerView.refresh();
    }

    /**
     * Replaces the adapter content with a first page; currentTarget is left unchanged here.
     */
    @Override
    public void showRefreshedMessages(List<MessageEntity> messages) {
        mEnptyView.setVisibility(View.GONE);
        llDataView.setVisibility(View.VISIBLE);
        adapter.setMessages(messages);
    }

    @Override
    public void onMarkReadSuccess(List<MessageEntity> messages) {
        // Only the remembered row is flagged; the entities returned by the request are not used.
        if (this.clickedPosition != -1) {
            adapter.getMessageAt(this.clickedPosition).setReaded(true);
            // the list has a header row, so adapter positions are shifted by one
            adapter.notifyItemChanged(this.clickedPosition + 1);
        }
    }

    @Override
    public void showEmptyState() {
        mEnptyView.setVisibility(View.VISIBLE);
        llDataView.setVisibility(View.GONE);
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showMoreMessages(List<MessageEntity> messages) {
        // A null or empty page is treated as the end of the list and turns on the no-more footer
        // instead of appending.
        if (null != messages && messages.size() > 0) {
            currentTarget = messages.get(0).getTarget();
            adapter.appendMessages(messages);
            mRecyclerView.loadMoreComplete();
        } else {
            this.showNoMore();
        }
    }

    @Override
    public void showBuyCarPage(Boolean faceStatus) {
        // The Boolean is unboxed here, so the presenter maps a null result to false before calling
        // this; only true opens the page.
        if (faceStatus) {
            startActivity(new Intent(this, BuyCarIntentActivity.class)
                    .putExtra("title", "购车意向")
                    .putExtra("url", "https://buycar.example/#/"));
        }
    }

    @Override
    public void onItemClick(int position, MessageEntity message) {
        // The mark-read request is sent for every tapped message before any navigation, whatever
        // its type.
        this.clickedPosition = position;
        List<String> ids = new ArrayList<>();
        ids.add(message.getId());
        mPresenter.markRead(ids);
        Intent intent = null;
        // 跳到H5页面
        String type = message.getType();
        // Each type string picks one destination. Branches that leave intent null end at the early
        // return below: a blank order number, no logged-in user, an unknown type, or the types
        // handled without an activity.
        if ("311".equals(type)) {
            intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title", "摩豆");
            intent.putExtra("url", AppConstants.getBeanUrl());
        } else if ("310".equals(type)) {
            // 押金充值
            intent = new Intent(this, NewDepositActivity.class);
        } else if ("312".equals(type)) {
            // 上传停车缴费金额
            String orderNo = message.getObjectId();
            if (!StringUtils.isBlank(orderNo)) {
                intent = new Intent(this, UploadParkingBillActivity.class);
                intent.putExtra("FROM", "msg");
                intent.putExtra("MSG_ORDER_NO", orderNo);
            }
        } else if ("1".equals(type)) {
            // This branch starts its activity through ActivityUtils instead of setting intent, so
            // the method still ends at the early return.
            ActivityUtils.startActivitySafely(mContext, null);
        } else if ("304".equals(type)) {
            intent = new Intent(this, UserDetailInfoActivity.class);
        } else if ("316".equals(type)) {
            intent = new Intent(this, DepositDetailsActivity.class);
        } else if ("10".equals(type)) {
            intent = new Intent(this, MyWalletActivity.class);
        } else if ("319".equals(type)) {
            // With extra order data, the order detail page opens with its URL, order number and
            // id; without it, the trip list opens.
            if (message.getExtraParam() != null) {
                intent = new Intent(this, OrderDetailsWebViewActivity.class);
                intent.putExtra("url", AppConstants.getPaymentOrderH5Url());
                intent.putExtra("orderNo", message.getExtraParam().getOrderNo());
                intent.putExtra("orderId", message.getExtraParam().getOrderId());
            } else {
                intent = new Intent(this, TripNewActivity.class);
            }
        } else if ("381".equals(type)) {
            intent = new Intent(this, HistoryApplyListActivity.class);
        } else if ("386".equals(type)) {
            // 跳转共享用车待审核列表
            intent = new Intent(this, ApprovalCarListActivity.class);
        } else if ("365".equals(type)) {
            // 优惠券
            if (AppControl.getLoginUser() != null) {
                intent = new Intent(this, NewCouponActivity.class);
            }
        } else if ("389".equals(type)) {
            // No activity starts here; the buy-car page opens later from showBuyCarPage, and only
            // if the presenter's check returns true.
            mPresenter.checkBuyCar();
        } else if ("400".equals(type)) {
        } else if ("401".equals(type)) {
        } else if ("402".equals(type)) {
        }

        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onEmptyResult() {

    }

    @OnClick({R.id.iv_left_icon, R.id.tv_skip})
    public void onClick(View view) {
        // Both clicks share one handler. The back icon finishes the screen. The skip text marks
        // everything for currentTarget as read, after which the presenter reloads the first page
        // through onRetry.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_skip:
                mPresenter.markAllRead(currentTarget);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Views must be bound before initViews touches them, and initViews creates the adapter
        // that bindAdapterListener configures afterwards.
        ButterKnife.bind(this);
        initViews();
        loadFirstPage();
        bindAdapterListener();
    }

    @Override
    public void finishRefreshing() {
        // Stops both indicators because the same callback ends first-page loads and also errors on
        // any page.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    private void loadFirstPage() {
        mPresenter.loadMessages(0, 10, "MOBJE_APP");
    }

    private void bindAdapterListener() {
        adapter.setItemClickListener(this);
    }

    @Override
    public void onRetry(Object result) {
        // Called after mark-all-read succeeds; it reloads page 0 so the list reflects the state
        // after the request.
        loadFirstPage();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this view and the context, and builds its own model.
        mPresenter = new MessagePresenter(this, mContext);
    }

    @Override
    public void showError(String errorMessage) {
        showMessage(errorMessage);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_system_message_title);
    }

    @Override
    public void showNoMore() {
        // Switches the footer to its end text; when this comes from the presenter, the page
        // counter has already been moved back.
        mRecyclerView.setNoMore(true);
    }
}
