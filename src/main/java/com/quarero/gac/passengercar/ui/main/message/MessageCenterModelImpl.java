/*
 * Fetches message pages and sends read marks through the app's API service. Each request runs on
 * the IO scheduler and delivers its result on the Android main thread, so listeners can update
 * views directly. Each observer is wrapped by addObserver before subscribing, and success or error
 * is forwarded to the caller's IDataArrayListener.
 */
package com.quarero.gac.passengercar.ui.main.message;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.MessageEntity;
import com.quarero.gac.passengercar.bean.request.MessageBody;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class MessageCenterModelImpl extends ObserverManager implements MessageCenterContact.TmMessageCenterModel{



    @Override
    public void searchMessages(int page,int size,IDataArrayListener<List<MessageEntity>> listener) {
        AppControl.getApiControlService().messageList(page,size).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<List<MessageEntity>>() {
            @Override
            protected void onAttachSuccess(List<MessageEntity> messageEntities) {
                // Page 0 counts as a first load and goes to attach, and any higher page goes to
                // attachNext, so the presenter can tell a refresh from a load-more; for example,
                // page 2 goes to attachNext.
                if(page>0){
                    listener.attachNext(messageEntities);
                }else{
                    listener.attach(messageEntities);
                }
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                // Only the error text reaches the listener.
                listener.failure(modeErrorMessage.getErrmsg());
            }
        }));
    }

    @Override
    public void markMsgToRead(List<String> ids, final IDataArrayListener<List<MessageEntity>> listener) {
        AppControl.getApiControlService().markMessageRead(RequestBodyFactory.create(new MessageBody(ids))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addObserver(new BaseObserver<List<MessageEntity>>() {
            @Override
            protected void onAttachSuccess(List<MessageEntity> messageEntities) {
                // Read marks only ever report through attach; attachNext is never called from this
                // request.
                listener.attach(messageEntities);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                listener.failure(modeErrorMessage.getErrmsg());
            }
        }));
    }
}
