/*
 * Groups the three contracts of the message-center screen: the view receives message pages and
 * loading states, the model fetches pages and marks messages read through IDataArrayListener
 * callbacks, and the presenter sits between them and tracks which page to request next.
 */
package com.quarero.gac.passengercar.ui.main.message;

import com.quarero.gac.passengercar.bean.MessageEntity;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public class MessageCenterContact {
    interface TmMessageCenterView extends BaseView{
        void showErrorView();

        void showNoData();

        void showNoMoreData();

        void closeLoarOrMore();
        void attachFirstMessages(List<MessageEntity> messages);
        void attachNextMessages(List<MessageEntity> messages);
        void refreshMessageItem(List<MessageEntity> messages);

    }

    interface TmMessageCenterModel extends Destroyable{
        /**
         * In the implementation shown, results for page 0 come back through attach and higher
         * pages through attachNext.
         */
        void searchMessages(int page,int pageSize,IDataArrayListener<List<MessageEntity>> listener);
        void markMsgToRead(List<String> ids,IDataArrayListener<List<MessageEntity>> listener);
    }

    interface TmMessageCenterPresenter extends Presenter{
        void searchFirstMessages(int page,int pageSize);
        void searchNextMessages();
        void markMsgToRead(List<String> ids);
    }
}
