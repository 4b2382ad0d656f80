/*
 * Drives the user detail screen. start shows the cached UserInfo from AppControl, then
 * refreshUserInfo fetches a fresh copy through the model and broadcasts UPDATE_USER_INFO. Edits
 * reach the server through applyUserInfoChange. They come from ChangeUserDetailInfoActivity via
 * onActivityResult, from the gender action sheet, or from an avatar upload whose first returned
 * UpLoad number becomes the head portrait id. A successful change triggers refreshUserInfo and a
 * changuserinfo broadcast. Network callbacks drop their result once view is null, timeouts
 * recognised by CheckLoginTimeOut lead to logout, and the action sheets and permission dialogs are
 * built once and reused.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.UpLoad;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.RedemptionCodeRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;
import com.quarero.gac.passengercar.utils.DialogShowUtil;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;
import com.quarero.gac.passengercar.utils.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.PictureSelecting;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class UserDetailInfoPresenterImpl extends BasePresenter<UserDetailInfoContract.UserDetailInfoView, UserDetailInfoContract.UserDetailInfoModel>
        implements UserDetailInfoContract.UserDetailInfoPresenter {

    /**
     * Request codes for startActivityForResult. onActivityResult handles EDIT_NAME and EDIT_EMAIL
     * itself and hands any other code to pictureSelecting, which receives SYSTEM_TAKE or
     * SYSTEM_PIC as its type.
     */
    private static final int SYSTEM_TAKE = 100;
    private static final int SYSTEM_PIC = 101;
    private static final int EDIT_NAME = 102;
    private static final int EDIT_EMAIL = 103;

    /**
     * Created on the first camera or album use and shared by both paths. It also handles the image
     * results forwarded from onActivityResult, so a result arriving before the first pick is
     * ignored.
     */
    private PictureSelecting pictureSelecting;

    /**
     * Built on first use. destroy dismisses it and the gender sheet if they are still showing, so
     * neither is left open when the presenter is torn down.
     */
    private ActionSheetDialog mPicSheetDialog;

    private ActionSheetDialog mGenderSheetDialog;

    public UserDetailInfoPresenterImpl(UserDetailInfoContract.UserDetailInfoView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new UserDetailInfoModelImpl();
    }

    @Override
    public void start() {
        // The cached user is shown at once, then refreshUserInfo refreshes it from the server.
        UserInfo userInfo = AppControl.getUserInfo();
        // Null when nothing is cached. The screen then stays empty until the server reply arrives.
        if (userInfo != null)
            view.showUserInfo(userInfo);
        refreshUserInfo();
    }

    @Override
    public void destroy() {
        if (mPicSheetDialog != null && mPicSheetDialog.isShowing())
            mPicSheetDialog.dismiss();
        if (mGenderSheetDialog != null && mGenderSheetDialog.isShowing())
            mGenderSheetDialog.dismiss();
        super.destroy();
    }

    @Override
    public void refreshUserInfo() {
        // Only a logged-in user can be fetched. Otherwise a message is shown and no request is
        // made.
        if (AppControl.getLoginUser() != null) {
            model.getUserInfo(new RequestCallback<UserInfo>() {

                @Override
                public void onSuccess(UserInfo info) {
                    // A reply that arrives after the view is gone is dropped without touching the
                    // screen.
                    if (view==null)
                        return;
                    view.showUserInfo(info);
                    // Announces the fresh data with an UPDATE_USER_INFO broadcast for any
                    // registered receiver.
                    activityRef.get().sendBroadcast(new Intent("UPDATE_USER_INFO"));
                }

                @Override
                public void onError(String message) {
                    if (view==null)
                        return;
                    // A timeout message ends the session through logout instead of being shown as
                    // text.
                    if (CheckLoginTimeOut.checkTimeOut(message))
                        logout();
                    else
                        view.showMessage(message);
                }
            });
        } else
            view.showMessage("您还没有登录");
    }

    @Override
    public void showNickname(String name) {
        // Opens the edit screen with the current name. The result comes back to onActivityResult
        // under EDIT_NAME, where a non-empty DATA extra is saved as NAME.
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", "姓名");
        intent.putExtra("EDIT_DATA", name);
        // The matcher pattern accepts 1 to 12 characters from the CJK unified ideographs range
        // U+4E00 to U+9FA5. For example, a three-character Chinese name matches, while a Latin
        // name or a 13-character one does not.
        intent.putExtra("matcher", "^[\\u4e00-\\u9fa5]{1,12}$");
        getActivity().startActivityForResult(intent, EDIT_NAME);
    }

    @Override
    public void showMobile(String email) {
        // Same edit screen as showNickname but without a matcher extra. The result returns under
        // EDIT_EMAIL and is saved as EMAIL.
        Intent intent = new Intent(getActivity(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", "邮箱");
        intent.putExtra("EDIT_DATA", email);
        getActivity().startActivityForResult(intent, EDIT_EMAIL);
    }

    @Override
    public void startActivityFor(Activity activity) {

        // The sheet and its click listener are created only once; later calls just show the
        // existing sheet again.
        if (mPicSheetDialog == null) {
            mPicSheetDialog = new ActionSheetDialog(getActivity(), new String[]{"相机", "从相册选择"}, null);
            mPicSheetDialog.isTitleShow(false);
            mPicSheetDialog.widthScale(1f);
            mPicSheetDialog.cornerRadius(0f);
            mPicSheetDialog.tvCancelMargin(0f);
            mPicSheetDialog.lvBgColor(Color.WHITE);
            mPicSheetDialog.cancelText(Color.parseColor("#e33030"));
            mPicSheetDialog.dividerColor(Color.parseColor("#EDF3FB"));
            // Position 0 takes the camera path and any other position takes the album path. The
            // sheet is dismissed before the permission request starts.
            mPicSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
                mPicSheetDialog.dismiss();
                if (0 == position) {
                    // Camera capture asks for both CAMERA and WRITE_EXTERNAL_STORAGE.
                    // RxPermissions.request emits true only when every requested permission is
                    // granted, so refusing either one leads to the settings prompt.
                    new RxPermissions(getActivity()).request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {

                                    // 跳转到调用系统相机
                                    takePictures(SYSTEM_TAKE);
                                } else {
                                    // On refusal, a dialog offers to open the app settings screen.
                                    // It is built once and shown only if it is not already
                                    // visible, so repeated refusals do not stack dialogs.
                                    if (materialDialog1 == null) {
                                        materialDialog1 = new MaterialDialog(getActivity());
                                        materialDialog1.setTitle("温馨提示");
                                        materialDialog1.setCanceledOnTouchOutside(false);
                                        materialDialog1.content("检测到您未开启相机权限或存储权限，是否前往开启？").btnText("取消", "确定");

                                        materialDialog1.setOnBtnClickL(() -> materialDialog1.dismiss(), () -> {
                                            PermissionUtils.openAppSettings(getActivity());
                                            materialDialog1.dismiss();
                                        });
                                    }
                                    if (!materialDialog1.isShowing())
                                        materialDialog1.show();
                                }
                            });
                } else {
                    // The album path only needs READ_EXTERNAL_STORAGE.
                    new RxPermissions(getActivity()).request(
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    // 调用系统图库
                                    openSystemAlbum(SYSTEM_PIC);
                                } else {
                                    // Same once-built settings prompt as the camera branch, kept
                                    // in its own field so the two messages stay separate.
                                    if (materialDialog2 == null) {
                                        materialDialog2 = new MaterialDialog(getActivity());
                                        materialDialog2.setTitle("温馨提示");
                                        materialDialog2.setCanceledOnTouchOutside(false);
                                        materialDialog2.content("检测到您未开启读取存储权限，是否前往开启？").btnText("取消", "确定");

                                        materialDialog2.setOnBtnClickL(() -> materialDialog2.dismiss(), () -> {
                                            PermissionUtils.openAppSettings(getActivity());
                                            materialDialog2.dismiss();
                                        });
                                    }
                                    if (!materialDialog2.isShowing())
                                        materialDialog2.show();
                                }
                            });
                }
            });
        }
        mPicSheetDialog.show();
    }

    @Override
    public void showGenderPicker() {
        if (mGenderSheetDialog == null) {
            // Position 0 maps to the first label and any other position to the second. The chosen
            // label string itself is sent as the GENDER value.
            mGenderSheetDialog = new ActionSheetDialog(getActivity(), new String[]{"男", "女"}, null);
            mGenderSheetDialog.isTitleShow(false);
            mGenderSheetDialog.widthScale(1f);
            mGenderSheetDialog.cornerRadius(0f);
            mGenderSheetDialog.tvCancelMargin(0f);
            mGenderSheetDialog.lvBgColor(Color.WHITE);
            mGenderSheetDialog.dividerColor(Color.parseColor("#EDF3FB"));
            mGenderSheetDialog.cancelText(Color.parseColor("#e33030"));
            mGenderSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
                mGenderSheetDialog.dismiss();
                applyUserInfoChange(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.GENDER, position == 0 ? "男" : "女");
            });
        }
        mGenderSheetDialog.show();
    }

    private void takePictures(int type) {
        // Builds the shared PictureSelecting on first need. Its listener forwards each captured or
        // picked file to analyzePictureResult, and whichever of takePictures or openSystemAlbum
        // runs first creates it for both.
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), new PictureSelecting.OnResultListener() {
                @Override
                public void fileResult(File file, Integer type) {
                    analyzePictureResult(file, type);
                }
            });
        }
        pictureSelecting.takePictures(type);
    }

    private void analyzePictureResult(File file, Integer type) {
        view.showLoading();

        // Uploads the file on the io scheduler and delivers the reply on the main thread, so the
        // view calls in the observer run on the UI thread.
        AppControl.getApiControlService().upload(RequestBodyFactory.fileCreate(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<UpLoad>>() {
                    @Override
                    protected void onAttachSuccess(List<UpLoad> response) {
                        if (view==null)
                            return;
                        view.dismissLoading();
                        // Only the first UpLoad entry is used. Its number is saved as
                        // HEADPORTRAITID through applyUserInfoChange, which shows its own loading
                        // state. A null or empty list shows an error instead.
                        if (response != null && response.size() > 0) {
                            UpLoad upLoad = response.get(0);
                            applyUserInfoChange(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.HEADPORTRAITID, upLoad.getNo());
                        } else
                            view.showMessage("服务器返回数据有错");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        if (view==null)
                            return;
                        view.showMessage(modeErrorMessage.getErrmsg());
                        view.dismissLoading();
                    }
                });
    }

    private void openSystemAlbum(int type) {
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getActivity(), new PictureSelecting.OnResultListener() {
                @Override
                public void fileResult(File file, Integer type) {
                    analyzePictureResult(file, type);
                }
            });
        }
        pictureSelecting.openSystemAlbum(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely, image results included.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EDIT_NAME) {
                // An empty DATA extra leaves the name unchanged and sends nothing.
                String name = data.getStringExtra("DATA");
                if (!StringHelper.isEmpty(name))
                    applyUserInfoChange(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.NAME, name);
            } else if (requestCode == EDIT_EMAIL) {
                String email = data.getStringExtra("DATA");
                if (!StringHelper.isEmpty(email))
                    applyUserInfoChange(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.EMAIL, email);
            } else if (pictureSelecting != null)
                pictureSelecting.handleImageResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void applyUserInfoChange(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType type, String val) {
        // An empty value or a missing cached user stops here, before the loading indicator
        // appears, so no request goes out.
        if (StringHelper.isEmpty(val))
            return;
        UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo == null)
            return;
        view.showLoading();
        model.changeUserInfo(type, val, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (view==null){
                    return;
                }
                view.dismissLoading();
                // Instead of patching the cache locally, the whole profile is fetched again, which
                // redisplays it and fires UPDATE_USER_INFO. The changuserinfo broadcast is sent
                // right away, before that refresh returns.
                refreshUserInfo();
                activityRef.get().sendBroadcast(new Intent("changuserinfo"));
            }

            @Override
            public void onError(String message) {
                if (view==null){
                    return;
                }
                // The loading indicator is dismissed after the error is handled in either branch,
                // including after logout.
                if (CheckLoginTimeOut.checkTimeOut(message))
                    logout();
                else
                    view.showMessage(message);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void showHeadPortrait(int type) {
        // Requests a code of the given type from the model and passes it to view.showMessage6. The
        // loading indicator is dismissed on both outcomes.
        view.showLoading();
        model.getInvitationCode(type, new IDataListener<String>() {
            @Override
            public void attach(String code) {
                if (view==null)
                    return;
                view.dismissLoading();
                view.showMessage6(code);
            }

            @Override
            public void failure(String message) {
                if (view==null)
                    return;
                view.dismissLoading();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void showName(String code) {
        // An empty code only shows a notice dialog and sends nothing.
        if (StringHelper.isEmpty(code)) {
            DialogShowUtil.showNotice(getActivity(), "提示", "请输入兑换码", "确定");
        } else {
            UserInfo userInfo = AppControl.getUserInfo();
            if (userInfo != null) {
                RedemptionCodeRequestBody body = new RedemptionCodeRequestBody();
                body.setEnrolleeId(userInfo.getId());
                body.setRedeemCode(code);
                // A null or empty token is sent as an empty string, so the request is still made.
                String token = StringHelper.isEmpty(userInfo.getToken()) ? "" : userInfo.getToken();
                view.showLoading();
                model.exchangeRedemptionCode(token, body, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (view==null)
                            return;
                        view.dismissLoading();
                        // Both outcomes go through showUpdateResult, with true and a fixed text on
                        // success, and false with the server message on failure.
                        view.showUpdateResult(true, "兑换成功");
                    }

                    @Override
                    public void onError(String message) {
                        if (view==null)
                            return;
                        view.dismissLoading();
                        view.showUpdateResult(false, message);
                    }
                });
            } else
                view.showMessage("登录已失效，请重新登录");
        }
    }
    /**
     * Settings prompts for a refused camera and storage request and for a refused storage-read
     * request. Each is created on its first refusal inside startActivityFor and reused afterwards.
     */
    MaterialDialog materialDialog1;
    MaterialDialog materialDialog2;
}
