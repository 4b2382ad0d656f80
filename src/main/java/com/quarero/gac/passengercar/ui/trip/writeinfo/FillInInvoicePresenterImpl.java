/*
 * Validates invoice form input, stores the entered values, and submits them through
 * FillInInvoiceModelImpl. Each overload runs the same checks in a fixed order; the first failure
 * is shown via view.showMessage, and the method returns before any storage or network work. After
 * validation it saves the title, tax number and email to SharedPreferences under keys chosen by
 * invoice type, shows loading, and calls the matching model overload. The listener either hands
 * the result to the view or, on a login-timeout error, calls logout; loading is dismissed on both
 * paths.
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;
import com.quarero.gac.passengercar.utils.AmountValidator;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.RegexUtils;
import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class FillInInvoicePresenterImpl extends BasePresenter<FillInInvoiceContract.FillInInvoiceView
        , FillInInvoiceContract.FillInInvoiceModel> implements FillInInvoiceContract.FillInInvoicePresenter {
    public FillInInvoicePresenterImpl(FillInInvoiceContract.FillInInvoiceView baseView, Activity context) {
        super(baseView, context);
    }

    @Override
    protected void initModel() {
        // Both submit overloads use this model without a null check.
        model = new FillInInvoiceModelImpl();
    }

    @Override
    public void addInvoiceInfo(String type, List<String> tripUuids, double invoiceAmt, String invoiceTitle
            , String tax, String inputEmail) {
        // Type is checked first, ahead of the later type.equals comparisons that depend on it.
        if (StringHelper.isEmpty(type)) {
            view.showMessage("请选择发票类型");
            return;
        }
        if (StringHelper.isEmpty(invoiceTitle)) {
            view.showMessage("请输入发票抬头");
            return;
        }
        // Tax checks apply only when type is exactly "CORPORATION", compared case-sensitively; for
        // example, type INDIVIDUAL with an empty tax passes both this check and the next.
        if (StringHelper.isEmpty(tax) && type.equals("CORPORATION")) {
            view.showMessage("请输入纳税人识别号");
            return;
        }
        // isValidTaxNumber is evaluated for every type, but its result only blocks a CORPORATION
        // submission.
        if (!AmountValidator.isValidTaxNumber(tax) && type.equals("CORPORATION")) {
            view.showMessage("请输入正确的纳税人识别号");
            return;
        }
        if (StringHelper.isEmpty(inputEmail)) {
            view.showMessage("请输入邮箱");
            return;
        }
        if (!RegexUtils.checkEmail(inputEmail)) {
            view.showMessage("请输入正确的邮箱地址");
            return;
        }
        // Keys differ by type. CORPORATION stores title, tax and email under invoiceRise,
        // invoiceDutyParagraph and invoiceEmail. INDIVIDUAL stores title and email under the
        // Person keys. Any other type stores nothing yet still submits.
        if (StringHelper.isEquals("CORPORATION", type)) {
            SharePreferenceHelper.put(getActivity(), "invoiceRise", invoiceTitle);
            SharePreferenceHelper.put(getActivity(), "invoiceDutyParagraph", tax);
            SharePreferenceHelper.put(getActivity(), "invoiceEmail", inputEmail);
        } else if (StringHelper.isEquals("INDIVIDUAL", type)) {
            SharePreferenceHelper.put(getActivity(), "invoiceRisePerson", invoiceTitle);
            SharePreferenceHelper.put(getActivity(), "invoiceEmailPerson", inputEmail);
        }
        // Loading is shown only after validation, so an early return never leaves a spinner up.
        view.showLoading();
        model.addInvoiceInfo(type, tripUuids, invoiceAmt, invoiceTitle, tax, inputEmail
                , new IDataListener<String>() {
                    @Override
                    public void attach(String s) {
                        view.attachAddInvoiceInfo(s);
                        // attachAddInvoiceInfo receives the model's fixed success message before
                        // the loading indicator is dismissed.
                        view.dismissLoading();
                    }

                    @Override
                    public void failure(String errorMsg) {
                        // A login-timeout error ends in logout instead of a message; in either
                        // branch, dismissLoading still runs afterwards.
                        if (CheckLoginTimeOut.checkTimeOut(errorMsg)) {
                            logout();
                        } else {
                            view.showMessage(errorMsg);
                        }
                        view.dismissLoading();
                    }
                });
    }


    /**
     * Same validation, storage and callbacks as the short overload; address, phone, bank and bank
     * account are not validated and are passed through as given.
     */
    @Override
    public void addInvoiceInfo(String type, List<String> tripUuids, double invoiceAmt, String invoiceTitle, String tax
            , String inputEmail, String address, String telPhone, String bank, String bankNumber) {
        if (StringHelper.isEmpty(type)) {
            view.showMessage("请选择发票类型");
            return;
        }
        if (StringHelper.isEmpty(invoiceTitle)) {
            view.showMessage("请输入发票抬头");
            return;
        }
        if (StringHelper.isEmpty(tax) && type.equals("CORPORATION")) {
            view.showMessage("请输入纳税人识别号");
            return;
        }
        if (!AmountValidator.isValidTaxNumber(tax) && type.equals("CORPORATION")) {
            view.showMessage("请输入正确的纳税人识别号");
            return;
        }
        if (StringHelper.isEmpty(inputEmail)) {
            view.showMessage("请输入邮箱");
            return;
        }
        if (!RegexUtils.checkEmail(inputEmail)) {
            view.showMessage("请输入正确的邮箱地址");
            return;
        }
        if (StringHelper.isEquals("CORPORATION", type)) {
            SharePreferenceHelper.put(getActivity(), "invoiceRise", invoiceTitle);
            SharePreferenceHelper.put(getActivity(), "invoiceDutyParagraph", tax);
            SharePreferenceHelper.put(getActivity(), "invoiceEmail", inputEmail);
        } else if (StringHelper.isEquals("INDIVIDUAL", type)) {
            SharePreferenceHelper.put(getActivity(), "invoiceRisePerson", invoiceTitle);
            SharePreferenceHelper.put(getActivity(), "invoiceEmailPerson", inputEmail);
        }
        view.showLoading();
        model.addInvoiceInfo(type, tripUuids, invoiceAmt, invoiceTitle, tax, inputEmail, address
                , telPhone, bank, bankNumber, new IDataListener<String>() {
                    @Override
                    public void attach(String s) {
                        view.attachAddInvoiceInfo(s);
                        view.dismissLoading();
                    }

                    @Override
                    public void failure(String errorMsg) {
                        if (CheckLoginTimeOut.checkTimeOut(errorMsg)) {
                            logout();
                        } else {
                            view.showMessage(errorMsg);
                        }
                        view.dismissLoading();
                    }
                });
    }


    @Override
    public void logout() {
        // Sends the logingchang broadcast and then starts MainActivity; the current activity is
        // not finished here.
        getActivity().sendBroadcast(new Intent("logingchang"));
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
    }
}
