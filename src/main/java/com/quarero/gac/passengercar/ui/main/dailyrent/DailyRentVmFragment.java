/*
 * Lets the user choose a daily rental period for one car, either from a fixed package or from a
 * price calendar, and hands the choice to the order screen. initView3 reads the arguments, sets a
 * default one-day period starting now and asks the view model for the fee. The fee result,
 * observed in initListener, fills the price calendar, the package list and the protections.
 * refreshDateAndPrice sums calendar prices over the chosen range into totalPrice and
 * selectedCalendars, which the confirm button forwards. Picking a package recomputes locally,
 * while returning from the calendar screen refetches the fee.
 */
package com.quarero.gac.passengercar.ui.main.dailyrent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.UseCarDailyAdapter;
import com.quarero.gac.passengercar.base.BaseVmFragment;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.DailyPricePackage;
import com.quarero.gac.passengercar.bean.RentPriceBean;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.bean.request.ShortRentOrderFeeParams;
import com.quarero.gac.passengercar.bean.response.DailyCarPriceResponse;
import com.quarero.gac.passengercar.databinding.ActivityDailyRentVmLayoutBinding;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.calendar.CalendarSelectActivity;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.view.WebViewDialog;

import app.prefs.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;

public class DailyRentVmFragment extends BaseVmFragment<ActivityDailyRentVmLayoutBinding, DialyRentViewModel> {

    /**
     * Read from the "data" argument; when it stays null, no package list or adapter is built and
     * confirm is refused.
     */
    private Card card = null;
    private String vin;
    private String storeNo = null;
    private Calendar startDate;
    private Calendar endDate;
    private String startDateText;
    private String endDateText;
    /**
     * Rebuilt in place by parsePackages, and the same list is handed to the adapter.
     */
    private List<DailyPricePackage> packages;
    List<DailyCarPriceResponse.Protection> protections = null;
    private UseCarDailyAdapter adapter;
    int selectedIndex = 0;
    /**
     * Recomputed in refreshDateAndPrice as the whole days between startDate and endDate.
     */
    int rentDays = 1;
    /**
     * Sum of the calendar prices from the start day up to, but not including, the end day.
     */
    double totalPrice = 0;
    /**
     * One request object is reused for every fee fetch; only its pickup and return times change
     * after initView.
     */
    private ShortRentOrderFeeParams orderParams = new ShortRentOrderFeeParams();
    private DailyPricePackage selectedPackage = null;
    /**
     * One entry per day from the latest fee result; parseCalendars replaces it with a new list
     * each time.
     */
    List<DailyCarPriceResponse.PriceCalendar> priceCalendars = new ArrayList<>(0);
    /**
     * Calendar entries from the start day through the end day, forwarded to the order screen.
     */
    List<DailyCarPriceResponse.PriceCalendar> selectedCalendars = new ArrayList<>(0);

    private boolean useFirstDayAmount = false;
    /**
     * Kept so that onDestroy can release its web view.
     */
    private WebViewDialog bottomDialog;

    @Override
    protected DialyRentViewModel createViewModel() {
        return ViewModelProviders.of(this).get(DialyRentViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_rent_vm_layout;
    }


    private void readArguments() {
        if (!ObjectUtils.isEmpty(getArguments())) {
            // The car arrives as a Parcelable under "data" and the store number under "store_no".
            card = getArguments().getParcelable("data");
            storeNo = getArguments().getString("store_no");
        }
    }

    private void refreshDateAndPrice(){
        String date1 = TimeUtils.date2String(startDate.getTime(), "M月d日");
        String date2 = TimeUtils.date2String(endDate.getTime(), "M月d日");
        binding.tvStartDate.setText(date1);
        binding.tvEndDate.setText(date2);


        binding.tvStartWeek.setText(CalendarUtils.getWeekdayChinese(startDate));
        binding.tvEndWeek.setText(CalendarUtils.getWeekdayChinese(endDate));

        // Whole days between the two times, with any fraction dropped; an end exactly three days
        // after the start gives 3.
        rentDays = (int) TimeUtils.getTimeSpan(endDate.getTimeInMillis(), startDate.getTimeInMillis(), 24 * 60 * 60 * 1000);

        binding.tvRentDays.setText(String.format("共%s天", rentDays));

        totalPrice = 0;
        selectedCalendars.clear();

        // Sum prices from the start day up to (not including) the end day; the end day itself is only listed
        boolean startFill = false;
        for (int i = 0; i < priceCalendars.size(); i++) {
            DailyCarPriceResponse.PriceCalendar temp = priceCalendars.get(i);
            Calendar tempCalendar = Calendar.getInstance();
            tempCalendar.setTimeInMillis(temp.timeStamp);
            if (tempCalendar.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)
                    && tempCalendar.get(Calendar.MONTH) == startDate.get(Calendar.MONTH)
                    && tempCalendar.get(Calendar.DAY_OF_MONTH) == startDate.get(Calendar.DAY_OF_MONTH)) {
                startFill = true;
            }

            // The end-day check runs before the summing step, so the end day is listed but not
            // priced. Example: with calendar days 1 to 5, start on day 2 and end on day 4, days 2
            // and 3 are summed and days 2, 3 and 4 are listed. If the start day is absent, nothing
            // is summed; if the end day is absent, summing runs to the end of the list.
            if (tempCalendar.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)
                    && tempCalendar.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)
                    && tempCalendar.get(Calendar.DAY_OF_MONTH) == endDate.get(Calendar.DAY_OF_MONTH)) {
                selectedCalendars.add(temp);
                startFill = false;
            }

