/*
 * Collects an invoice request from the form, checks it on the client, and sends it through the
 * model, giving each result to the view. The two submit methods run the same steps in the same
 * order: validate, build a parameter map, save some form fields to per-user local storage, show
 * loading, then submit. The second method also adds four company fields to the map. Every network
 * call follows one pattern: show loading first, then dismiss it in the error and success
 * callbacks. Status errors go to CallbackHelper, and a 401 error on submit calls logout().
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.AmountValidator;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.RegexUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 开票相关页面的 Presenter 实现，负责协调 Model 和 View 层之间的交互.
 */
public class InvoiceWritePresenterImpl extends BasePresenter<InvoiceContract.InvoiceView, InvoiceContract.InvoiceModel> implements InvoiceContract.InvoicePresenter {

  /**
   * 将订单号列表连接成以逗号分隔的字符串.
   *
   * @param orderNos 订单号列表
   * @return 以逗号分隔的订单号字符串，如果列表为空则返回空字符串
   */
  private Object joinOrderNos(List<String> orderNos) {
    // Appends each order number followed by a comma, so ["A1","B2"] becomes "A1,B2,". A null or
    // empty list returns "". The Object return type lets the result go straight into the parameter
    // map.
    StringBuilder stringBuilder = new StringBuilder();
    if (orderNos != null && orderNos.size() > 0) {
      for (int i = 0; i < orderNos.size(); i++) {
        stringBuilder.append(orderNos.get(i));
        stringBuilder.append(",");
      }
      return stringBuilder.toString();
    }
    return "";
  }

  /**
   * 加载开票详情.
   *
   * @param orderNo 订单号
   */
  @Override public void loadInvoiceDetails(String orderNo) {
    // Loading is shown before the asynchronous fetch, and each of onError and onSuccess dismisses
    // it.
    view.showLoading();
    model.fetchInvoiceDetails(orderNo, new ResultCallback<InvoiceDetails>() {
      @Override public void onError(String errorMsg) {
        view.showMessage(errorMsg);
        view.dismissLoading();
      }

      @Override public void onSuccess(InvoiceDetails invoiceDetails) {
        // The details reach the view before the loading indicator is taken away.
        view.onInvoiceDetailsLoaded(invoiceDetails);
        view.dismissLoading();
      }

      @Override public void onStatusError(String status, String errorMsg) {
        // Status errors go to CallbackHelper together with this callback and are not shown here.
        CallbackHelper.notifyStatusError(this, status, errorMsg);
      }
    });
  }

