/*
 * Drives the invoice screen. getInvoiceAmount asks the model for the amount only when a user is
 * logged in, and it shows a loading indicator until either callback fires. On success the text
 * goes to the view. On failure the message is checked with CheckLoginTimeOut and either leads to
 * logout or is shown to the user.
 */
package com.quarero.gac.passengercar.ui.wallet.invoice;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import dalvenix.zensator.common.core.BasePresenter;

public class InvoicePresenterImpl extends BasePresenter<InvoiceContract.InvoiceView,
        InvoiceContract.InvoiceModel> implements InvoiceContract.InvoicePresenter {
    private InvoiceContract.InvoiceModel mMode;

    public InvoicePresenterImpl(InvoiceContract.InvoiceView iInvoiceView, Activity activity) {
        super(iInvoiceView, activity);
    }

    @Override
    public void start() {

    }

    @Override
    protected void initModel() {
        // getInvoiceAmount dereferences mMode, so this must run before the first request.
        mMode = new InvoiceModelImpl();
    }

    @Override
    public void getInvoiceAmount() {
        // With no logged-in user nothing is requested and no loading indicator appears.
        if (AppControl.getLoginUser() != null){
            view.showLoading();
          mMode.getInvoiceAmount(new IDataListener<String>() {
              @Override
              public void attach(String s) {
                  view.attachAmount(s);
                  view.dismissLoading();
              }

              @Override
              public void failure(String message) {
                  if (CheckLoginTimeOut.checkTimeOut(message)) {
                      InvoicePresenterImpl.this.logout();
                  }else {
                      view.showMessage(message);
                  }
                  // Loading is dismissed on both branches, including after logout has started
                  // MainActivity.
                  view.dismissLoading();
              }
          });
        }
    }
    @Override
    public void logout() {
        // Receivers must listen for this exact action string, and the broadcast is sent before
        // MainActivity is started.
        getActivity().sendBroadcast(new Intent("logingchang"));
        getActivity().startActivity(new Intent(getActivity(),MainActivity.class));
    }
}
