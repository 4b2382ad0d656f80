/*
 * Validates an employee number and submits it with the company and key through the model, keeping
 * a loading state until the listener answers. Success text reaches attachCompanyCertificat; a
 * failure logs out when CheckLoginTimeOut flags the message and is shown otherwise.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import android.app.Activity;

import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class CompanyCertificatPresenterImpl extends BasePresenter<CompanyCertificatContract.CompanyCertificatView,CompanyCertificatContract.CompanyCertificatModel> implements CompanyCertificatContract.CompanyCertificatPresenter{
    public CompanyCertificatPresenterImpl(CompanyCertificatContract.CompanyCertificatView baseView, Activity activity) {
        super(baseView, activity);
    }
    /**
     * True above 50000 or when parsing fails, so text with spaces or letters is rejected; "50001"
     * gives true and "49999" gives false.
     */
    private static boolean exceedsLimit(String employee) {
        try {
            return Integer.valueOf(employee) > 50000;
        } catch (NumberFormatException e) {
            return true;
        }
    }
    @Override
    protected void initModel() {
        model = new CompanyCertificatModelImpl();
    }
    @Override
    public void commitCompany(String employee,String company,String key) {
        // The first failing check shows its message. By the limit check the value is non-empty, at
        // most six characters and not led by 0, so any six-digit number such as 123456 still fails
        // there.
        if (StringHelper.isEmpty(employee)){
            view.showMessage("工号不能为空");
        }else if(employee.indexOf("0")==0){
            view.showMessage("工号不能以0开头");
        }else if(employee.length()>6){
            view.showMessage("员工号错误！");
        }else if(exceedsLimit(employee)){
            view.showMessage("员工号错误！");
        }else{
            view.showLoading();
            model.commitCompany(employee,company,key,new IDataListener<String>(){
                @Override
                public void attach(String object) {
                    view.attachCompanyCertificat(object);
                    view.dismissLoading();
                }
                @Override
                public void failure(String msg) {
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        logout();
                    } else {
                        view.showMessage(msg);
                    }
                    // Runs on both branches, so the loading state ends whether or not logout was
                    // chosen.
                    view.dismissLoading();
                }
            });
        }


    }
}
