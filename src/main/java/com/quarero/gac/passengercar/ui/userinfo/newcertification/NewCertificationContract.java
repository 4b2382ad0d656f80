/*
 * Declares the model, view and presenter interfaces that the certification screens share. Model
 * methods return nothing; each delivers its result only through the IDataListener passed in, typed
 * per call. The view exposes setters and attach methods through which results and picked images
 * are pushed into the screen. The presenter takes UI events, intents and activity results. One
 * presenter implementation serves several views, so a view can leave the callbacks it does not
 * need empty, as the driver-card fragment does with the identity-card ones. The model extends
 * Destroyable and the presenter extends Presenter, which ties both to the common core lifecycle.
 */
package com.quarero.gac.passengercar.ui.userinfo.newcertification;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.Driving;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.ChangeUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface NewCertificationContract {
    /**
     * Each call reports back only through its listener, whose type is FaceCheck, UserInfo, String
     * or Object depending on the call, so callers must handle the outcome inside that listener.
     */
    interface NewCertificationModel extends Destroyable {
        //人脸识别
        void faceCheck(String idcard, String name, String token, String base64, IDataListener<FaceCheck> iDataListener);
        //获取实名认证信息
        void updateUserInfo( IDataListener<UserInfo> iDataListener);
        //提交认证审核
        void commit(ChangeUserInfoRequestBody changUserInfo, IDataListener<String> iDataListener);
        //人脸识别审核
        void faceAuthCheck(ChangeUserInfoRequestBody changUserInfo, IDataListener<Object> iDataListener);

    }

    /**
     * Implemented by both the certification activity and its fragments; a fragment implements only
     * the callbacks relevant to its page and leaves the rest empty.
     */
    interface NewCertificationView extends BaseView {
        //设置人脸识别证件号
        void setIdcard(String idcard);
        //设置人脸识别的电话号
        void setNumber(String number);
        //设置人脸识别姓名
        void setValueName(String name);
        //进行人脸识别
        void  faceAuthCheck();
        //上传提交完成以后处理UI的统一回调
        void attachCommit(String message);
        //人脸识别结果
        void attachFace(boolean isCheck);
        //身份证正面照片
        void attachCertificationIdentityFrontId(String url);
        //身份证反面照片
        void attachCertificationIdentityBackId(String url);
        //手持身份证正面照
        void attachCertificationIdentityByHandId(String url);
        //驾驶证第一页
        void attachCertificationDriveLicenseFirstId(String url);
        //驾驶证第二页
        void attachCertificationDriveLicenseSecondId(String url);
        //显示驾驶证信息返回页面内容通知显示图片信息
        void attachDriving(Driving driving);
        //显示服务驾驶证反面
        void attachBackDriving(Driving driving);
        //attach view to show info.
        void attachCertificationInfo(UserInfo userInfo);
        //attach info to reset ui
        void resetUi();
    }

    /**
     * selectPhoto carries a request code that returns through onActivityResult; the driver-card
     * fragment starts picks with 105 and 106 and forwards its own onActivityResult here, so both
     * ends must agree on the codes.
     */
    interface NewCertificationPresenter extends Presenter {
        //身份证正面页面取得选取照片的activity返回值
        void  onActivityResult(int requestCode, int resultCode, Intent data);

        //修改认证失败字段
        void  handleIntent(Intent intent);
        //人脸识别结果处理
        void faceCheck(String idcard, String name, String number);
        //保存证件信息
        void saveData( String identifyId);
        //重置保存信息
        void  resetData();
        //选择照片
        void selectPhoto(int requestCode, int mipmap);
        //修改姓名
        void editName(String name);
        //修改手机号
        void editNumber(String number);
        //修改证件ID
        void editIdCard(String idCard);
        //获取验证的返回参数
        void updateUserInfo();
        //获取实名认证信息的数据
        void  getPar();
        //提交
        void   commit();
        //人脸识别程序
        void faceAuthCheck();
    }

}
