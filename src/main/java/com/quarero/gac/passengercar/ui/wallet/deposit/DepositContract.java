/*
 * Declares the three roles of the deposit screens: a presenter that takes user actions, a model
 * that runs deposit, payment, refund and user-info requests and reports through callbacks, and a
 * view that the presenter updates with results. Except for DepositPresenter.getUserInfo, every
 * member is a default method with an empty body. An implementation overrides only the calls its
 * screen uses, and a call it does not override does nothing.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface DepositContract {

    // Two screens serve this contract: NewDepositActivity with DepositPresenter and
    // DepositRemoteModel, and DepositActivity with DepositPresenterImpl and DepositModelImpl. Each
    // implements its own members; the other's are no-ops for it.
    interface DepositPresenter extends Presenter {

        /**
         * This is the only abstract member in the contract, so every presenter implementation must
         * define it.
         */
        void getUserInfo();

        default void rechargeDeposit() {
        }

        default void selectAlipayPayType() {
        }

        default void selectWeixinPayType() {
        }

        default void returnMoney() {
        }

        default void loginOut() {
        }

        default void confirmPayment() {
        }

        default void submitAuthCode(String authCode) {
        }

        default void confirmRefund() {
        }

        default void startPreAuth() {
        }

        /**
         * An activity can pass its onActivityResult arguments here, for example the RESULT_OK or
         * YlWebViewActivity.RESULT_BACK_CODE that YlWebViewActivity sets. A presenter that does
         * not override this method ignores them.
         */
        default void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        default void loadDepositLevels() {
        }

        default void selectDepositLevel(int position) {
        }

        default void chooseUnionPay() {
        }

        default void chooseWechatPay() {
        }

        default void queryDepositPaid(String orderNo) {
        }

        default void chooseAlipay() {
        }
    }

    /**
     * A view with no override for one of these methods ignores that call. A presenter can call any
     * of them on any implementation without first checking what the view supports.
     */
    interface DepositView extends BaseView {

        default void payFail(String message) {
        }

        default void attachPayAlipay() {
        }

        default void attachPayWeixin() {
        }

        default void attachUpdateUserInfo(UserInfo userInfo) {
        }

        default void attachReturnMoney(String message) {
        }

        default void finishRefreshing() {
        }

        default void showPreAuthReleased() {
        }

        default void showUserInfo(UserInfo userInfo) {
        }

        default void showDepositLevels(List<DepositLevelEntity> levelEntityList) {
        }

        default void showUnionPayChecked() {
        }

        default void showWechatChecked() {
        }

        default void showEmptyState() {
        }

        default void showAlipayChecked() {
        }

        default void showRefundApplied() {
        }

        default void dismissPayDialog() {
        }

        default void showDepositPaid() {
        }
    }

    /**
     * Two callback styles live side by side. The first four methods report through IDataListener,
     * and the rest report through SimpleCallback, RequestCallback or ErrorCallback. The bodies are
     * empty, so a callback passed to a method that is not overridden is never invoked, and a
     * caller waiting on it gets no result and no error.
     */
    interface DepositModel extends Destroyable {

        default void rechargeDeposit(IDataListener<WxPayEntity> listener) {
        }

        default void rechargeAlDeposit(IDataListener<AlPayEntity> listener) {
        }

        default void getUseInfo(IDataListener<UserInfo> listener) {
        }

        default void returnMoney(IDataListener<String> listener) {
        }

        default void requestDepositLevels(SimpleCallback<List<DepositLevelEntity>> callback) {
        }

        default void requestUserInfo(RequestCallback<UserInfo> callback) {
        }

        default void payByAlipay(String payAmount, RequestCallback<AlPayEntity> callback) {
        }

        default void payByWechat(String orderNumber, RequestCallback<WxPayEntity> callback) {
        }

        default void payByUnionPay(String payAmount, RequestCallback<UnionPayEntity> callback) {
        }

        /**
         * Sends a deposit rank with the refund request. applyRefundDeposit below takes no argument
         * and reports through ErrorCallback instead.
         */
        default void applyRefund(String depositRank, RequestCallback<String> callback) {
        }

        default void requestAlPayInfo(RequestCallback<AlPayEntity> callback) {
        }

        default void requestDepositInfo(RequestCallback<String> callback) {
        }

        default void payDeposit(String amount, RequestCallback<String> callback) {
        }

        default void requestRefundStatus(RequestCallback<String> callback) {
        }

        /**
         * The only model method that takes an ErrorCallback.
         */
        default void applyRefundDeposit(ErrorCallback<String> callback) {
        }
    }
}
