/*
 * Drives a paged coupon list for a view. requestCoupons stores the tab and its filters, resets the
 * page to zero and bumps a generation counter, then switchTab builds a request body for the
 * logged-in user and sends it through the model. Tabs "0" and "1" set a use status and go through
 * fetchCoupons. Tab "2" carries price, model, vehicle system, city and use scene and goes through
 * fetchMoreCoupons. Page-zero replies replace the list through showCoupons, and later pages are
 * added through appendCoupons. A failed later page rolls the page counter back so that the next
 * loadMore asks for it again.
 */
package com.quarero.gac.passengercar.ui.wallet.newcoupon;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class CouponListPresenter extends BasePresenter<CouponContract.CouponView, CouponContract.CouponModel> implements CouponContract.CouponPresenter{

    /**
     *  页签类型
     */
    private  String  couponType = "";
    /**
     * Index of the last page requested, where 0 is the first page; loadMore advances it and error
     * handlers step it back.
     */
    private  int  page =0;
    private  int  pageSize=10;
    /**
     * Sent only with tab "2" requests; overwritten by every requestCoupons call.
     */
    private  int  useScene =2;
    /**
     * Set by requestCoupons and cleared right after a request is sent, so pages fetched by
     * loadMore show no loading indicator.
     */
    private boolean loadingEnabled = true;
    /**
     * Incremented by requestCoupons, so failures of requests sent before it are ignored.
     */
    private int requestGeneration = 0;
    /**
     * These four filters are copied into the body only for tab "2".
     */
    private String preferentialPrice="";
    private String modelName="";
    private String vehicleSystemName="";
    private String cityCode="";

    public CouponListPresenter(CouponContract.CouponView view, Activity mContext) {
        super(view, mContext);
    }

    private void loadCouponsByPrice(final CouponRequestBody body) {
        // The counter value is captured when the request is sent. For example, if requestCoupons
        // raises it from 2 to 3 and the page-2 request then fails, the error handler sees 2 != 3
        // and returns. Only the error path compares generations; the success paths check only that
        // a view is attached.
        final int generation = requestGeneration;
        if (loadingEnabled){
            view.showLoading();
        }
        model.fetchMoreCoupons(body, new SimpleCallback<CoupnoListBean>() {
            @Override
            public void onError(String message) {
                if (view == null || generation != requestGeneration) {
                    return;
                }
                // If the first page fails, the tab is shown with a null list. If a later page
                // fails, the counter steps back: page 2 fails, page returns to 1, and the next
                // loadMore requests page 2 again.
                if (page== 0) {
                    view.showCoupons(couponType, null);
                } else {
                    page--;
                    view.showLoadError(message);
                }

                view.dismissLoading();
                view.showMessage(message);

            }

            @Override
            public void onSuccess(CoupnoListBean response) {

                if (view == null) {
                    return;
                }
                view.dismissLoading();

                view.showCoupons(couponType,response);

            }

            @Override
            public void onComplete(CoupnoListBean response) {

                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.appendCoupons(couponType, response);


            }
        });

        // This runs as soon as the request is sent, not when the reply arrives.
        loadingEnabled=false;
    }

    @SuppressLint("SuspiciousIndentation")
    private void  loadCoupons (final CouponRequestBody body){
        final int generation = requestGeneration;


        if (loadingEnabled){
            if (view != null){
                view.showLoading();
            }
        }

       // When there is no model nothing is sent, but loadingEnabled is still cleared below.
       if (!ObjectUtils.isEmpty(model)) {
           model.fetchCoupons(body, new SimpleCallback<CoupnoListBean>() {
               @Override
               public void onError(String message) {

                   if (view == null || generation != requestGeneration) {
                       return;
                   }
                   // Same rollback as the price tab: a failure at page 0 shows a null list, and a
                   // failure at a later page undoes the page step so loadMore retries it.
                   if (page== 0) {
                       view.showCoupons(couponType, null);
                   } else {
                       page--;
                       view.showLoadError(message);
                   }
                   view.dismissLoading();
                   view.showMessage(message);

               }

               @Override
               public void onSuccess(CoupnoListBean response) {

                   if (view == null) {
                       return;
                   }
                   view.dismissLoading();
                   view.showCoupons(couponType, response);



               }

               @Override
               public void onComplete(CoupnoListBean response) {

                   if (view == null) {
                       return;
                   }

                   view.dismissLoading();
                   view.appendCoupons(couponType, response);

               }
           });

       }


           loadingEnabled=false;

    }

    @Override
    protected void initModel() {
        model= new CouponListModel();
    }


    /**
     * 加载数据
     *   @param couponType 优惠券类型
     * @param isLoadingEnabled 是否显示加载中
     */
    @Override
    public void requestCoupons( String couponType,String preferentialPrice,String modelName,String vehicleSystemName,String cityCode,boolean isLoadingEnabled,int useScene) {
        // The filters are stored in fields because switchTab and later loadMore calls read them
        // from there instead of taking them as arguments.
        loadingEnabled = isLoadingEnabled;
        this.couponType=couponType;
        this.preferentialPrice=preferentialPrice;
        this.modelName=modelName;
        this.vehicleSystemName=vehicleSystemName;
        this.cityCode=cityCode;
        this.useScene=useScene;
        // The generation is bumped before switchTab sends, so the new request captures the new
        // value and failures of older requests are ignored.
        requestGeneration++;
        this.page=0;
        switchTab(page, pageSize);

    }

    @Override
    public void  loadMore(){

         // The pre-increment makes the field and the requested page agree. For example, with page
         // 1 this requests page 2 and leaves page at 2.
         switchTab( ++page, pageSize);
         // Without a user switchTab sends nothing, so the step is undone here.
         if (AppControl.getUserInfo() == null) {
             page--;
         }
    }

    @Override
    public void switchTab( int page, int pageSize) {
       UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo != null) {


            CouponRequestBody body = new CouponRequestBody();

            body.setUserId(userInfo.getId());
            body.setPage(page);
            body.setSize( pageSize);

            if(StringUtils.equalsSafe("0", couponType)){
                body.setCouponuseStatus(0);
                loadCoupons(body);
            }else if(StringUtils.equalsSafe("1", couponType)){
                body.setCouponuseStatus(1);
                loadCoupons(body);
            }else if(StringUtils.equalsSafe("2", couponType)){
                body.setPreferentialPrice(preferentialPrice);
                body.setModelName(modelName);
                body.setVehicleSystemName(vehicleSystemName);
                body.setCityCode(cityCode);
                body.setUseScene(useScene);
               loadCouponsByPrice(body);
            }
        } else {
            view.showLoadError("登录已失效，请重新登录");

        }
    }


}
