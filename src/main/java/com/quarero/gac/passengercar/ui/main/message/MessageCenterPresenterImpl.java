/*
 * Drives the message list by asking the model for a page, turning the reply into view calls, and
 * keeping the current page number and page size between calls. First loads and load-more share
 * searchFirstMessages, and searchNextMessages only bumps the page before calling it. The page is
 * rolled back when a later page comes back empty or fails, so the next load-more asks for the same
 * number again.
 */
package com.quarero.gac.passengercar.ui.main.message;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.MessageEntity;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class MessageCenterPresenterImpl extends BasePresenter<MessageCenterContact.TmMessageCenterView,MessageCenterContact.TmMessageCenterModel>
    implements MessageCenterContact.TmMessageCenterPresenter{
    /**
     * Index of the last requested page, starting at 0; load-more increments it before the request
     * goes out.
     */
    private int page=0;
    private int size=10;


    public MessageCenterPresenterImpl(MessageCenterContact.TmMessageCenterView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        this.model=new MessageCenterModelImpl();
    }

    @Override
    public void searchFirstMessages(final int page, int size) {
        this.page=page;
        this.size=size;
        view.showLoading();
        model.searchMessages(page, size, new IDataArrayListener<List<MessageEntity>>() {
            @Override
            public void attach(List<MessageEntity> list) {
                // An empty or null first page switches the view to its empty state instead of
                // attaching a list.
                if(list!=null&&list.size()>0){
                    view.attachFirstMessages(list);
                }else{
                    view.showNoData();
                }
                view.dismissLoading();
                view.closeLoarOrMore();
            }

            @Override
            public void attachNext(List<MessageEntity> list) {
                if(list!=null&&list.size()>0){
                    view.attachNextMessages(list);
                }else{
                    // Example: at page 2, load-more moves to 3; an empty reply resets the field to
                    // 2, so the next load-more asks for 3 again.
                    setPage();//加载更多但无数据，需将page还原
                    view.showNoMoreData();
                }
                view.dismissLoading();
            }

            @Override
            public void failure(String error) {
                view.showMessage(error);
                view.dismissLoading();
                view.closeLoarOrMore();
                // The check uses the requested page parameter, not the field, so a failed first
                // load leaves the field at 0 while a failed page 3 drops it back to 2.
                if(page>0){
                    MessageCenterPresenterImpl.this.page=MessageCenterPresenterImpl.this.page-1;
                }
            }
        });
    }

    @Override
    public void searchNextMessages() {
        page++;
        searchFirstMessages(page,size);
    }

    public void setPage(){
        page=page-1;
    }

    @Override
    public void markMsgToRead(List<String> ids) {
        view.showLoading();
        model.markMsgToRead(ids, new IDataArrayListener<List<MessageEntity>>() {
            @Override
            public void attach(List<MessageEntity> list) {
                view.refreshMessageItem(list);
                view.dismissLoading();
            }

            @Override
            public void attachNext(List<MessageEntity> list) {

            }

            @Override
            public void failure(String error) {
                view.showMessage(error);
                view.dismissLoading();
            }
        });
    }
}
