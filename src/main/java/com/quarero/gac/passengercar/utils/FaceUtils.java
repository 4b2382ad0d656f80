/*
 * Uploads an ID card image or a driving licence image as a file request body to the face service,
 * and reports the parsed result to an IDataListener. Each method runs the request on the RxJava io
 * scheduler and delivers callbacks on the Android main thread, so listeners may touch views
 * directly. Both methods turn failures into user-facing Chinese messages the same way: HTTP errors
 * by status code, and common network exceptions by type.
 */
package com.quarero.gac.passengercar.utils;

import api.UploadApi;
import com.quarero.gac.passengercar.bean.Driving;
import com.quarero.gac.passengercar.bean.IdCard;
import com.quarero.gac.passengercar.internet.IDataListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class FaceUtils {

    /**
     * The request body is built from the file by RequestBodyFactory, and the second argument "0"
     * is passed through to UploadApi as it stands.
     */
    public static void CheckIdCard(File file, final IDataListener<IdCard> listener) {
        //请求的地址
        NetWorksHttpUtil.getInstance("https://face.service.example").create(UploadApi.class)
                .uploadIdCard(RequestBodyFactory.fileCreate(file), "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdCard>() {
                    // The Disposable is not stored, so the caller has no handle to cancel the
                    // upload once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IdCard result) {
                        // A null listener is allowed: the result is then dropped.
                        if (listener != null) {
                            //请求成功的回调
                            listener.attach(result);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // With a null listener, errors are ignored as well, so nothing is thrown
                        // on the main thread.
                        if (listener == null) return;
                        if (t instanceof HttpException) {
                            HttpException exception = (HttpException) t;
                            // A 502 gets a "service unavailable" message; any other HTTP status is
                            // passed on as its bare number, for example 404 becomes "404", which
                            // the caller may compare with CheckLoginTimeOut codes.
                            if (exception.code() == 502) {
                                listener.failure("当前服务不可用，请稍后重试！");
                            } else {
                                //请求失败的回调，抛出响应code
                                listener.failure(exception.code() + "");
                            }
                        } else if (t instanceof ConnectException) {
                            listener.failure("请检查您的网络是否连接！");
                        } else if (t instanceof SocketTimeoutException) {
                            listener.failure("服务器连接超时");
                        } else if (t instanceof NoRouteToHostException) {
                            // NoRouteToHostException and UnknownHostException both get the same
                            // "seems disconnected" message.
                            listener.failure("似乎断线了哦，稍后重试！");
                        } else if (t instanceof UnknownHostException) {
                            listener.failure("似乎断线了哦，稍后重试！");
                        } else {
                            // Any other error passes its own message, which can be null.
                            listener.failure(t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Works the same way as CheckIdCard, but calls uploadDriving and delivers a Driving result;
     * any change to error handling must be made in both places.
     */
    public static void driverUpload(File file, final IDataListener<Driving> listener) {
        //请求的地址
        NetWorksHttpUtil.getInstance("https://face.service.example").create(UploadApi.class)
                .uploadDriving(RequestBodyFactory.fileCreate(file), "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Driving>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Driving result) {
                        if (listener != null) {
                            //请求成功的回调
                            listener.attach(result);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener == null) return;
                        if (t instanceof HttpException) {
                            HttpException exception = (HttpException) t;
                            if (exception.code() == 502) {
                                listener.failure("当前服务不可用，请稍后重试！");
                            } else {
                                //请求失败的回调，抛出响应code
                                listener.failure(exception.code() + "");
                            }
                        } else if (t instanceof ConnectException) {
                            listener.failure("请检查您的网络是否连接！");
                        } else if (t instanceof SocketTimeoutException) {
                            listener.failure("服务器连接超时");
                        } else if (t instanceof NoRouteToHostException) {
                            listener.failure("似乎断线了哦，稍后重试！");
                        } else if (t instanceof UnknownHostException) {
                            listener.failure("似乎断线了哦，稍后重试！");
                        } else {
                            listener.failure(t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
