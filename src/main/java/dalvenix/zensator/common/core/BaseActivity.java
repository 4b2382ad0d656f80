/*
 * Base screen class that binds one presenter to an activity and implements the BaseView loading
 * and message callbacks. onCreate styles the status bar, sets mContext and then calls the
 * subclass's initPresenter. onDestroy dismisses any loading dialog and then destroys the
 * presenter. The loading dialog is created on the first showLoading call and reused after that.
 */
package dalvenix.zensator.common.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import dalvenix.zensator.cc.core.utils.LoadingDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.ToastUtils2;

public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity implements BaseView {

    /**
     * Assigned by the subclass inside initPresenter; it may stay null, which onDestroy tolerates.
     */
    protected P mPresenter;
    protected BaseActivity mContext;
    /**
     * Built on the first showLoading call using mContext, so showLoading must not run before
     * onCreate has set mContext.
     */
    LoadingDialog loadingDialog = null;

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected boolean getCheckNetWork() {
        return true;
    }

    protected boolean getFullScreen() {
        return false;
    }

    /**
     * True once finish() was called or the activity is destroyed; showLoading here and in
     * BaseFragment checks it so no dialog is shown on a dying window.
     */
    public boolean isDestroy() {
        return isFinishing() || isDestroyed();
    }

    /**
     * 初始化 Presenter
     */
    public abstract void initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag needs API 23 (M), so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            //亮色状态栏，状态栏图标显示为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // mContext must be set before initPresenter so that a presenter, or a showLoading call
        // made there, sees a non-null context.
        mContext = this;
        initPresenter();
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Destroying the presenter releases its model and view reference; the null check covers
        // subclasses that never assigned one.
        if (mPresenter != null)
            mPresenter.destroy();

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.layout.dialog_loading);
        }
        // The check comes after the dialog is built, so a dialog object may be created but never
        // shown on a finishing activity.
        if (isDestroy()) {
            return;
        }
        loadingDialog.show(false);
    }

    @Override
    public void showMessage(String errmsg) {
        // Blank messages and the exact strings 401 and 451 are dropped; any other text is shown as
        // a toast.
        if (!StringUtils.isBlank(errmsg) && !errmsg.equals("401") && !errmsg.equals("451")) {
            ToastUtils2.showToast(errmsg);
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
