/*
 * Declares three roles for the newer deposit screen: a presenter the view calls on user actions, a
 * view the presenter updates with results, and a model that makes the network calls and reports
 * through listener callbacks. A deposit is either paid as money at a chosen level by Alipay,
 * WeChat or Yl, or handled through the ZhiMa authorization calls. The model extends Destroyable so
 * its pending work can be released.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface NewDepositContract {

    interface NewDepositPresenter extends Presenter{

        void chooseDepositModeByCreditScore();

        void chooseDepositModeByMoney();

        void getDepositLevelInfo();

        /**
         * The model's three pay methods each take a levelId int of this kind.
         */
        void setDepositLevelId(int levelId);

        void choosePayModeByAliPay();

        void choosePayModeByWeChat();

        void choosePayModeByYl();

        void goToPayDeposit();

        /**
         * Takes the order number whose Yl payment result is queried through the model's
         * getYlPayStatues.
         */
        void getYlPayStatus(String orderNo);

        void getUserInfo();

        void doRefundDeposit();

        void getAuthByZhiMa();

        void checkZiMa(String zhimaNo);

        void zhimaPreAuth();

        /**
         * Uses the same parameters as Activity.onActivityResult, so the hosting activity must
         * forward its results here.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

    }

    interface NewDepositView extends BaseView{

        void authorizationFailureByCreditScore();

        void attachDepositLevel(List<DepositLevelEntity> levelEntityList);

        void attachDepositPayModeByAliPay();

        void attachDepositPayModeByWeChat();

        void attachDepositPayModeByYl();

        void payFailureByMoney();

        void paySuccessByMoney();

        void attachUserInfoToView(UserInfo userInfo);

        void applyRefundDepositSuccess();

        void refreshFinish();

        void applyRefundPreAuthSuccess();

    }
    interface NewDepositModel extends Destroyable{

        void getDepositLevel(IDataArrayListener<List<DepositLevelEntity>> listener);

        void depositPayByAli(int levelId, IDataListener<AlPayEntity> listener);

        void depositPayByWx(int levelId, IDataListener<WxPayEntity> listener);

        void depositPayByYl(int levelId, IDataListener<UnionPayEntity> listener);

        void getYlPayStatues(String orderNo, IDataListener<String> listener);

        /**
         * Takes a CreateOrderIDataListener rather than an IDataListener; in NewDepositModelImpl
         * its failure receives an error code as well as the message.
         */
        void applyRefundDeposit(CreateOrderIDataListener<String> listener);

        void getUserInfo(IDataListener<UserInfo> listener);

        void getAuthByZhiMa(IDataListener<String> listener);

        void checkZiMa(String zhimaNo, IDataListener<String> listener);

        void zhimaPreAuth(IDataListener<AlPayEntity> listener);

        void returnPreAuth(IDataListener<String> listener);

    }
}
