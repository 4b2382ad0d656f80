/*
 * Drives the coupon list screen. getCouponListFirst stores the coupon type and filters, bumps a
 * generation counter and requests page 0, and getCouponListNext advances the page. getCouponList
 * builds a request for the logged-in user and, based on the type, sends it to the status-filtered
 * or the usable-coupon model call. Those callbacks forward results to the view. Shared fields hold
 * the current type, filters and page, so getCouponListFirst must run before paging; a type other
 * than "0", "1" or "2" sends nothing.
 */
package com.quarero.gac.passengercar.ui.wallet.newcoupon;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.CouponRequestBody;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class NewCouponPresenterImpl extends BasePresenter<NewCouponContract.NewCouponView, NewCouponContract.NewCouponModel> implements NewCouponContract.NewCouponPresenter {

    // "0"/"1"：按使用状态分页查询，"2"：查询可使用的优惠券
    private String couponType = "";
    /**
     * Zero-based index of the last requested page; the failure handlers step it back when a later
     * page fails.
     */
    private int page = 0;
    private int size = 10;
    /**
     * Only the first request after getCouponListFirst can show the loading indicator; each doGet
     * method clears this after sending.
     */
    private boolean isShowLoading = true;
    /**
     * Incremented by getCouponListFirst(), so failures of requests sent before it are ignored.
     */
    private int requestGeneration = 0;
    private String canDeductibleAmount = "";
    private String modelName = "";
    private String vehicleSystemName = "";

    public NewCouponPresenterImpl(NewCouponContract.NewCouponView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        model = new NewCouponModelImpl();
    }

    @Override
    public void getCouponList(int page, int size) {
        UserInfo user = AppControl.getUserInfo();
        // Without a logged-in user no request is sent, and the view gets an error message instead.
        if (user == null) {
            view.loadError("\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
            return;
        }

        CouponRequestBody request = new CouponRequestBody();
        request.setUserId(user.getId());
        request.setPage(page);
        request.setSize(size);

        // Types "0" and "1" filter by use status with that same number, while "2" drops the status
        // and sends the price and vehicle filters to the usable-coupon query.
        if (StringHelper.isEquals("0", couponType)) {
            request.setCouponuseStatus(0);

            doGetCouponList(request);

        } else if (StringHelper.isEquals("1", couponType)) {
            request.setCouponuseStatus(1);

            doGetCouponList(request);

        } else if (StringHelper.isEquals("2", couponType)) {
            request.setPreferentialPrice(canDeductibleAmount);
            request.setModelName(modelName);
            request.setVehicleSystemName(vehicleSystemName);

            doGetCouponCanUseList(request);

        }

    }

    private void doGetCouponCanUseList(CouponRequestBody request) {
        // Captures the generation at send time so the failure callback can tell whether
        // getCouponListFirst ran again in the meantime.
        final int generation = requestGeneration;

        if (isShowLoading) {
            view.showLoading();
        }
        model.getCouponCanUseList(request, new IDataArrayListener<CoupnoListBean>() {
            @Override
            public void attach(CoupnoListBean couponListBean) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.attachCouponList(couponType, couponListBean);
            }

            @Override
            public void attachNext(CoupnoListBean couponListBean) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.attachCouponListNext(couponType, couponListBean);
            }

            @Override
            public void failure(String error) {
                if (view == null) {
                    return;
                }

                // Failures from a request sent before the latest getCouponListFirst are dropped;
                // the success callbacks have no such check.
                if (generation != requestGeneration) {
                    return;
                }

                // A failed first page gives the view a null list, while a failed later page steps
                // the index back one. For example, if page 3 fails, page becomes 2, and the next
                // getCouponListNext asks for page 3 again.
                if (page == 0) {
                    view.attachCouponList(couponType, null);

                } else {
                    page--;
                    view.loadError(error);

                }

                view.dismissLoading();
                view.showMessage(error);

            }
        });
        // Cleared after the first send, so the following pages in this session load without the
        // indicator.
        isShowLoading = false;
    }

    /**
     * Same flow as doGetCouponCanUseList, but through the status-filtered model call.
     */
    private void doGetCouponList(CouponRequestBody request) {
        final int generation = requestGeneration;

        if (isShowLoading) {
            view.showLoading();
        }
        model.getCouponList(request, new IDataArrayListener<CoupnoListBean>() {
            @Override
            public void attach(CoupnoListBean couponListBean) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.attachCouponList(couponType, couponListBean);
            }

            @Override
            public void attachNext(CoupnoListBean couponListBean) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.attachCouponListNext(couponType, couponListBean);
            }

            @Override
            public void failure(String error) {
                if (view == null) {
                    return;
                }

                if (generation != requestGeneration) {
                    return;
                }

                if (page == 0) {
                    view.attachCouponList(couponType, null);

                } else {
                    page--;
                    view.loadError(error);

                }

                view.dismissLoading();
                view.showMessage(error);

            }
        });
        isShowLoading = false;
    }


    @Override
    public void getCouponListNext() {

        // The page advances before the request; if no user is logged in, getCouponList sent
        // nothing, so the increment is undone.
        page++;
        getCouponList(page, size);
        if (AppControl.getUserInfo() == null) {
            page--;
        }

    }

    @Override
    public void getCouponListFirst(String couponType, String canDeductibleAmount, String modelName, String vehicleSystemName, boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
        this.couponType = couponType;
        this.canDeductibleAmount = canDeductibleAmount;
        this.modelName = modelName;
        this.vehicleSystemName = vehicleSystemName;

        // Bumping the generation makes failures of any earlier in-flight request be ignored, and
        // resetting page to 0 makes the result arrive through attach.
        requestGeneration++;
        page = 0;
        getCouponList(page, size);

    }


}
