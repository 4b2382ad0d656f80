/*
 * Shows the system message list in an XRecyclerView and implements the view side of the
 * message-center contract. onCreate binds the views, builds the list, requests page 0 with ten
 * items, and then hooks up item clicks. Pull-to-refresh and load-more call back into the
 * presenter, whose replies arrive on the main thread and switch between the list and the empty
 * view. Tapping a message records its position, asks the presenter to mark it read, and opens a
 * screen chosen by the message's type code; the read reply then flips the stored row to read.
 */
package com.quarero.gac.passengercar.ui.main.message;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.brivotro.lease.activity.RL_AllCouponActivity;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.VirtualRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.MessageEntity;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.publicusecar.approvallist.ApprovalCarListActivity;
import com.quarero.gac.passengercar.ui.publicusecar.historyapply.HistoryApplyListActivity;
import com.quarero.gac.passengercar.ui.trip.TripActivity;
import com.quarero.gac.passengercar.ui.uploadparkingbill.UploadParkingBillActivity;
import com.quarero.gac.passengercar.ui.userinfo.UserDetailInfoActivity;
import com.quarero.gac.passengercar.ui.wallet.WalletActivity;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.ui.wallet.depositdetails.DepositDetailsActivity;
import com.quarero.gac.passengercar.ui.wallet.details.WalletDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.StringHelper;

public class SystemMessageActivity extends TLDBaseActivity<MessageCenterContact.TmMessageCenterPresenter> implements
        MessageCenterContact.TmMessageCenterView, VirtualRecyclerAdapter.ItemClickListener {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    private VirtualRecyclerAdapter virtualRecyclerAdapter;

    private List<MessageEntity> messageEntities;
    /**
     * Adapter index of the last tapped message; it stays -1 until a tap, so a read reply before
     * any tap changes nothing.
     */
    private int pos=-1;

    @Override
    public void initPresenter() {
        mPresenter = new MessageCenterPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_system_message_title);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Binding has to come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        // initView creates the adapter, so it must run before initEvent sets the click listener on
        // it; the reverse order would reach a null adapter.
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        virtualRecyclerAdapter.setItemClickListener(this);
    }

    private void initData() {
        mPresenter.searchFirstMessages(0,10);

    }

    @OnClick(R.id.iv_left_icon)
    public void onClick(View view){
        if(view.getId()==R.id.iv_left_icon){
            finish();
        }
    }

    private void initView() {

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_system_message_title);
        ivRightIcon.setVisibility(View.GONE);

        virtualRecyclerAdapter = new VirtualRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22); //设置下拉刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(17);//设置加载更多样式
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // When getUserInfo returns null, the refresh indicator is closed and nothing is
                // requested.
                if (AppControl.getUserInfo() != null) {//下拉刷新
                    mPresenter.searchFirstMessages(0, 10);
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // The presenter advances its page counter and answers through attachNextMessages
                // or showNoMoreData.
                mPresenter.searchNextMessages();
            }
        });
        // Tapping the empty view swaps the list container back in and starts a new refresh of the
        // list.
        mEnptyView.setOnClickListener(view -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();//重新刷新
        });
        mRecyclerView.setAdapter(virtualRecyclerAdapter);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showNoData() {
        // Used when page 0 comes back null or empty; the list container is hidden in its place.
        mEnptyView.setVisibility(View.VISIBLE);
        llDataView.setVisibility(View.GONE);
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showNoMoreData() {
        mRecyclerView.setNoMore(true);
    }

    @Override
    public void closeLoarOrMore() {
        // Both indicators are closed because this runs after first loads and after failures,
        // whether pull-to-refresh or load-more started them.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void attachFirstMessages(List<MessageEntity> messages) {
        mEnptyView.setVisibility(View.GONE);
        llDataView.setVisibility(View.VISIBLE);
        // Page 0 results go through setMessages, later pages through appendMessages.
        virtualRecyclerAdapter.setMessages(messages);
    }

    @Override
    public void attachNextMessages(List<MessageEntity> messages) {
        if(messages!=null&&messages.size()>0){
            // Later pages are added after the rows already shown. loadMoreComplete ends the footer
            // spinner here because the presenter's next-page path does not call closeLoarOrMore.
            virtualRecyclerAdapter.appendMessages(messages);
            mRecyclerView.loadMoreComplete();
        }else{
            showNoMoreData();
        }
    }

    @Override
    public void refreshMessageItem(List<MessageEntity> messages) {
        // The reply's list is not used; only the row remembered in pos is marked read. The adapter
        // is notified at pos + 1, one above the index passed to getMessageAt.
        if(pos!=-1){//修改已读标识
            virtualRecyclerAdapter.getMessageAt(pos).setReaded(true);
            virtualRecyclerAdapter.notifyItemChanged(pos+1);
        }
    }

    @Override
    public void onItemClick(int pos, MessageEntity messageEntity) {
        // The position is stored before the request so that refreshMessageItem can find the row
        // when the reply arrives; a second tap before that reply replaces it.
        this.pos=pos;
        List<String> ids=new ArrayList<>();
        ids.add(String.valueOf(messageEntity.getId()));
        // The read request finishes asynchronously, so the target screen may open before the row
        // changes.
        mPresenter.markMsgToRead(ids);

        // 按消息类型跳转到对应页面
        Intent intent=null;
        String msgType =messageEntity.getType();
        // Each type code maps to one target screen; for example, "319" opens TripActivity with no
        // extras. Codes not listed leave intent null, so the tap only marks the message read.
        if("311".equals(msgType)){
            intent = new Intent(this, WalletDetailsActivity.class);
        }else if("310".equals(msgType)){
            intent = new Intent(this, NewDepositActivity.class);
        }else if("312".equals(msgType)){
            String orderNo=messageEntity.getObjectId();
            // Without an order number, the "312" type opens nothing.
            if(!StringHelper.isEmpty(orderNo)){
                intent = new Intent(this, UploadParkingBillActivity.class);
                intent.putExtra("FROM","msg");
                intent.putExtra("MSG_ORDER_NO",orderNo);
            }
        }else if("1".equals(msgType)){
            intent=new Intent(this, MainActivity.class);
            intent.putExtra("showMenu",false);
        }else if("304".equals(msgType)){
            intent = new Intent(this, UserDetailInfoActivity.class);
        }else if("316".equals(msgType)){
            intent = new Intent(this, DepositDetailsActivity.class);
        }else if("10".equals(msgType)){
            intent = new Intent(this, WalletActivity.class);
        }else if("319".equals(msgType)){
            intent = new Intent(this, TripActivity.class);
        }else if("381".equals(msgType)){
            intent = new Intent(this, HistoryApplyListActivity.class);
        }else if("386".equals(msgType)){
            intent = new Intent(this, ApprovalCarListActivity.class);
        }else if("365".equals(msgType)){
            User user =AppControl.getLoginUser();
            // If getLoginUser returns null, the coupon screen is skipped, since it needs the
            // user's aid.
            if(user != null){
                intent=new Intent(this, RL_AllCouponActivity.class);
                intent.putExtra("aid", user.getAid());
            }
        }
        if(intent!=null){
            startActivity(intent);
        }
    }
}
