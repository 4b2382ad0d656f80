/*
 * Turns the app's wrapped API responses and RxJava errors into one success callback and one error
 * callback. onNext calls onAttachSuccess when the status equals ApiConfig's success value.
 * Otherwise it takes the first error entry, lets convertInternalCode post a sticky EventBus event
 * for login-related codes, and passes that error along with the response data to onAttachError.
 * onError maps network exceptions to user messages. The Disposable from onSubscribe is kept and
 * can be read through getDisposable.
 */
package dalvenix.zensator.cc.core.net.model;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import model.item.PairItem;

import config.ApiConfig;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

import timber.log.Timber;

public abstract class BaseNewObserver<E> implements Observer<BaseResponseModel<E>> {

    Disposable mDisposable;

    /**
     * Codes user.00006, user.00004 and user.00002 all post under the key user.00004 with the
     * expired-login message. user.00005 posts under its own key, user.20010 posts an empty
     * message, and any other code, including null, posts nothing. Because postSticky keeps only
     * the latest event of each class, each PairItem replaces the previous sticky one.
     */
    public static void convertInternalCode(String code, String msg) {
        if (ObjectUtils.equals("user.00005",code)) {
            EventBus.getDefault().postSticky(new PairItem("user.00005",
                    "您的账号已在其他设备登录，请重新登录"));
        } else if (ObjectUtils.equals("user.00006",code)
                || ObjectUtils.equals("user.00004",
                code) || ObjectUtils.equals("user.00002",code)) {
            EventBus.getDefault().postSticky(new PairItem("user.00004",
                    "当前登录已过期，请重新登录"));
        }else if(ObjectUtils.equals("user.20010",code)){
            EventBus.getDefault().postSticky(new PairItem("user.20010", ""));
        }
    }

    protected BaseNewObserver() {
    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        BaseResponseModel.ModeErrorMessage errorMessage = new BaseResponseModel.ModeErrorMessage();
        // Only an HttpException sets errcode. Status 502 gets the service-unavailable text, and
        // any other status uses the number itself; for example, 404 gives errmsg and errcode both
        // set to "404".
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 502) {
                errorMessage.setErrmsg("当前服务不可用，请稍后重试！");
            } else {
                errorMessage.setErrmsg(String.valueOf(httpException.code()));
            }

            errorMessage.setErrcode(String.valueOf(httpException.code()));
        } else if (e instanceof ConnectException) {
            errorMessage.setErrmsg("请检查您的网络是否连接！");
        } else if (e instanceof SocketTimeoutException) {
            errorMessage.setErrmsg("服务器连接超时");
        } else if (e instanceof NoRouteToHostException) {
            errorMessage.setErrmsg("似乎断线了哦，稍后重试！");
        } else if (e instanceof UnknownHostException) {
            errorMessage.setErrmsg("似乎断线了哦，稍后重试！");
        }else if(e instanceof JsonSyntaxException){
            errorMessage.setErrmsg("");
        }else{
            // Other exceptions pass their own message, which may be null.
            errorMessage.setErrmsg(e.getMessage());
        }
        // Network failures carry no response data, so data is null.
        onAttachError(errorMessage, null);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(BaseResponseModel<E> model) {
        if (model != null) {
            String status = model.getStatus();
            if (ObjectUtils.equals(ApiConfig.RESP_STATUS_SUCCESS, status)) {
                onAttachSuccess(model.getData());
                return;
            } else {
                List<BaseResponseModel.ModeErrorMessage> errors = model.getErrors();
                // An empty or null error list, or a null first entry, falls through to the generic
                // no-data error below, and so does a null model.
                if (errors != null && errors.size() > 0) {
                    BaseResponseModel.ModeErrorMessage errorMessage = errors.get(0);
                    if (errorMessage != null) {
                        convertInternalCode(errorMessage.getErrcode(),
                                errorMessage.getErrmsg());
                        Timber.e("Http error onNext: errmsg:%s", errorMessage.getErrmsg());
                        // Unlike onError, a server-side error passes the response data along, and
                        // that data may be null.
                        onAttachError(errorMessage, model.getData());
                        return;
                    }
                }
            }
        }
        BaseResponseModel.ModeErrorMessage errorMessage = new BaseResponseModel.ModeErrorMessage();
        errorMessage.setErrmsg("无数据，稍后重试！");
        onAttachError(errorMessage, null);
    }


    protected abstract void onAttachSuccess(E data);

    /**
     * Does nothing unless overridden.
     */
    protected void onAttachError(BaseResponseModel.ModeErrorMessage error, E data) {
    }

}