  /**
   * 提交行程发票申请.
   *
   * @param orderType             订单类型
   * @param invoiceType           发票类型
   * @param orderNos              订单号列表
   * @param amount                金额
   * @param title                 发票抬头
   * @param taxpayerNumber        纳税人识别号
   * @param emailAddress          邮箱地址
   * @param isSendTravelItinerary 是否发送行程单
   * @param isReSet               是否重开
   * @param invoiceNo             发票编号
   */
  @Override
  public void submitItineraryInvoice(String orderType, String invoiceType,
      List<String> orderNos, double amount, String title, String taxpayerNumber, String emailAddress,
      String isSendTravelItinerary, int isReSet, String invoiceNo) {
    // Each failed check shows one message and returns before any parameters are built or any
    // request is sent. Only the first failing check in this order is reported.
    if (StringUtils.isBlank(invoiceType)) {
      view.showMessage("请选择发票类型");
      return;
    }

    if (StringUtils.isBlank(title)) {
      view.showMessage("请输入发票抬头");
      return;
    }

    // The taxpayer number is required only for CORPORATION. invoiceType is known to be non-blank
    // at this point, so calling equals on it does not fail.
    if (StringUtils.isBlank(taxpayerNumber) && invoiceType.equals("CORPORATION")) {
      view.showMessage("请输入纳税人识别号");
      return;
    }

    // This runs only after the blank check, so a corporation sees the "incorrect number" message
    // only when it entered a value. For other invoice types the validator's result is ignored.
    if (!AmountValidator.isValidTaxNumber(taxpayerNumber) && invoiceType.equals("CORPORATION")) {
      view.showMessage("请输入正确的纳税人识别号");
      return;
    }

    if (StringUtils.isBlank(emailAddress)) {
      view.showMessage("请输入邮箱");
      return;
    }

    // The format is checked only after the address is known to be non-blank, so an empty field
    // shows the "enter email" message rather than the format message.
    if (!RegexUtils.checkEmail(emailAddress)) {
      view.showMessage("请输入正确的邮箱地址");
      return;
    }

    Map<String, Object> params = new HashMap<>(1);
    // enrolleeId is added only when user info exists. Without it the key is left out of the map
    // entirely.
    final UserInfo user = AppControl.getUserInfo();
    if (user != null) {
      params.put("enrolleeId", String.valueOf(user.getId()));
    }
    // The medium type is always sent as ELECTRONIC, whatever the form holds.
    params.put("mediumType", "ELECTRONIC");
    params.put("invoiceType", invoiceType);
    if (!TextUtils.isEmpty(orderType) && "2".equals(orderType)) {
      params.put("orderNos", joinOrderNos(orderNos));
    } else {
      params.put("orderNos", joinOrderNos(orderNos));
    }
    // amount goes in as a boxed Double and isReSet as an Integer, so the model receives typed
    // values, not strings.
    params.put("amount", amount);
    params.put("title", title);
    params.put("taxpayerNumber", taxpayerNumber);
    params.put("emailAddress", emailAddress);
    params.put("isSendTravelItinerary", isSendTravelItinerary);
    params.put("isReSet", isReSet);
    params.put("invoiceNo", invoiceNo);
    params.put("orderType", orderType);

    // 将信息保存到本地
    if (StringUtils.equalsSafe("CORPORATION", invoiceType)) {
      // Values are saved before the request is sent, so they stay stored even if submission fails.
      // Comparing with the constant first lets equalsSafe handle the value.
      MobjeStorage.putUserString(getActivity(), "invoiceRise", title);
      MobjeStorage.putUserString(getActivity(), "invoiceDutyParagraph", taxpayerNumber);
      MobjeStorage.putUserString(getActivity(), "invoiceEmail", emailAddress);
    } else if (StringUtils.equalsSafe("INDIVIDUAL", invoiceType)) {
      // Individual invoices use separate keys and store no taxpayer number. Any invoice type other
      // than these two stores nothing.
      MobjeStorage.putUserString(getActivity(), "invoiceRisePerson", title);
      MobjeStorage.putUserString(getActivity(), "invoiceEmailPerson", emailAddress);
    }

    // Loading starts just before submission, and both onError and onSuccess end it.
    this.view.showLoading();
    // 发送请求提交开票申请
    this.model.submitInvoice(orderType, params, new ResultCallback<String>() {
      @Override public void onError(String errorMsg) {
        // A 401 error logs the user out instead of showing the message. Loading is dismissed on
        // either path.
        if (CodeUtils.isType401(errorMsg)) {
          logout();
        } else {
          view.showMessage(errorMsg);
        }
        view.dismissLoading();
      }

      @Override public void onSuccess(String msg) {
        // The success message from the server goes straight to the view.
        view.onSubmitSucceeded(msg);
        view.dismissLoading();
      }

      @Override public void onStatusError(String code, String msg) {
        CallbackHelper.notifyStatusError(this, code, msg);
      }
    });
  }

  /**
   * 加载发票抬头.
   *
   * @param keyword 关键字
   */
  @Override public void loadInvoiceTitle(String keyword) {
    // Same pattern as the other loads: show loading, then dismiss it in the error and success
    // callbacks.
    view.showLoading();
    model.fetchInvoiceTitle(keyword, new ResultCallback<String>() {
      @Override public void onError(String errorMsg) {
        view.showMessage(errorMsg);
        view.dismissLoading();
      }

      @Override public void onSuccess(String invoiceTitle) {
        view.onErrorMessage(invoiceTitle);
        view.dismissLoading();
      }

      @Override public void onStatusError(String status, String errorMsg) {
        CallbackHelper.notifyStatusError(this, status, errorMsg);
      }
    });
  }

