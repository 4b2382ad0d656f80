/*
 * Gathers the helpers for the rental screens into one eagerly created singleton. It provides a
 * bottom-sheet phone picker that cannot be dragged away, and conversions between "yyyy-MM-dd
 * HH:mm:ss" strings and Chinese "yyyy年MM月dd日 HH:mm" strings. It also builds half-hour time-slot
 * lists and per-day labels for pickers, a day/hour/minute duration text, and an agreement line
 * with two tappable links. The slot methods all build on the same 48-entry table, so an index
 * taken from one lines up with the others. Parse failures in the date methods are rethrown as
 * RuntimeException instead of being returned. The only mutable state is a flag that lets the
 * payment-timeout toast appear once.
 */
package com.quarero.gac.passengercar.rent_xuzu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.main.reserve.FeedRulerActivity;

import app.prefs.AppConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.PhoneUtils;

public class RentHelper {

    /**
     * Created when the class loads, and the constructor is private, so getInstance always returns
     * this one object and every caller shares timeoutToastShown.
     */
    private static RentHelper instance = new RentHelper();
    private boolean timeoutToastShown = false; // 避免多次显示

    /**
     * Reaches from the sheet's content view to its parent, whose layout params must be
     * CoordinatorLayout.LayoutParams carrying a BottomSheetBehavior. Otherwise the cast throws
     * ClassCastException, or the behavior call throws NullPointerException. With hiding turned
     * off, the user cannot drag the sheet fully down to close it.
     */
    private static void setNotHideable(View view) {
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
        //设置不可隐藏
        behavior.setHideable(false); // 关键：设置为false使BottomSheet不可完全隐藏
    }

