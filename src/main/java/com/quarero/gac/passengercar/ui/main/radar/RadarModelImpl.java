/*
 * Posts a radar notice to the API service as a JSON request body, converting the given time text
 * to epoch milliseconds first. On the main thread it reports either a fixed success text or the
 * server's error message to the callback.
 */
package com.quarero.gac.passengercar.ui.main.radar;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.request.RadarNotice;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class RadarModelImpl extends ObserverManager implements RadarContract.RadarModel {

    @Override
    public void createRadarNotice(String time, int range, String address, double latitude, double longitude,
                                  ResultCallback<String> callback) {
        // Expects time in yyyy-MM-dd HH:mm:ss form, read in the device's default time zone, so the
        // same text gives different milliseconds in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        String formatTime = "";
        try {
            date = sdf.parse(time);
            formatTime =  String.valueOf(date.getTime());
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the notice is still posted with an
            // empty time string.
            e.printStackTrace();
        }
        AppControl.getApiService().postVehicleNotice(RequestBodies.bodyToJsonRequest(new RadarNotice(formatTime, range, address, latitude, longitude)))
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(addObserver(new BaseObserver<Object>() {
               @Override
               protected void onAttachSuccess(Object obj) {
                   // The response body is ignored; success always reports the same fixed message.
                   callback.onSuccess("雷达提醒创建成功");
               }

               @Override
               protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                   callback.onError(modeErrorMessage.getErrmsg());
               }
           }));


    }

}
