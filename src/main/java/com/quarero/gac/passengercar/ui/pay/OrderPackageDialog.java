/*
 * Builds and shows a bottom sheet that describes a rental package: its name and price, its time
 * and mileage limits, and how much of each has been used. Each text is filled in its own guarded
 * step, so a bad number or a null package leaves only that text unset while the dialog still
 * opens. Times are counted in minutes and shown as hours plus minutes. Usage shown above a limit
 * is capped at that limit.
 */
package com.quarero.gac.passengercar.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;

/**
 * 指定套餐信息弹窗
 */
public class OrderPackageDialog {

    /**
     * usedTime is a count of minutes and usedMile a whole number of kilometres, both passed as
     * strings. packageBean may be null: the name and mileage steps check for it, and the other
     * steps rely on catching the exception.
     */
    public static void showPackageDialog(Activity activity, String usedTime, String usedMile, OrderPaymentFeeDetailsBean.OrderModelPackageBean packageBean) {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_order_payment_show_package, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // Bottom gravity, full width, content height and alpha 1.0 together make the dialog a
        // fully opaque sheet across the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvPackageInfo = dialogView.findViewById(R.id.tv_pay_package_info);
        StringBuilder tvPackageInfoString = new StringBuilder();
        // With a null package the info line stays empty. Otherwise it reads "已使用" plus the name
        // plus the formatted price in brackets. If the price is not a number the brackets are
        // still added with nothing inside, e.g. name "A" with price "x" gives "已使用A()".
        if (null != packageBean) {
            tvPackageInfoString.append("已使用");
            if (!TextUtils.isEmpty(packageBean.getName())) {
                tvPackageInfoString.append(packageBean.getName());
            }
            if (!TextUtils.isEmpty(packageBean.getPrice())) {
                tvPackageInfoString.append("(");
                try {
                    tvPackageInfoString.append(MoneyUtils.formatMoney(Double.valueOf(packageBean.getPrice())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvPackageInfoString.append(")");
            }
        }
        tvPackageInfo.setText(tvPackageInfoString.toString());
        TextView tvPackageTimeInfo = dialogView.findViewById(R.id.tv_pay_package_time_info);
        try {
            // This first time text is replaced below if the usage numbers parse, so it only stays
            // on screen when they do not.
            tvPackageTimeInfo.setText(CalendarUtils.formatDurationMinutes(Long.valueOf(packageBean.getMaxTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvUseTime = dialogView.findViewById(R.id.tv_pay_package_use_time);
        TextView tvPackageMileInfo = dialogView.findViewById(R.id.tv_pay_package_mileage);
        if (null != packageBean) {
            // The mileage limit is set here as well as below, so it still appears when parsing the
            // usage numbers fails.
            tvPackageMileInfo.setText(packageBean.getMaxMile() + "公里");
        }
        TextView tvUseMileage = dialogView.findViewById(R.id.tv_pay_package_use_mileage);
        // One try block covers both usage lines, so any string that is not a whole number leaves
        // both usage lines blank.
        try {
            int useTimePer = Integer.valueOf(usedTime);
            int useMilePer = Integer.valueOf(usedMile);
            int maxTimePer = Integer.valueOf(packageBean.getMaxTime());
            // For example, maxTime 150 gives 2 hours 30 minutes. Used 95 shows "已用1小时35分钟", while
            // used 200 is capped to "已用2小时30分钟".
            int maxHour = maxTimePer / 60;
            int maxMin = maxTimePer % 60;

            int intHour = useTimePer / 60;
            int intMin = useTimePer % 60;
            if (useTimePer >= maxTimePer) {
                tvPackageTimeInfo.setText(maxHour + "小时" + maxMin + "分钟");
                tvUseTime.setText("已用" + maxHour + "小时" + maxMin + "分钟");
            } else {
                tvPackageTimeInfo.setText(maxHour + "小时" + maxMin + "分钟");
                tvUseTime.setText("已用" + intHour + "小时" + intMin + "分钟");
            }
            // The maximum mileage is parsed as a double, so it may be a decimal. For example, with
            // a maximum of "100", used 120 shows "已用100公里" and used 80 shows "已用80公里".
            if (useMilePer >= Double.valueOf(packageBean.getMaxMile())) {
                tvPackageMileInfo.setText(packageBean.getMaxMile() + "公里");
                tvUseMileage.setText("已用" + packageBean.getMaxMile() + "公里");
            } else {
                tvPackageMileInfo.setText(packageBean.getMaxMile() + "公里");
                tvUseMileage.setText("已用" + useMilePer + "公里");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is shown only after every text has been set, so it appears already filled in.
        dialog.show();
    }
}
