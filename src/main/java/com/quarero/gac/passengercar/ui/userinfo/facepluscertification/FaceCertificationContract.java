package com.quarero.gac.passengercar.ui.userinfo.facepluscertification;

import com.quarero.gac.passengercar.bean.FacePlusCheck;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.userinfo.newcertification.NewCertificationContract;

/**
 * The face certification flow: the certification contract's calls plus the ID-card scan check and
 * the face liveness check (token first, then the detection's result).
 */
public interface FaceCertificationContract {

    interface FaceCertificationModel extends NewCertificationContract.NewCertificationModel {
        //身份证图片识别
        void checkIdCard(byte[] idCardImage, IDataListener<NewIdCard> listener);
        //取活体检测的 biz_token
        void facePlusCheck(String name, String identity, CreateOrderIDataListener<FacePlusCheck> listener);
        //提交活体检测结果
        void facePlusAuthCheck(FaceUserInfoRequestBody request, CreateOrderIDataListener<Object> listener);
    }

    interface FaceCertificationView extends NewCertificationContract.NewCertificationView {
        //身份证一面的识别结果，index 0 人像面，1 国徽面
        void attachIdCardSide(int index, NewIdCard newIdCard, byte[] data);
    }

    interface FaceCertificationPresenter extends NewCertificationContract.NewCertificationPresenter {
        void checkIdCard(byte[] bytes, int side);

        void facePlusCheck(String name, String identity);

        void facePlusAuthCheck();
    }
}
