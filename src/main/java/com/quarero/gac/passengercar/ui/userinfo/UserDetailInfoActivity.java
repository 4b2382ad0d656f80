/*
 * Shows the signed-in user's profile and routes taps on its rows to the matching edit,
 * certification, password, logout or account-cancel screens. The presenter supplies user data
 * through showUserInfo, which stores it in userInfo. userInfo is null until that first call, and
 * click handlers check for that. Expiry state enters only through the static updateExpiredTip,
 * which stores it in expiredBean and toggles the expiry tip. The certification row uses both
 * fields to choose which screen to open and which extras to send. Logout clears the local session
 * after the server call, waits one second on a background thread, and then shows a dialog that
 * broadcasts the change and opens MainActivity.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ExpiredBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.about.cancelaccount.CancelAccountActivity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.userinfo.certification.CertificationAutoDriverIdActivity;
import com.quarero.gac.passengercar.ui.userinfo.certification.CertificationAutoIdActivity;
import com.quarero.gac.passengercar.ui.userinfo.certification.CertificationModelImpl;
import com.quarero.gac.passengercar.ui.userinfo.certificationdetails.CertificationDetailsActivity;
import com.quarero.gac.passengercar.ui.userinfo.chang.ChangUserPwdActivity2;
import com.quarero.gac.passengercar.ui.userinfo.mobile.UpdateUserNewMobileActivity;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.ReviewStatusUtils;
import com.quarero.gac.passengercar.view.CircleImageView;
import com.quarero.gac.passengercar.view.ImageBrowserDialog;

import app.prefs.PrefStore;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class UserDetailInfoActivity extends TLDBaseActivity<UserDetailInfoContract.UserDetailInfoPresenter>
        implements UserDetailInfoContract.UserDetailInfoView {
  @BindView(R.id.iv_left_icon)
  ImageView ivLeftIcon;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_me_person_info_head_head)
  CircleImageView ivMePersonInfoHeadHead;
  @BindView(R.id.txt_me_person_info_name)
  TextView txtMePersonInfoName;
  @BindView(R.id.txt_me_person_info_mobile)
  TextView txtMePersonInfoMobile;
  @BindView(R.id.txt_me_person_info_identify)
  TextView txtMePersonInfoIdentify;
  @BindView(R.id.txt_me_person_info_sex)
  TextView txtMePersonInfoSex;
  @BindView(R.id.rl_me_person_info_head)
  RelativeLayout rlMePersonInfoHead;
  @BindView(R.id.rl_me_person_info_name)
  RelativeLayout rlMePersonInfoName;
  @BindView(R.id.rl_me_person_info_sex)
  RelativeLayout rlMePersonInfoSex;
  @BindView(R.id.rl_me_person_info_phone)
  RelativeLayout rlMePersonInfoPhone;
  @BindView(R.id.rl_me_person_info_identify)
  RelativeLayout rlMePersonInfoIdentify;
  @BindView(R.id.tv_user_detail_update_pwd)
  TextView tvUserDetailUpdatePwd;
  @BindView(R.id.ll_login_out)
  LinearLayout llLoginOut;
  @BindView(R.id.ll_account_zx)
  LinearLayout llAccountZx;
  @BindView(R.id.iv_right_icon)
  ImageView ivRightIcon;
  @BindView(R.id.iv_phone_name_tv)
  ImageView ivPhoneNameTv;
  @BindView(R.id.imageView24)
  ImageView ivIconMePersonInfoIdentify;
  @BindView(R.id.tv_expire_new)
  TextView tvExpireNew;
  AlertDialog loadingDialog;
  /**
   * Used both for the title bar text and for getTitleText.
   */
  private String pageTitle = "个人信息";
  private boolean passwordSet;
  /**
   * Null until showExpiredTip runs. The certification branch for APPROVED users treats null as
   * "nothing expired".
   */
  private ExpiredBean expiredBean;
  private UserInfo userInfo;


  private void initTitleBar() {
    ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
    tvTitle.setText(pageTitle);
    tvTitle.setBackgroundResource(0);
    ivRightIcon.setVisibility(View.GONE);
  }

  /**
   * The tip is visible when either the licensing or the identity document has expired, and hidden
   * otherwise.
   */
  private void showExpiredTip(ExpiredBean bean) {
    expiredBean = bean;
    if (expiredBean.isLicensingExpired() || expiredBean.isIdentityExpired()) {
      tvExpireNew.setVisibility(View.VISIBLE);
    } else {
      tvExpireNew.setVisibility(View.GONE);
    }
  }


  @Override
  public void initPresenter() {
    // The base class's mContext is passed as the second argument.
    mPresenter = new CompanyInfoPresenter(this, mContext);
  }

  @Override
  public void showMessage6(String s) {

  }

  @Override
  public void showUpdateResult(boolean success, String message) {

  }

  @Override
  protected String getTitleText() {
    return pageTitle;
  }

  @Override
  public void showUserInfo(UserInfo userInfo) {
    // The loading dialog is dismissed before the null check, so even a null userInfo closes it.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    if (userInfo == null) return;
    this.userInfo = userInfo;
    // The avatar is loaded only when there is a non-blank portrait id. Otherwise the view keeps
    // whatever it already shows.
    if (!StringUtils.isBlank(userInfo.getHeadPortraitId()))
      ImageLoader2.loadImage(userInfo.getHeadPortraitId(), ivMePersonInfoHeadHead, mContext);

    txtMePersonInfoName.setText(userInfo.getName());
    String mobile = userInfo.getPhone();
    // Only 11-character numbers are masked: "12345678901" becomes "123****8901". Numbers of any
    // other length are shown unchanged.
    if (mobile.length() == 11)
      mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
    txtMePersonInfoMobile.setText(mobile);

    txtMePersonInfoIdentify.setText(ReviewStatusUtils.reviewStatusText(userInfo.getReviewType()));

    txtMePersonInfoSex.setText(ReviewStatusUtils.englishGenderToChinese(userInfo.getGender()));
    // Until the first user info arrives this stays false, and the password screen receives
    // isSetPwd=false; afterwards it follows whether the user has a password.
    passwordSet = !StringUtils.isBlank(userInfo.getPassword());
    tvUserDetailUpdatePwd.setText(getResources().getText(R.string.activity_chang_user_pwd_submit));
    AppControl.getUserInfoForPublic();
    // INVISIBLE, unlike GONE, keeps the icon's space, so the row layout does not shift while the
    // user is under review.
    if (ReviewStatusUtils.isReviewing(userInfo.getReviewType())) {
      ivPhoneNameTv.setVisibility(View.INVISIBLE);
    } else {
      ivPhoneNameTv.setVisibility(View.VISIBLE);
    }

    // The certification row is made non-clickable, with its indicator hidden, when both whitelist
    // flags are true or when the review type is "REVIEWING". Nothing in this method turns them
    // back on.
    if (this.userInfo.isWhiteListState() && this.userInfo.isWhiteListVerificationState()) {
      ivIconMePersonInfoIdentify.setVisibility(View.INVISIBLE);
      rlMePersonInfoIdentify.setClickable(false);
    }
    if ("REVIEWING".equals(this.userInfo.getReviewType())) {
      ivIconMePersonInfoIdentify.setVisibility(View.INVISIBLE);
      rlMePersonInfoIdentify.setClickable(false);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are forwarded to the presenter after the base class has handled them.
    mPresenter.onActivityResult(requestCode, resultCode, data);
  }


  @Override
  public void onBackPressed() {
    // RESULT_OK is set on every back exit, so a caller that started this screen for a result
    // always sees OK.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_detail_info);
    ButterKnife.bind(this);
    initTitleBar();
    // The expiry lookup is started once per creation. Its callback receives this activity.
    new CertificationModelImpl().getExpireDate(new ExpiredInfoCallback(this));
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // On a return to this screen, Android runs onRestart before onStart. The presenter therefore
    // gets refreshUserInfo followed by start.
    mPresenter.refreshUserInfo();
  }

  @Override
  protected void onStart() {
    super.onStart();
    mPresenter.start();
  }

  @OnClick({R.id.rl_me_person_info_head, R.id.iv_me_person_info_head_head, R.id.rl_me_person_info_name
          , R.id.rl_me_person_info_sex, R.id.rl_me_person_info_phone, R.id.iv_left_icon,
          R.id.rl_me_person_info_identify, R.id.iv_right_icon, R.id.ll_login_out, R.id.ll_user_detail_update_pwd
          , R.id.ll_account_zx
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {

      case R.id.rl_me_person_info_head:
        mPresenter.startActivityFor(this);
        break;
      case R.id.iv_me_person_info_head_head:
        // Nothing happens before user info has arrived. An existing portrait opens the image
        // browser with a one-item list. A missing portrait falls back to the same path as the head
        // row.
        if (userInfo != null) {
          if (isDestroy()) return;
          String photoId = userInfo.getHeadPortraitId();
          if (!StringUtils.isBlank(photoId)) {
            List<String> logoList = new ArrayList<>();
            logoList.add(photoId);
            new ImageBrowserDialog(this, logoList).show();
          } else {
            mPresenter.startActivityFor(this);
          }
        }
        break;
      case R.id.rl_me_person_info_name:
        // 更新姓名
        mPresenter.showNickname(txtMePersonInfoName.getText().toString().trim());
        break;
      case R.id.rl_me_person_info_sex:
        mPresenter.showGenderPicker();
        // 更新性别
        break;
      case R.id.rl_me_person_info_phone:
        // 修改手机号码
        if (userInfo != null) {
          // Tapping the phone row is silently ignored while under review. Otherwise the unmasked
          // phone number from userInfo is sent, not the masked label text.
          if ("REVIEWING".equals(userInfo.getReviewType())) {
            return;
          }
          Intent intent = new Intent(this, UpdateUserNewMobileActivity.class);
          intent.putExtra("userMobile", userInfo.getPhone());
          startActivity(intent);
        } else {
          showMessage("获取用户信息失败，请重试");
        }
        break;
      case R.id.rl_me_person_info_identify:
        if (ClickUtils.isFastClick()) return;
        if (userInfo == null) {
          showMessage("获取用户信息失败，请重试");
          return;
        }
        // Routing for an "UNCOMMITTED" user: a missing or uncommitted ID status opens the ID
        // screen. A submitted ID with a missing or uncommitted licensing status opens the
        // driver-licence screen. Both submitted opens the ID screen. "REVIEWING" does nothing.
        // "APPROVED" goes by expiry. Any other status goes by the per-document statuses.
        String userReviewType = userInfo.getReviewType();
        String idReviewType = userInfo.getIdentityReviewType();
        String licensingReviewType = userInfo.getLicensingReviewType();
        if ("UNCOMMITTED".equals(userReviewType)) {
          if (!TextUtils.isEmpty(idReviewType)) {
            if (!"UNCOMMITTED".equals(idReviewType)) {
              if (!TextUtils.isEmpty(licensingReviewType)) {
                if (!"UNCOMMITTED".equals(licensingReviewType)) {
                  //身份证驾驶证都提交过
                  startActivity(CertificationAutoIdActivity.class);
                } else {
                  //身份证提交过，驾驶证未提交
                  startActivity(CertificationAutoDriverIdActivity.class);
                }
              } else {
                //身份证提交过，驾驶证未提交
                startActivity(CertificationAutoDriverIdActivity.class);
              }
            } else {
              //身份证未提交
              startActivity(CertificationAutoIdActivity.class);
            }
          } else {
            //身份证未提交
            startActivity(CertificationAutoIdActivity.class);
          }
        } else if (!"REVIEWING".equals(userReviewType)) {
          if ("APPROVED".equals(userReviewType)) {
            // With no expiry data yet, or with nothing expired, an approved user sees the
            // certification details screen.
            if (expiredBean == null) {
              //进入认证详情页面
              startActivity(CertificationDetailsActivity.class);
            } else if (!expiredBean.isIdentityExpired() && !expiredBean.isLicensingExpired()) {
              //进入认证详情页面
              startActivity(CertificationDetailsActivity.class);
            } else {
              // Reached only when at least one document has expired. Every path through the two
              // branches below replaces this intent.
              Intent intent = new Intent(this, CertificationAutoIdActivity.class);
              boolean isDrive = false;
              String isBaiduIdentity = userInfo.getIsManualIdentityReview();
              String isBaiduIdentityLicensing = userInfo.getIsManualLicensingReview();
              // ID expiry takes precedence. Example: ID expired, licence not, manual identity
              // review "1" gives the ID screen with isLicensingExpired=false and
              // isAutoCertification=false.
              if (expiredBean.isIdentityExpired()) {
                //身份证过期
                intent = new Intent(this, CertificationAutoIdActivity.class);
                if (expiredBean.isLicensingExpired()) {
                  //驾驶证也过期
                  intent.putExtra("isLicensingExpired", true);
                } else {
                  //驾驶证没过期
                  intent.putExtra("isLicensingExpired", false);
                }
                if ("1".equals(isBaiduIdentity)) {
                  isDrive = false;
                } else {
                  isDrive = true;
                }
              } else if (expiredBean.isLicensingExpired()) {
                //驾驶证过期
                isDrive = true;
                // Only the licence has expired. isAutoCertification is true unless the manual
                // licensing review value is "1".
                intent = new Intent(this, CertificationAutoDriverIdActivity.class);
                if ("1".equals(isBaiduIdentityLicensing)) {
                  isDrive = false;
                } else {
                  isDrive = true;
                }
              }
              // Both extras are set on whichever intent was chosen above.
              intent.putExtra("isRegisterLast", false);
              intent.putExtra("isAutoCertification", isDrive);
              startActivity(intent);
            }
          } else {
            //身份证驾驶证都提交过
            Intent intent = new Intent(this, CertificationAutoIdActivity.class);
            // Defaults to the ID screen with isAutoCertification true when neither document is
            // "REFUSED" or "EXPIRED".
            boolean isDrive = true;
            String isBaiduIdentity = userInfo.getIsManualIdentityReview();
            String isBaiduIdentityLicensing = userInfo.getIsManualLicensingReview();
            if ("REFUSED".equals(idReviewType) || "EXPIRED".equals(idReviewType)) {
              intent = new Intent(this, CertificationAutoIdActivity.class);
              if ("1".equals(isBaiduIdentity)) {
                isDrive = false;
              } else {
                isDrive = true;
              }
            } else if ("REFUSED".equals(licensingReviewType) || "EXPIRED".equals(licensingReviewType)) {
              intent = new Intent(this, CertificationAutoDriverIdActivity.class);
              if ("1".equals(isBaiduIdentityLicensing)) {
                isDrive = false;
              } else {
                isDrive = true;
              }
            }
            intent.putExtra("isRegisterLast", false);
            intent.putExtra("isAutoCertification", isDrive);
            startActivity(intent);
          }
        }
        break;
      case R.id.iv_left_icon: // 返回
        onBackPressed();
        break;
      case R.id.iv_right_icon:
        break;
      case R.id.ll_user_detail_update_pwd:
        // 修改密码
        if (ClickUtils.isFastClick()) return;
        if (AppControl.getLoginUser() == null)
          startActivity(LoginActivity.class);
        else {
          Intent intent = new Intent(this, ChangUserPwdActivity2.class);
          // The flag comes from passwordSet as last set by showUserInfo.
          intent.putExtra("isSetPwd", passwordSet);
          startActivity(intent);
        }
        break;
      case R.id.ll_login_out: // 退出登录
        showLogoutDialog();
        break;
      case R.id.ll_account_zx:
        // 注销账号
        Intent intent = new Intent(this, CancelAccountActivity.class);
        startActivity(intent);
        break;
    }
  }

  private void showLogoutDialog() {
    DialogFactory factory = new DialogFactory();
    factory.showDialog(this, "温馨提示", "是否确定退出账号？", "",
            "取消", "确定", new DialogFactory.DialogCallback() {

              @Override
              public void left() {
              }

              @Override
              @SuppressLint("CheckResult")
              public void right() {
                // Loading is shown here and dismissed only from the timer's success or error
                // handler.
                showLoading();
                // The success timer starts once the local session has been cleared, whatever the
                // server answers.
                AppControl.getApiService().logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<String>() {
                  @Override
                  protected void onAttachSuccess(String data) {
                    // The session is cleared in MobjeStorage, AppControl and PrefStore, and the
                    // logout flag is set. onAttachError repeats the same steps, so a change to one
                    // path should be made in the other too.
                    MobjeStorage.clearUserData(mContext);
                    AppControl.clearUserData();
                    PrefStore.saveUserToken(AppControl.getApplicationInstance(), null);
                    PrefStore.saveLoginUser(AppControl.getApplicationInstance(), null);
                    PrefStore.saveLogoutFlag(AppControl.getApplicationInstance(), true);
                    startLogoutTimer();
                  }

                  @Override
                  protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                    MobjeStorage.clearUserData(mContext);
                    AppControl.clearUserData();
                    PrefStore.saveUserToken(AppControl.getApplicationInstance(), null);
                    PrefStore.saveLoginUser(AppControl.getApplicationInstance(), null);
                    PrefStore.saveLogoutFlag(AppControl.getApplicationInstance(), true);
                    startLogoutTimer();
                  }
                });
              }
            });
  }

  @SuppressLint("CheckResult")
  private void startLogoutTimer() {
    // The success dialog is driven by this one-second timer. The timer only ever emits true.
    Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
      // The one-second sleep runs on the io scheduler, and the emission is delivered on the main
      // thread. If the sleep is interrupted, Observable.create passes the exception to onError.
      Thread.sleep(1000);
      emitter.onNext(true);
      emitter.onComplete();
    }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(success -> {
                      // The dialog is shown before the loading indicator is dismissed.
                      UserDetailInfoActivity.this.onLogoutSuccess(success);
                      UserDetailInfoActivity.this.dismissLoading();
                    },
                    UserDetailInfoActivity.this::onLogoutError);
  }

  private void onLogoutError(Throwable throwable) {
    // On error only the loading indicator goes away: no dialog, broadcast or navigation.
    dismissLoading();
  }

  private void onLogoutSuccess(Boolean success) {
    DialogHelper.showSimpleDialog(this, "提示", "退出登录成功", "确定", new DialogFactory.DialogCallback() {
      @Override
      public void left() {
        // The broadcast goes only to receivers holding the named permission. It is sent when the
        // dialog's button callback fires, before MainActivity is started.
        sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
        // Because startLogoutTimer always passes true, this start always happens.
        if (success) {
          startActivity(MainActivity.class);
        }
      }
    });
  }

  /**
   * Static entry point for code holding a reference to this activity. It stores the bean and
   * updates the tip through showExpiredTip.
   */
  public static void updateExpiredTip(UserDetailInfoActivity activity, ExpiredBean bean) {
    activity.showExpiredTip(bean);
  }
}