  /**
   * 提交发票表单.
   *
   * @param orderType             订单类型
   * @param invoiceType           发票类型
   * @param orderNos              订单号列表
   * @param amount                金额
   * @param title                 发票抬头
   * @param taxpayerNumber        纳税人识别号
   * @param emailAddress          邮箱地址
   * @param companyAddress        公司地址
   * @param companyTelephone      公司电话
   * @param depositBank           开户行
   * @param bankAccount           银行账户
   * @param isSendTravelItinerary 是否发送行程单
   * @param isReSet               是否重开
   * @param invoiceNo             发票编号
   */
  @Override
  public void submitInvoiceForm(String orderType, String invoiceType, List<String> orderNos,
      double amount, String title, String taxpayerNumber, String emailAddress,
      String companyAddress, String companyTelephone, String depositBank, String bankAccount,
      String isSendTravelItinerary, int isReSet, String invoiceNo) {
    // The checks are the same as in submitItineraryInvoice and run in the same order, so the form
    // rules stay consistent between the two entry points.
    if (StringUtils.isBlank(invoiceType)) {
      view.showMessage("请选择发票类型");
      return;
    }

    if (StringUtils.isBlank(title)) {
      view.showMessage("请输入发票抬头");
      return;
    }

    if (StringUtils.isBlank(taxpayerNumber) && invoiceType.equals("CORPORATION")) {
      view.showMessage("请输入纳税人识别号");
      return;
    }

    if (!AmountValidator.isValidTaxNumber(taxpayerNumber) && invoiceType.equals("CORPORATION")) {
      view.showMessage("请输入正确的纳税人识别号");
      return;
    }

    if (StringUtils.isBlank(emailAddress)) {
      view.showMessage("请输入邮箱");
      return;
    }

    if (!RegexUtils.checkEmail(emailAddress)) {
      view.showMessage("请输入正确的邮箱地址");
      return;
    }

    // The map gets the same entries as the itinerary submission, plus the four company and bank
    // fields below.
    Map<String, Object> params = new HashMap<>(1);
    final UserInfo user = AppControl.getUserInfo();
    if (user != null) {
      params.put("enrolleeId", String.valueOf(user.getId()));
    }
    params.put("mediumType", "ELECTRONIC");
    params.put("invoiceType", invoiceType);
    if (!TextUtils.isEmpty(orderType) && "2".equals(orderType)) {
      params.put("orderNos", joinOrderNos(orderNos));
    } else {
      params.put("orderNos", joinOrderNos(orderNos));
    }
    params.put("amount", amount);
    params.put("title", title);
    params.put("taxpayerNumber", taxpayerNumber);
    params.put("emailAddress", emailAddress);
    params.put("isSendTravelItinerary", isSendTravelItinerary);
    // The company address, telephone, bank and account are put as received, with no blank or
    // format checks.
    params.put("companyAddress", companyAddress);
    params.put("companyTelephone", companyTelephone);
    params.put("depositBank", depositBank);
    params.put("bankAccount", bankAccount);
    params.put("isReSet", isReSet);
    params.put("orderType", orderType);
    params.put("invoiceNo", invoiceNo);

    // 将信息保存到本地
    if (StringUtils.equalsSafe("CORPORATION", invoiceType)) {
      // Only title, taxpayer number and email are saved, under the same keys the itinerary
      // submission uses. The company and bank fields are not stored.
      MobjeStorage.putUserString(getActivity(), "invoiceRise", title);
      MobjeStorage.putUserString(getActivity(), "invoiceDutyParagraph", taxpayerNumber);
      MobjeStorage.putUserString(getActivity(), "invoiceEmail", emailAddress);
    } else if (StringUtils.equalsSafe("INDIVIDUAL", invoiceType)) {
      MobjeStorage.putUserString(getActivity(), "invoiceRisePerson", title);
      MobjeStorage.putUserString(getActivity(), "invoiceEmailPerson", emailAddress);
    }
    // Loading is shown only after validation and local saving, right before the request starts.
    this.view.showLoading();

    // 发送请求提交开票申请
    this.model.submitInvoice(orderType, params, new ResultCallback<String>() {
      @Override public void onError(String errorMsg) {
        // A 401 error triggers logout; any other error is shown to the user. Loading is dismissed
        // in both cases.
        if (CodeUtils.isType401(errorMsg)) {
          logout();
        } else {
          view.showMessage(errorMsg);
        }
        view.dismissLoading();
      }

      @Override public void onSuccess(String msg) {
        view.onSubmitSucceeded(msg);
        view.dismissLoading();
      }

      @Override public void onStatusError(String code, String msg) {
        CallbackHelper.notifyStatusError(this, code, msg);
      }
    });
  }

  /**
   * 退出登录.
   */
  @Override public void logout() {
    // The broadcast names a required permission, so only receivers that hold it get the
    // user-change notice.
    getActivity().sendBroadcast(
        new Intent("logingchang"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
    ActivityUtils.startActivitySafely(getActivity(), null);
  }

  /**
   * The view and activity are handed to BasePresenter, which holds the view, the model and
   * getActivity() that the methods above use.
   */
  public InvoiceWritePresenterImpl(InvoiceContract.InvoiceView view, Activity activity) {
    super(view, activity);
  }

  /**
   * Supplies the model that every load and submit method calls through the model field.
   */
  @Override protected void initModel() {
    this.model = new InvoiceModelImpl();
  }
}
