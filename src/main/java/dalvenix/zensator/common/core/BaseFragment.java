/*
 * Base fragment that ties a presenter and a loading dialog to the fragment lifecycle and
 * implements BaseView. onCreate caches the host activity and runs initData. onCreateView inflates
 * the layout from getLayoutId and then runs initView2. onDestroy dismisses the dialog before
 * destroying the presenter, and the navigation helpers build intents from the cached activity.
 */
package dalvenix.zensator.common.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dalvenix.zensator.cc.core.utils.LoadingDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.ToastUtils2;

public abstract class BaseFragment<P extends Presenter> extends Fragment implements BaseView {

    protected P presenter;
    protected View rootView;
    /**
     * Cached in onCreate; dismissLoading and showLoading do nothing while it is null.
     */
    public Activity activity;
    protected LoadingDialog loadingDialog = null;

    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutId();

    /**
     * View初始化
     *
     * @param savedInstanceState
     */
    public void initView2(Bundle savedInstanceState) {
    }

    /**
     * 数据初始化
     */
    public void initData() {

    }

    /**
     * Copies the bundle extras into the intent before starting the target; a null activity shows
     * the error toast.
     */
    public void jumpWithBundle(Class<? extends Activity> targetClass, Bundle bundle) {
        if (activity == null) {
            showMessage("页面跳转异常！");
        }
        Intent intent = new Intent(activity, targetClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void dismissLoading() {
        if (activity == null) {
            return;
        }
        // The dialog is dismissed whenever it is showing, visible or not.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void jumpTo(Class<? extends Activity> targetClass) {
        if (activity == null) {
            showMessage("页面跳转异常！");
        }
        startActivity(new Intent(activity, targetClass));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // initData runs before any view exists, so it must not touch rootView.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; rootView is set before initView2 so that method can look up views.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView2(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity reference is still
        // usable.
        dismissLoading();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void showLoading() {
        if (activity == null) {
            return;
        }
        // Skips the dialog when the host BaseActivity is finishing or destroyed; hosts of other
        // types pass this check.
        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isDestroy()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, R.layout.dialog_loading);
        }
        // 防止重复提交
        if (isVisible() && !loadingDialog.isShowing()) {
            loadingDialog.show(false);
        }
    }

    /**
     * 通用错误提示
     *
     * @param errmsg 错误信息
     */
    @Override
    public void showMessage(String errmsg) {
        // Uses the same filter as BaseActivity: blank text and the exact strings 401 and 451
        // produce no toast.
        if (!StringUtils.isBlank(errmsg) && !errmsg.equals("401") && !errmsg.equals("451")) {
            ToastUtils2.showToast(errmsg);
        }
    }
}