    //弹出打电话对话框
    public void showCallPhoneDialog(Context context, List<String> phoneList) {
        // Lists phoneList in a sheet; tapping row i dials phoneList.get(i) through PhoneUtils, so
        // the adapter positions must follow the list order.
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_call_phone_dialog, null);
        dialog.setContentView(contentView);
        RecyclerView rvPhone = contentView.findViewById(R.id.rv_phone_list);
        CallPhoneAdapter adapter = new CallPhoneAdapter(phoneList);
        rvPhone.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            PhoneUtils.callPhone(context, phoneList.get(i));
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(view -> dialog.dismiss());
        // Taps outside the sheet do not dismiss it; the cancel button wired above dismisses it
        // explicitly.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Posted so the behavior lookup runs after show() has placed the content view in the
        // dialog's layout, which setNotHideable depends on.
        contentView.post(() -> {
            setNotHideable(contentView);

        });
    }


    // 转换日期格式，字符串日期转标准日期
    public String convertToStandardTime(String timeStr) {
        // chineseFormat does the parsing and inputFormat the output, so a Chinese-pattern string
        // comes back in the dash pattern with seconds written as 00, because the input has none.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat chineseFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        try {
            Date date = chineseFormat.parse(timeStr);
            return inputFormat.format(date);

        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }


    //按包含关系查找目标在数组中的索引位置，未找到返回0
    public int indexOfMatch(String target, String[] array) {
        // Matches by substring in either direction and returns the first hit. An empty target
        // matches element 0 because every string contains the empty string, and a null element
        // throws NullPointerException.
        for (int i = 0; i < array.length; i++) {
            if (array[i].contains(target) || target.contains(array[i])) {
                return i;
            }
        }
        return 0;
    }


    /**
     * 获取指定时间之后剩余的半小时时间段
     *
     * @param currentIndex 当前时间的索引位置
     * @param isOtherDay   是否跨天
     * @return 剩余的时间段数组
     */
    public String[] getTimeSlotsAfter(int currentIndex, boolean isOtherDay) {
        //半小时时间段 48个
        String[] timeSlots = getHalfHourTimeSlots();

        // A different day offers all 48 slots, whatever currentIndex is.
        if (isOtherDay) {
            return getHalfHourTimeSlots();
        }

        // 计算剩余的时间段
        String[] availableSlots = new String[48 - currentIndex - 1]; // 从当前位置+1开始
        // The current slot is left out. For example, currentIndex 20 ("10:00") gives 27 slots
        // starting at "10:30", and 47 gives an empty array. Any value above 47 makes the size
        // negative and throws NegativeArraySizeException.
        int index = 0;
        for (int i = currentIndex + 1; i < timeSlots.length; i++) {
            availableSlots[index] = timeSlots[i];
            index++;
        }
        return availableSlots;
    }

    /**
     * 获取指定时间之前的半小时时间段
     *
     * @param currentIndex 当前时间的索引位置
     * @return 到指定时间为止的时间段数组
     */
    public String[] getTimeSlotsUpTo(int currentIndex) {
        // The current slot is included, so currentIndex 20 gives 21 entries from "00:00" to
        // "10:00". An index above 47 runs past the 48-entry table and throws
        // ArrayIndexOutOfBoundsException.
        String[] timeSlots = getHalfHourTimeSlots();

        // 计算到当前时间的时间段
        String[] availableSlots = new String[currentIndex + 1]; // 包含当前位置
        int index = 0;
        for (int i = 0; i <= currentIndex; i++) {
            availableSlots[index] = timeSlots[i];
            index++;
        }

        return availableSlots;
    }

    //格式：yyyy-MM-dd HH:mm:ss
    public String[] getDateRangeLabels(String startTime, String returnTime) {
        List<String> labels = new ArrayList<>();
        // Both arguments must match this pattern, or the ParseException is wrapped in a
        // RuntimeException. Produces one "MM月dd日" label for each calendar day from the start date
        // to the return date, inclusive.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            //计算日期差
            Date d1 = format.parse(startTime);
            Date d2 = format.parse(returnTime);

            // 将Date转换为Calendar并清除时间部分，只保留日期
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(d1);
            calendar1.set(Calendar.HOUR_OF_DAY, 0);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 0);
            calendar1.set(Calendar.MILLISECOND, 0);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(d2);
            calendar2.set(Calendar.HOUR_OF_DAY, 0);
            calendar2.set(Calendar.MINUTE, 0);
            calendar2.set(Calendar.SECOND, 0);
            calendar2.set(Calendar.MILLISECOND, 0);

            // 计算天数差，使用时间差除以一天的毫秒数
            long diffInMillis = calendar2.getTime().getTime() - calendar1.getTime().getTime();
            // The times were zeroed first, so only dates are compared. A start on day D at 23:00
            // and a return on D+2 at 01:00 give days = 2 and three labels. A return before the
            // start gives days <= 0 and falls to the single-label branch.
            int days = (int) (diffInMillis / (1000 * 60 * 60 * 24));
            //多天
            if (days > 0) {
                //如果不是同一天
                for (int i = 0; i <= days; i++) {
                    // 24L keeps the product in long arithmetic; each label is the start day's
                    // midnight plus i whole days.
                    long delaytime = calendar1.getTime().getTime() + 24L * i * 60 * 60 * 1000;
                    Date d3 = new Date(delaytime);
                    labels.add(new SimpleDateFormat("MM月dd日").format(d3));
                }

            } else {
                //同一天，只用取一个时间
                labels.add(new SimpleDateFormat("MM月dd日").format(d1));

            }


        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        return labels.toArray(new String[labels.size()]);
    }


    // 生成半小时时间段列表
    public String[] getHalfHourTimeSlots() {
        // Index k holds hour k/2, with minute 00 for even k and 30 for odd k, zero-padded to two
        // digits. So index 0 is "00:00", 19 is "09:30" and 47 is "23:30".
        String[] timeSlots = new String[48];
        int index = 0;
        for (int hour = 0; hour < 24; hour++) {
            if (hour < 10) {
                // 整点时间
                timeSlots[index++] = "0" + hour + ":00";
                // 半点时间
                timeSlots[index++] = "0" + hour + ":30";
            } else {
                // 整点时间
                timeSlots[index++] = hour + ":00";
                // 半点时间
                timeSlots[index++] = hour + ":30";
            }
        }
        return timeSlots;
    }

    //转换成中文日期，格式：yyyy年MM月dd日 HH:mm
    public String toChineseDateTime(String dateTime) {
        // The input must be "yyyy-MM-dd HH:mm:ss"; its seconds are dropped from the result.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat chineseFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        try {
            Date date = inputFormat.parse(dateTime);
            return chineseFormat.format(date);

        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }

    //计算耗时格式化
    public String formatTimeDifference(String returnTimeStr, String rentTimeStr) {
        // Measures from rentTimeStr to returnTimeStr, although the return time is the first
        // parameter.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date rentTime = simpleDateFormat.parse(rentTimeStr);
            Date returnTime = simpleDateFormat.parse(returnTimeStr);
            long diff = returnTime.getTime() - rentTime.getTime();

            // 计算天、小时和分钟
            long days = diff / (24 * 60 * 60 * 1000);
            // Splits the difference into whole days, hours and minutes and discards the seconds.
            // For example, 1 day 2 h 30 min 45 s gives "1天2小时30分钟", and exactly 2 h gives "2小时".
            long remainingMillis = diff % (24 * 60 * 60 * 1000);
            long hours = remainingMillis / (60 * 60 * 1000);
            remainingMillis %= (60 * 60 * 1000);
            long minutes = remainingMillis / (60 * 1000);

            StringBuilder result = new StringBuilder();
            if (days > 0) {
                result.append(days).append("天");
            }
            if (hours > 0) {
                result.append(hours).append("小时");
            }
            if (minutes > 0) {
                result.append(minutes).append("分钟");
            }

            // Units with a value of zero are omitted, so a difference under one minute, or a
            // negative one, yields an empty string.
            return result.toString();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }


    // 设置协议文本，两个协议可点击
    public void setAgreementText(Context context, TextView textView) {
        // 创建SpannableStringBuilder
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        // 添加普通文本
        String text1 = "我已阅读并同意签署";
        // The span offsets below are computed from the lengths of the pieces appended so far, so
        // the order of the appends and the offset arithmetic must change together.
        spannableString.append(text1);

        // 添加可点击文本"预约短租"用车规定
        String clickableText1 = "《\"预约短租\"用车规定》";
        spannableString.append(clickableText1);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (ClickUtils.isFastClick(1000L)) {
                    return;
                }
                // Opens FeedRulerActivity with the page address under "url" and the heading under
                // "title". The heading uses curly quotes, while the visible link text uses
                // straight ones.
                Intent intent = new Intent(context, FeedRulerActivity.class);
                intent.putExtra("url", AppConstants.getAppointmentSortRegulationUrl());
                intent.putExtra("title", "\u201c预约短租\u201d用车规定");
                context.startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline; the color comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1, text1.length(), text1.length() + clickableText1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#038AE6")),
                text1.length(), text1.length() + clickableText1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String text3 = "、";
        spannableString.append(text3);

        // 添加可点击文本"预约短租"共享汽车租赁服务协议
        String clickableText3 = "《\"预约短租\"共享汽车租赁服务协议》";

        spannableString.append(clickableText3);

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (ClickUtils.isFastClick(1000L)) {
                    return;
                }
                Intent intent = new Intent(context, FeedRulerActivity.class);
                intent.putExtra("url", AppConstants.getAppointmentSortLeaseUrl());
                intent.putExtra("title", "\u201c预约短租\u201d共享汽车租赁服务协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The second link begins after the prefix, the first link and the separator, which is 9 +
        // 12 + 1 = 22 characters.
        int start = text1.length() + clickableText1.length() + text3.length();
        spannableString.setSpan(clickableSpan3,
                start, start + clickableText3.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#038AE6")),
                start, start + clickableText3.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置到TextView
        textView.setText(spannableString);

        // 设置movement method使链接可点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Only the first call shows the toast. Nothing in this class clears timeoutToastShown, and the
     * flag lives on the shared singleton, so later calls do nothing.
     */
    public void showPaymentTimeoutToast() {
        if (!timeoutToastShown) {
            timeoutToastShown = true;
            ToastUtils.showShort("支付倒计时结束,续租已自动取消");
        }
    }


    public static RentHelper getInstance() {
        return instance;
    }

    private RentHelper() {
    }
}
