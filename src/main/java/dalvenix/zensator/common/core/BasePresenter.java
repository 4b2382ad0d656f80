/*
 * Base presenter holding a view, a weakly referenced activity and a model that the subclass
 * creates in initModel during construction. destroy releases the model and drops the view so
 * neither outlives the screen, and the weak reference lets the activity be collected while the
 * presenter lives.
 */
package dalvenix.zensator.common.core;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.StringRes;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView, M extends Destroyable> implements Presenter {

    protected V view;

    /**
     * Weak so the presenter does not keep a finished activity in memory; get() returns null once
     * the activity is collected.
     */
    protected Reference<Activity> activityRef;

    protected M model;

    public BasePresenter(V view, Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.view = view;
        // initModel runs inside this constructor, before subclass field initializers, so it may
        // rely only on view and activityRef.
        initModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (model != null) {
            model.destroy();
            // Setting model to null makes a second destroy call skip it.
            model = null;
        }
        if (view != null) {
            view = null;
        }
    }

    /**
     * 切换登陆账号
     */
    public void logout() {
        // 通知切换登录账号
        getActivity().sendBroadcast(new Intent(
                        "logingchang"),
                "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
        // Finishes the activity after the permission-restricted broadcast is sent.
        getActivity().finish();
    }

    protected void showMessageRes(@StringRes int messageRes) {
        // isActivityAlive only checks the weak reference, so the message is skipped once the
        // activity has been collected.
        if (isActivityAlive()) {
            view.showMessage(getActivity().getString(messageRes));
        }
    }

    protected abstract void initModel();

    protected boolean isActivityAlive() {
        return activityRef.get() != null;
    }

    protected Activity getActivity() {
        return activityRef.get();
    }

}
