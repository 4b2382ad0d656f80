/*
 * Shows which package an order used, with its name and price, and compares the package's time and
 * mileage limits with the amounts actually used. createView inflates the layout and finds every
 * view. initView then calls fillPackageInfo to fill them from the payment info given to the
 * constructor and wires the confirm button to dismiss. Used amounts are capped at the package
 * limit, so the shown usage never exceeds the package.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.Locale;

import dalvenix.zensator.cc.core.dialog.base.BaseDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.TimeUtils;

public class PackageUsageDialog extends BaseDialog<PackageUsageDialog> {
    LinearLayout rootLayout;
    LinearLayout timeLayout;
    TextView totalTimeView;
    TextView usedTimeView;
    LinearLayout mileageLayout;
    TextView totalMileageView;
    TextView usedMileageView;
    TextView packageNameView;
    TextView confirmView;
    /**
     * Can be null. In that case fillPackageInfo leaves every view as the layout defines it.
     */
    private TsOrderOnwayPayInfoBean payInfo;

    public PackageUsageDialog(Context context, TsOrderOnwayPayInfoBean payInfo) {
        super(context);
        this.payInfo = payInfo;
    }

    /**
     * Needs the views found in createView, which is why initView calls it.
     */
    private void fillPackageInfo() {
        if (payInfo == null || payInfo.getOrderModelPackage() == null) {
            return;
        }
        TsOrderOnwayPayInfoBean.OrderModelPackageDTO orderModelPackageInfo =
                payInfo.getOrderModelPackage();

        //套餐名称
        StringBuilder packageName = new StringBuilder();
        // The text always starts with the "used" prefix. Name and price are added only when
        // present, so an empty package still shows the prefix.
        packageName.append("已使用");
        if (!TextUtils.isEmpty(orderModelPackageInfo.getName())) {
            packageName.append(orderModelPackageInfo.getName());
        }
        if (!TextUtils.isEmpty(orderModelPackageInfo.getPrice())) {
            packageName.append("(");
            packageName.append(MoneyUtils.formatMoney(Double.valueOf(orderModelPackageInfo.getPrice())));
            packageName.append("元)");
        }
        packageNameView.setText(packageName.toString());

        //套餐内容(时长/里程)
        if (!TextUtils.isEmpty(orderModelPackageInfo.getMaxTime())) {
            timeLayout.setVisibility(View.VISIBLE);
            int totalSeconds = Integer.parseInt(orderModelPackageInfo.getMaxTime());
            String totalTime = TimeUtils.formatDuration(totalSeconds);
            totalTimeView.setText(totalTime);
            // Without expense data the used-time view keeps its layout text while the total is
            // still shown.
            if (payInfo.getPaymentExpense() != null
                    && !TextUtils.isEmpty(payInfo.getPaymentExpense().getDurationTime())) {
                int usedSeconds = Integer.parseInt(payInfo.getPaymentExpense().getDurationTime());
                // Usage is capped at the limit. For example, a limit of 3600 and usage of 4000
                // display as 3600.
                usedSeconds = usedSeconds > totalSeconds ? totalSeconds : usedSeconds;

                usedTimeView.setText("(已用" + TimeUtils.formatDuration(usedSeconds) + ")");
            }
        } else {
            timeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderModelPackageInfo.getMaxMile())) {
            mileageLayout.setVisibility(View.VISIBLE);
            // Stays 0 if the limit fails to parse. The displayed total still uses the raw string,
            // while the cap below uses 0.
            double totalMileage = 0d;
            try {
                totalMileage = Double.valueOf(orderModelPackageInfo.getMaxMile());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shows the limit string unchanged instead of the parsed number.
            totalMileageView.setText(String.format(Locale.CHINA, "%s公里", orderModelPackageInfo.getMaxMile()));
            if (payInfo.getPaymentExpense() != null
                    && !TextUtils.isEmpty(payInfo.getPaymentExpense().getDistance())) {
                double usedMileage = 0d;
                try {
                    usedMileage = Double.valueOf(payInfo.getPaymentExpense().getDistance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Caps usage at the limit. For example, a limit of "50" and a distance of "62.5"
                // give 50.0, and String.valueOf turns that into "50.0" before formatPlain.
                usedMileage = usedMileage > totalMileage ? totalMileage : usedMileage;
                usedMileageView.setText(String.format(Locale.CHINA, "(已用%s公里)",
                        StringUtils.formatPlain(String.valueOf(usedMileage))));
            }
        } else {
            mileageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView() {
        widthScale(0.74f);
        View contentView = View.inflate(getContext(), R.layout.dialog_order_package, null);

        rootLayout = contentView.findViewById(R.id.ll_root);
        timeLayout = contentView.findViewById(R.id.ll_package_time);
        totalTimeView = contentView.findViewById(R.id.tv_total_time);
        usedTimeView = contentView.findViewById(R.id.tv_used_time);
        mileageLayout = contentView.findViewById(R.id.ll_package_mileage);
        totalMileageView = contentView.findViewById(R.id.tv_total_mileage);
        usedMileageView = contentView.findViewById(R.id.tv_used_mileage);
        packageNameView = contentView.findViewById(R.id.tv_package_name);
        confirmView = contentView.findViewById(R.id.tv_confirm);

        return contentView;
    }

    @Override
    public void initView() {
        fillPackageInfo();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
