/*
 * Fragment counterpart of BaseVmActivity: onAttach keeps the host context and activity.
 * onCreateView inflates a data-binding layout, binds it to the view lifecycle, creates the view
 * model and runs initView3 then initListener before returning the root view. The stored activity
 * backs isDestroyed2 and the delayed loading dismiss, while the loading and confirmation dialogs
 * are built on requireActivity(). Two helpers change the host window's status bar. The rest are
 * the same message, toast and dialog helpers as the activity base, plus a prompt dialog.
 */
package com.quarero.gac.passengercar.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CommonDialog;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.LoadingDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.ToastUtils2;

public abstract class BaseVmFragment<B extends ViewDataBinding, VM extends ViewModel> extends Fragment {
    /**
     * Both are set in onAttach and not cleared here, so they keep pointing at the last host after
     * detach.
     */
    public Context context;
    public Activity activity;
    public B binding;
    public View rootView;
    public VM viewModel;
    public boolean isLoaded = false;
    public boolean isPrepared = false;
    public boolean isVisibleToUser = false;
    private boolean isFirstVisible = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Casts without a check, so a host context that is not an Activity throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Bindings follow this view's lifecycle, which ends when the view is destroyed, also while
        // the fragment sits on the back stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        rootView = binding.getRoot();
        // Runs again each time the view is recreated, e.g. on return from the back stack, and
        // comes after the binding so initView3 and initListener can use both.
        viewModel = createViewModel();
        initView3();
        initListener();
        return rootView;
    }


    //设置布局
    public abstract int getLayoutId();

    //实例化viewModel
    protected abstract VM createViewModel();

    //初始化view3
    public abstract void initView3();

    //初始化监听器
    protected abstract void initListener();

    //初始化状态栏
    public boolean setStatusBarTransparent(boolean transparent, Activity activity) {
        // Returns true only when transparent is requested on API 23 or later; the second
        // setSystemUiVisibility call replaces the first, so the final flags are light status bar
        // plus layout fullscreen, drawing content behind a transparent bar with dark icons.
        if (transparent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = activity.getWindow();
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    //设置透明状态栏
    public void applyStatusBarStyle() {
        // Has no version check and does not request dark icons; getActivity() is null when the
        // fragment is detached, which makes this line throw NullPointerException.
        Window window = getActivity().getWindow();
        //取消设置Window半透明的Flag
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );
        View decorView = window.getDecorView();
        // 设置系统UI元素可见性
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏为透明
        window.setStatusBarColor(Color.TRANSPARENT);

    }

    /**
     * Created on the first showLoading and reused; requireActivity() there throws
     * IllegalStateException if the fragment is not attached.
     */
    LoadingDialog loadingDialog = null;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity(), R.layout.dialog_loading);
        }
        // Checked after construction, so a finishing host still gets the dialog object, but it is
        // not shown.
        if (isDestroyed2()) {
            return;
        }
        loadingDialog.show(false);
    }

    public void showMessage(String message) {
        // Same filter as the activity base: empty text and the exact strings "401" and "451" are
        // dropped.
        if (!StringUtils.isEmpty(message)
                && !message.equals("401")
                && !message.equals("451")) {
            ToastUtils2.show(message);
        }
    }

    public void toggleLoading(boolean isloading) {
        if (isloading) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reports the state of the activity the fragment was last attached to, so it also answers
     * after the fragment is detached.
     */
    public boolean isDestroyed2() {
        // activity is null until the first onAttach, so calling this earlier throws
        // NullPointerException.
        return activity.isFinishing() || activity.isDestroyed();
    }

    public void dismissLoadingDelayed(int millis) {
        // The Handler uses the calling thread's Looper; the host state is rechecked when the delay
        // ends, so with millis 300 a host that finishes within that time leaves the dialog as it
        // is.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed2() && !activity.isFinishing()) {
                    dismissLoading();

                }
            }
        }, millis);
    }

    /**
     * requireActivity() throws if the fragment is detached, before the finishing check is reached;
     * the first button only closes the dialog and the second closes it and then calls
     * confirmCallback.
     */
    private void showConfirmDialog(String title, String subTitle, String okTxt, String cancelTxt, BaseVmActivity.ConfirmCallback confirmCallback) {
        final CommonDialog commonDialog = new CommonDialog(requireActivity());
        commonDialog.setContentGravity(Gravity.LEFT);
        commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        commonDialog.setTitleText(title);
        commonDialog.setContentText(subTitle);
        commonDialog.setButtonTexts(okTxt, cancelTxt);
        commonDialog.setButtonCount(0x02);
        commonDialog.setButtonTextColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnButtonClickListeners(() -> dismissCommonDialog(commonDialog), () -> dismissThenConfirm(commonDialog, confirmCallback));
        if (requireActivity().isFinishing()) {
            return;
        }
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    private static void dismissCommonDialog(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }

    private static void dismissThenConfirm(CommonDialog commonDialog, BaseVmActivity.ConfirmCallback confirmCallback) {
        commonDialog.dismiss();
        confirmCallback.onConfirm();
    }

    private void showPlanExpiredDialog(String subTitle, String okTxt, String cancelTxt) {
        final CommonDialog commonDialog = new CommonDialog(requireActivity());
        // Observes the fragment's own lifecycle, not the view lifecycle used by the binding, so it
        // follows the fragment rather than its view.
        getLifecycle().addObserver(commonDialog);
        commonDialog.setTitleText("温馨提示");
        commonDialog.setTitleTextSize(16.0F);
        commonDialog.setContentText("选择超出预约租期的套餐，您的预约周期已更新");
        commonDialog.setContentTextSize(14.0F);
        commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        commonDialog.setButtonTexts("我知道了");
        commonDialog.setButtonCount(0x01);
        commonDialog.setButtonTextColors(Color.parseColor("#2d9efc"));
        commonDialog.btnTextSize(14.0F);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnButtonClickListeners(() -> dismissNoticeDialog(commonDialog));
        if (requireActivity().isFinishing()) {
            return;
        }
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    private static void dismissNoticeDialog(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }

    public void showToastDialog(String info) {
        // Builds a new DialogFactory on each call and shows the prompt on the context saved in
        // onAttach.
        DialogFactory factory = new DialogFactory();
        factory.showPrompt(context, info);
    }

    public void showShortToast(String info) {
        // Unlike showMessage, these toasts pass any text through without filtering.
        ToastUtils.showShort(info);

    }

    public void showLongToast(String info) {
        ToastUtils.showLong(info);

    }
}
