/*
 * Drives the certification details screen without a model. getData either hands the user cached in
 * AppControl to the view or closes the activity. showRecertifyDialog asks the user to confirm
 * before opening CertificationAutoIdActivity. The dialog's cancel button only dismisses it, while
 * the confirm button dismisses it and then starts the new screen.
 */
package com.quarero.gac.passengercar.ui.userinfo.certificationdetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.ui.userinfo.certification.CertificationAutoIdActivity;
import com.quarero.gac.passengercar.view.CommonDialog;

import dalvenix.zensator.common.core.BasePresenter;

public class CertificationDetailsPresenterImpl extends BasePresenter<CertificationDetailsContract.CertificationDetailsView, CertificationDetailsContract.CertificationDetailsModel>
        implements CertificationDetailsContract.CertificationDetailsPresenter {
    /**
     * Left empty: this screen uses no model, so none is created.
     */
    @Override
    protected void initModel() {

    }

    public CertificationDetailsPresenterImpl(CertificationDetailsContract.CertificationDetailsView view, Activity activity) {
        super(view, activity);
    }

    private static void dismissDialog(CommonDialog commonDialog){
        commonDialog.dismiss();
    }

    /**
     * The dialog is dismissed before navigation so it does not stay over the activity while the
     * next screen starts.
     */
    private void startAutoIdCertification(CommonDialog commonDialog){
        commonDialog.dismiss();
        Intent intent = new Intent(getActivity(),CertificationAutoIdActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void showRecertifyDialog() {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setTitleText("提示");
        commonDialog.setContentText("\u786e\u8ba4\u91cd\u65b0\u8ba4\u8bc1\u786e\u8ba4\u91cd\u65b0\u8ba4\u8bc1\u786e\u8ba4\u91cd\u65b0\u8ba4\u8bc1\u786e\u8ba4\u91cd\u65b0\u8ba4\u8bc1\u786e\u8ba4\u91cd\u65b0\u8ba4\u8bc1\u786e\u8ba4\u91cd\u65b0\u8ba4\u8bc1\u786e\u8ba4\u91cd\u65b0\u8ba4\u8bc1\u786e\u8ba4\u91cd\u65b0\u8ba4\u8bc1\u786e\u8ba4\u91cd\u65b0\u8ba4\u8bc1\uff1f");
        commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        commonDialog.setButtonTexts("取消","确定");
        commonDialog.setButtonCount(2);
        commonDialog.setButtonTextColors(Color.parseColor("#FF888888"),Color.parseColor("#2d9efc"));
        // Touching outside the dialog does not dismiss it, so the user closes it through one of
        // the two buttons.
        commonDialog.setCanceledOnTouchOutside(false);
        // Listeners follow the order of the button labels: the first only dismisses, and the
        // second dismisses and starts CertificationAutoIdActivity.
        commonDialog.setOnButtonClickListeners(
                () -> dismissDialog(commonDialog),
                () -> startAutoIdCertification(commonDialog)
        );
        commonDialog.show();
    }

    @Override
    public void getData() {
        // Reads the user already cached in AppControl, with no network call; when none is cached
        // the activity closes instead of showing an empty screen.
        if(AppControl.getUserInfo()==null){
            getActivity().finish();
        }else{
            view.showUserInfo(AppControl.getUserInfo());
        }
    }


}
