package dalvenix.zensator.cc.core.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose subclass builds the content view (onCreateView or createView) and then wires it
 * up (setUiBeforShow / setUiBeforeShow / onBeforeShow / initView / initListeners /
 * bindClickListeners, whichever it overrides). The window is transparent; its width and height
 * can be set as a share of the screen (widthScale, heightScale).
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    /** Hands a dialog's result to its opener. */
    public interface ResultListener {
        void onResult(Object result, Integer type);
    }

    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    /** The root of the content view, built in onCreate. */
    protected View view;
    protected float mWidthScale = 0;
    protected float mHeightScale = 0;
    protected ResultListener resultListener;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The content view; defaults to createView(). */
    public View onCreateView() {
        return createView();
    }

    public View createView() {
        return null;
    }

    public void setUiBeforShow() {
    }

    public void setUiBeforeShow() {
    }

    public void onBeforeShow() {
    }

    public void initView() {
    }

    public void initListeners() {
    }

    public void bindClickListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = onCreateView();
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = mWidthScale > 0 ? (int) (mDisplayMetrics.widthPixels * mWidthScale)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = mHeightScale > 0 ? (int) (mDisplayMetrics.heightPixels * mHeightScale)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
        setUiBeforShow();
        setUiBeforeShow();
        onBeforeShow();
        initView();
        initListeners();
        bindClickListeners();
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    public void setListener(ResultListener listener) {
        resultListener = listener;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public void show2() {
        show();
    }

    public void showDialog() {
        show();
    }

    /** Dismisses without any exit animation. */
    public void superDismiss() {
        super.dismiss();
    }

    protected int dp2px(float dp) {
        return (int) (dp * mDisplayMetrics.density + 0.5f);
    }

    protected int dipToPixels(float dp) {
        return dp2px(dp);
    }
}