            if (startFill) {
                totalPrice += temp.price;
                selectedCalendars.add(temp);
            }
        }
        // Average per day, for example 200 plus 300 over 2 days gives 250.
        binding.tvAvgPrice.setText(String.format("约￥%s/天", MoneyUtils.formatOptionalDecimals(totalPrice / rentDays)));
    }


    @Override
    protected void initListener() {
        // These LiveData fields are reached through the class, so they are static and shared by
        // every fragment instance; each observer is bound to this fragment's lifecycle.
        DialyRentViewModel.feeErrorMessage.observe(this, this::toastMessage);
        DialyRentViewModel.shortRentFeeLoading.observe(this, this::toggleLoading);
        DialyRentViewModel.shortRentFeeResult.observe(this, this::handleOrderFee);

        binding.tvServiceRule.setOnClickListener(this::onServiceDialogClick);
        binding.layoutCustomPackage.setOnClickListener(this::onPackageClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.tvLimited.setOnClickListener(this::onLimitAgreementClick);
    }

    /**
     * Null results are ignored. Calendars go first because parseCalendars also refreshes the dates
     * and the total.
     */
    private void handleOrderFee(ReserveRentBookOrderFeeBean data) {
        if (data == null) {
            return;
        }
        useFirstDayAmount = data.isUseFirstDayAmount();

        parseCalendars(data);

        parsePackages(data);

        parseProtections(data);

    }

    private void toggleLoading(Boolean isShow) {
        if (isShow) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    private void onServiceDialogClick(View view) {
        // A repeated tap reported by ClickUtils.isFastClick is dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        bottomDialog = new RentAgreementHelper().showScheduleDialog(context);
    }

    /**
     * Choosing the custom option clears any package selection and highlights the custom option in
     * the current UI mode's style. It then opens the calendar screen with request code 1001, which
     * onActivityResult handles.
     */
    private void onPackageClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        selectedPackage = null;
        adapter.clearSelection();

        if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            binding.layoutCustomPackage.setBackgroundResource(R.mipmap.icon_spring_confirm_car);
            binding.ivCustomCheck.setVisibility(View.GONE);
            binding.ivSpringSelected.setVisibility(View.VISIBLE);

        } else {
            binding.layoutCustomPackage.setBackgroundResource(R.drawable.bg_car_package_selected);
            binding.ivCustomCheck.setImageResource(R.mipmap.select_blue_check);
            binding.ivCustomCheck.setVisibility(View.VISIBLE);
            binding.ivSpringSelected.setVisibility(View.GONE);
        }

        if (!ObjectUtils.isEmpty(priceCalendars)) {
            if (priceCalendars.size() > 0) {
                Intent intent = new Intent(context, CalendarSelectActivity.class);
                intent.putExtra("STRING_START_DATE", startDate);
                intent.putExtra("STRING_END_DATE", endDate);
                intent.putExtra("VIN", vin);
                intent.putExtra("STORE_NO", storeNo);
                // Both assignments of priceCalendars create an ArrayList, so this cast to
                // Serializable holds.
                intent.putExtra("data", (Serializable) priceCalendars);
                intent.putExtra("DATA_FIRST_AMOUNT", useFirstDayAmount);
                startActivityForResult(intent, 1001);
            } else {
                showMessage("价格日历为空，请重新选择");
            }
        } else {
            showMessage("价格日历为空，请重新选择");
        }

    }

    /**
     * Proceeds only when a car is present and at least one calendar entry has been selected by
     * refreshDateAndPrice.
     */
    private void onConfirmClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (ObjectUtils.isEmpty(card)){
            showMessage("车辆信息异常，请重新选择");
            return;
        }

        if (!ObjectUtils.isEmpty(selectedCalendars)) {
            if (selectedCalendars.size() >= 1) {
                if (selectedCalendars.size() > priceCalendars.size()) {
                    showMessage("");
                    return;
                }
                navigateToOrder();

            } else {
                showMessage("价格日历为空，请重新选择");
            }
        } else {
            showMessage("价格日历为空，请重新选择");
        }
    }

    private void onLimitAgreementClick(View view) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "限行协议");
        // Opens the agreement page in the in-app web view with the given title.
        intent.putExtra("url", AppConstants.getLimitAgreementUrl(context));
        startActivity(intent);
    }

    /**
     * position comes from the adapter's choose listener. Selection needs a loaded price calendar
     * and a package with a day count.
     */
    private void onPackageSelected(int position) {
        if (!ObjectUtils.isEmpty(priceCalendars)) {
            if (priceCalendars.size() > 0) {
                if (TextUtils.isEmpty(packages.get(position).packageDays)) {
                    toastMessage("套餐天数为空");
                    return;
                }
                String days = packages.get(position).packageDays;
                // The end date counts from startDate. With packageDays "3" it becomes startDate
                // plus 3 days. A non-numeric value throws NumberFormatException.
                endDate = (Calendar) startDate.clone();
                endDate.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days));
                startDateText = TimeUtils.date2String(startDate.getTime(), "MM月dd日");
                endDateText = TimeUtils.date2String(endDate.getTime(), "MM月dd日");
                binding.tvStartDate.setText(startDateText);
                binding.tvEndDate.setText(endDateText);

                binding.tvStartWeek.setText(CalendarUtils.getWeekdayChinese(startDate));
                binding.tvEndWeek.setText(CalendarUtils.getWeekdayChinese(endDate));

                binding.tvRentDays.setText("共" + days + "天");
                selectedPackage = packages.get(position);
                adapter.selectPosition(position);

                // Turns off the custom option's highlight, since a package is now the active
                // choice.
                binding.layoutCustomPackage.setBackgroundResource(R.drawable.bg_car_package_unselect);
                binding.ivSpringSelected.setVisibility(View.GONE);
                binding.layoutCustomPackage.setPadding(0, 0, 0, 0);
                binding.ivCustomCheck.setImageResource(0);

                // Recomputes rentDays, totalPrice and selectedCalendars for the new end date from
                // the calendar already loaded, without a new fee request.
                refreshDateAndPrice();

            } else {
                showMessage("价格日历为空，请重新选择");
            }
        } else {
            showMessage("价格日历为空，请重新选择");
        }
    }

    /**
     * Converts each RentPriceBean into a PriceCalendar. calendarDay is parsed as epoch
     * milliseconds, the form refreshDateAndPrice reads through setTimeInMillis. A day or price
     * that fails to parse is logged and left unset, but the entry is still added. A null list
     * keeps the previous calendar and skips the refresh.
     */
    private void parseCalendars(ReserveRentBookOrderFeeBean data) {
        if (data.getShowRentalCostCalendars() != null) {
            priceCalendars = new ArrayList<>();
            List<RentPriceBean> tempCalendars = data.getShowRentalCostCalendars();
            for (int i = 0; i < tempCalendars.size(); i++) {
                RentPriceBean temp = tempCalendars.get(i);
                DailyCarPriceResponse.PriceCalendar calendar = new DailyCarPriceResponse.PriceCalendar();
                calendar.stockStatus = tempCalendars.get(i).getStockStatus();

                try {
                    calendar.timeStamp = Long.valueOf(tempCalendars.get(i).getCalendarDay());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    calendar.price = MoneyUtils.toYuanDouble(tempCalendars.get(i).getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                priceCalendars.add(calendar);
            }
            refreshDateAndPrice();
        }
    }

    /**
     * Empties and refills the existing list so the adapter keeps the same instance. Unlike
     * parseCalendars, number parsing here is not caught, so a non-numeric average amount or
     * package id throws out of handleOrderFee.
     */
    private void parsePackages(ReserveRentBookOrderFeeBean data) {
        if (packages != null) {
            packages.clear();
        }else {
            packages = new ArrayList<>();
        }
        if (data.getOrderPackages() != null) {
            List<ReserveRentBookOrderFeeBean.OrderPackagesDTO> tempPackages = data.getOrderPackages();
            for (int i = 0; i < tempPackages.size(); i++) {
                DailyPricePackage dpp = new DailyPricePackage();
                dpp.name = tempPackages.get(i).getPackageName();
                dpp.packageDays = tempPackages.get(i).getPackageDays();
                dpp.dayPrice = Long.valueOf(tempPackages.get(i).getPackageAvgAmount());
                // originalPrice is set only when a maximum calendar amount is supplied; otherwise
                // it keeps its default.
                if (!TextUtils.isEmpty(tempPackages.get(i).getMaxCalendarAmount())) {
                    dpp.originalPrice = Long.valueOf(tempPackages.get(i).getMaxCalendarAmount());
                }
                dpp.id = Integer.parseInt(tempPackages.get(i).getPackageId());

                packages.add(dpp);
            }
        }
        if (adapter != null) {
            adapter.setData(packages);
        }
    }

    /**
     * Rebuilds the protection list from the guarantees in the fee result. The list is cleared
     * first, so an absent guarantee list leaves it empty.
     */
    private void parseProtections(ReserveRentBookOrderFeeBean data) {
        if(protections != null){
            protections.clear();
        }else{
            protections = new ArrayList<>();
        }
        if (data.getOrderGuarantees() != null) {
            List<ReserveRentBookOrderFeeBean.OrderGuaranteesDTO> tempServices = data.getOrderGuarantees();
            for (int i = 0; i < tempServices.size(); i++) {
                DailyCarPriceResponse.Protection temp = new DailyCarPriceResponse.Protection();
                temp.id = Integer.valueOf(tempServices.get(i).getGuaranteeId());
                temp.protectionName = tempServices.get(i).getGuaranteeName();
                temp.protectionPrice = Double.valueOf(tempServices.get(i).getGuaranteeAmount());
                // The boolean "must" flag is stored as 1 or 0.
                temp.isMust = tempServices.get(i).getIsMust() ? 1 : 0;
                temp.remark = tempServices.get(i).getRemark();
                protections.add(temp);
            }
        }
    }


    /**
     * Runs after initView's red defaults, so the normal and spring modes replace those colours;
     * any other mode keeps them.
     */
    private void applyUiMode() {
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            binding.tvPlateNo.setBackgroundResource(R.drawable.btn_confirm_use_car_no);
            binding.btnConfirm.setBackgroundResource(R.drawable.selector_yq_login_btn_confirm_bg);

            binding.tvAvgPrice.setTextColor(getResources().getColor(R.color.color_2196F3));
            binding.tvServiceRule.setTextColor(getResources().getColor(R.color.color_2196F3));

        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            binding.tvPlateNo.setBackgroundResource(R.drawable.shape_fill_f06851_border_none_radiu_2);
            binding.btnConfirm.setBackgroundResource(R.drawable.selector_f8934b_radiu_50);

            binding.tvAvgPrice.setTextColor(Color.parseColor("#f06851"));
            binding.tvServiceRule.setTextColor(Color.parseColor("#f06851"));

        }
    }

    private void toastMessage(String msg) {
        // Null or empty messages are ignored, so blank error values from the view model show
        // nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards the dates, the summed price, the car, the selected calendar days, the protections,
     * the chosen package (null for a custom range) and the first-day flag.
     */
    private void navigateToOrder() {
        Intent intent = new Intent(context, DailyOrderVmActivity.class);
        intent.putExtra("STRING_START_DATE", startDate);
        intent.putExtra("STRING_END_DATE", endDate);
        intent.putExtra("mPriceCount", totalPrice);
        intent.putExtra("data_car", card);
        intent.putExtra("data_price", (Serializable) selectedCalendars);
        intent.putExtra("data_service", (Serializable) protections);
        intent.putExtra("data_package", selectedPackage);
        intent.putExtra("data_use_first_amount", useFirstDayAmount);
        startActivity(intent);
    }

    private void initView() {
        // The default period starts now and ends exactly one day later, which matches the fixed
        // one-day label.
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        endDate.add(Calendar.DAY_OF_MONTH, 1);
        startDateText = TimeUtils.date2String(startDate.getTime(), "MM月dd日");
        endDateText = TimeUtils.date2String(endDate.getTime(), "MM月dd日");
        binding.tvStartDate.setText(startDateText);
        binding.tvEndDate.setText(endDateText);

        binding.tvStartWeek.setText(CalendarUtils.getWeekdayChinese(startDate));
        binding.tvEndWeek.setText(CalendarUtils.getWeekdayChinese(endDate));

        binding.tvRentDays.setText("共1天");

        selectedCalendars = new ArrayList<>(1);

        // The car details, the package list and its adapter are set up only when a car was passed
        // in.
        if (card != null) {
            ImageLoader2.loadImage(card.getPicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr,
                    binding.ivCarPic, context);
            binding.tvCarModel.setText(String.format("%s %s", card.getSeriesNameex(), card.getModelName()));
            binding.tvPlateNo.setText(card.getPlateLicenseNo());

            vin = card.getVehicleVin();

            binding.tvLimited.setVisibility(card.getLimited() == 1 ? View.VISIBLE : View.GONE);
            if (!ObjectUtils.isEmpty(card.getSourceName())) {
                binding.tvSourceName.setVisibility(View.VISIBLE);
                binding.tvSourceName.setMaxEms(10);
                binding.tvSourceName.setGravity(Gravity.LEFT);
                binding.tvSourceName.setText(card.getSourceName());
            } else {
                binding.tvSourceName.setVisibility(View.GONE);
            }

            packages = new ArrayList<>(5);

            adapter = new UseCarDailyAdapter(context);
            // This layout manager refuses vertical scrolling, so the package list does not scroll
            // on its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            binding.rvPackages.setLayoutManager(layoutManager);
            binding.rvPackages.setAdapter(adapter);
            adapter.setOnTypeChooseListener(this::onPackageSelected);
        }

        if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            binding.layoutCustomPackage.setBackgroundResource(R.mipmap.icon_spring_confirm_car);
            binding.ivCustomCheck.setVisibility(View.GONE);
            binding.ivSpringSelected.setVisibility(View.VISIBLE);

        } else {
            binding.layoutCustomPackage.setBackgroundResource(R.drawable.bg_car_package_selected);
            binding.ivCustomCheck.setImageResource(R.mipmap.select_blue_check);
            binding.ivCustomCheck.setVisibility(View.VISIBLE);
            binding.ivSpringSelected.setVisibility(View.GONE);
        }

        // Applied after the mode-specific branch above, so the custom check ends up invisible in
        // every mode.
        binding.ivCustomCheck.setVisibility(View.INVISIBLE);
        binding.tvAvgPrice.setTextColor(getResources().getColor(R.color.color_EB4A4A));

        binding.tvPlateNo.setBackgroundResource(R.drawable.shape_fill_eb4a4a_border_none_radiu_2);


        applyUiMode();

        // The request carries the pickup and return times as strings of milliseconds.
        orderParams.bookPickUpTime = String.valueOf(CalendarUtils.getMillis(startDate));
        orderParams.bookReturnTime = String.valueOf(CalendarUtils.getMillis(endDate));
        orderParams.wallet = "false";
        orderParams.vin = vin;

    }

    @Override
    public void initView3() {
        // Arguments must be read first because initView reads card and vin, and initView must fill
        // orderParams before the fee fetch.
        readArguments();
        initView();

        viewModel.fetchShortRentFee(orderParams);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a calendar result, the pickup and return times in orderParams are updated before
        // fetching the fee again.
        if (1001 == requestCode && resultCode == Activity.RESULT_OK) {
            if (ObjectUtils.isEmpty(data)) {
                return;
            }
            // Both Calendars come back as serializable extras under the same keys that were sent.
            Calendar tempStartDate = (Calendar) data.getSerializableExtra("STRING_START_DATE");
            Calendar tempEndDate = (Calendar) data.getSerializableExtra("STRING_END_DATE");
            startDate = tempStartDate;
            endDate = tempEndDate;
            orderParams.bookPickUpTime = String.valueOf(CalendarUtils.getMillis(startDate));
            orderParams.bookReturnTime = String.valueOf(CalendarUtils.getMillis(endDate));
            viewModel.fetchShortRentFee(orderParams);

        }else if(999 == resultCode){
            getActivity().setResult(457);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the schedule dialog's web view if the dialog was ever opened.
        if (!ObjectUtils.isEmpty(bottomDialog)) {
            bottomDialog.releaseWebView();
        }
        super.onDestroy();
    }
}
