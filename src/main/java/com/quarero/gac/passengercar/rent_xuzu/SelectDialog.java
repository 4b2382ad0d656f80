/*
 * Bottom sheet that lets the user pick a booking date and a half-hour time on two wheels, limited
 * to the window between the server bean's start and end limits. The constructors turn those
 * limits, and an optional preset time, into label arrays split into date and time parts; onCreate
 * fills date wheel r, picks the matching time slots for wheel s, and refreshes s whenever r moves
 * to the first, last or a middle day. On confirm the two labels are joined, given a year, checked
 * against a stored spring blocked range and passed to the listener. The sheet cannot be hidden by
 * dragging down or by touching outside.
 */
package com.quarero.gac.passengercar.rent_xuzu;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.LeaseFeeServerBean;
import com.quarero.gac.passengercar.bean.SpringConfigBean;
import com.quarero.gac.passengercar.databinding.DialogSelectTimeBinding;
import com.quarero.gac.passengercar.ui.calendar.DateRangeUtils;
import com.quarero.gac.passengercar.ui.main.home.RentTipDialogs;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.view.wheel.OnWheelChangedListener;
import com.quarero.gac.passengercar.view.wheel.WheelView;
import com.quarero.gac.passengercar.view.wheel.adapter.ArrayWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectDialog extends BottomSheetDialog {
    /**
     * Parsed from the stored "Spring" string in onCreate; it stays null when nothing is stored,
     * which turns off the blocked-range checks in submitTime.
     */
    private
    SpringConfigBean springConfig;

    /**
     * Source of the booking window, read in the constructors and again in onCreate and submitTime.
     */
    public LeaseFeeServerBean leaseFeeServer;
    public SelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    /**
     * Builds the wheels from the arrays the constructor prepared, so dateOptions must already be
     * set. The date wheel's change listener is attached only after the initial selection, so that
     * selection keeps the preset or start time chosen on wheel s.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_time, null, false);
        setContentView(binding.getRoot());

        // Makes the sheet background and window transparent, full width and bottom aligned, so
        // only the layout's own drawing shows.
        if (getWindow() != null) {
            View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
            }
            if (getWindow() != null) {
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setGravity(Gravity.BOTTOM);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }

        }
        String[] dates = dateOptions;
        binding.r.setViewAdapter(new ArrayWheelAdapter<>(getContext(), dates));


        // There are three starting cases: only the window start is known and its day is
        // preselected, a preset time is given and its day is preselected, or neither is set. In
        // the first two the slots depend on the chosen day: the first day gets slots after the
        // start time (with getBookJs), the last day gets slots up to the end time, and any day in
        // between gets all half-hour slots.
        if (startParts != null && presetParts == null) {
            int startIndex = RentHelper.getInstance().indexOfMatch(startParts[0], dates);
            int startTimeIndex = RentHelper.getInstance().indexOfMatch(startParts[1], RentHelper.getInstance().getHalfHourTimeSlots());
            int endTimeIndex = RentHelper.getInstance().indexOfMatch(endParts[1], RentHelper.getInstance().getHalfHourTimeSlots());
            binding.r.setCurrentItem(startIndex);
            if (startIndex == 0) {
                timeOptions = RentHelper.getInstance().getTimeSlotsAfter(startTimeIndex, leaseFeeServer.getBookJs());
                binding.s.setViewAdapter(new ArrayWheelAdapter<>(getContext(), timeOptions));
            } else if (startIndex == dates.length - 1) {
                timeOptions = RentHelper.getInstance().getTimeSlotsUpTo(endTimeIndex);
                binding.s.setViewAdapter(new ArrayWheelAdapter<>(getContext(), timeOptions));
            } else {
                timeOptions = RentHelper.getInstance().getHalfHourTimeSlots();
                binding.s.setViewAdapter(new ArrayWheelAdapter<>(getContext(), timeOptions));
            }
        } else if (presetParts != null) {
            // startIndex and startIndex0 come from the same lookup, so the date wheel is set twice
            // to the same item.
            int startIndex = RentHelper.getInstance().indexOfMatch(presetParts[0], dates);
            binding.r.setCurrentItem(startIndex);
            int startIndex0 = RentHelper.getInstance().indexOfMatch(presetParts[0], dates);
            int startTimeIndex = RentHelper.getInstance().indexOfMatch(startParts[1], RentHelper.getInstance().getHalfHourTimeSlots());
            int endTimeIndex = RentHelper.getInstance().indexOfMatch(endParts[1], RentHelper.getInstance().getHalfHourTimeSlots());
            binding.r.setCurrentItem(startIndex0);
            if (startIndex0 == 0) {
                timeOptions = RentHelper.getInstance().getTimeSlotsAfter(startTimeIndex, leaseFeeServer.getBookJs());
                binding.s.setViewAdapter(new ArrayWheelAdapter<>(getContext(), timeOptions));
            } else if (startIndex0 == dates.length - 1) {
                timeOptions = RentHelper.getInstance().getTimeSlotsUpTo(endTimeIndex);
                binding.s.setViewAdapter(new ArrayWheelAdapter<>(getContext(), timeOptions));
            } else {
                timeOptions = RentHelper.getInstance().getHalfHourTimeSlots();
                binding.s.setViewAdapter(new ArrayWheelAdapter<>(getContext(), timeOptions));
            }


        } else {
            // 默认初始化为全量半小时
            timeOptions = RentHelper.getInstance().getHalfHourTimeSlots();
            binding.s.setViewAdapter(new ArrayWheelAdapter<>(getContext(), timeOptions));
            // 默认选中第一天
            binding.r.setCurrentItem(0);
        }
        // Selects the start or preset time inside the slot list just built, or the first slot when
        // neither is known.
        if (startParts != null && presetParts == null) {

            binding.s.setCurrentItem(RentHelper.getInstance().indexOfMatch(startParts[1], timeOptions));
        } else if (presetParts != null) {
            binding.s.setCurrentItem(RentHelper.getInstance().indexOfMatch(presetParts[1], timeOptions));
        } else
            binding.s.setCurrentItem(0);


        // 设置日期滚轮的滚动监听器
        binding.r.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                // Index 0 is checked first, so a one-day window always gets the start-day slots.
                // Both edge days reset s to its first slot because its list was replaced; a middle
                // day keeps the current index of s against the full list.
                if (newIndex == 0) {
                    // —— 开始日期 —— 用开始日期的小时数组，最小值为开始小时
                    int startHourIndex = startParts != null ? RentHelper.getInstance().indexOfMatch(startParts[1], RentHelper.getInstance().getHalfHourTimeSlots()) : 0;
                    timeOptions = RentHelper.getInstance().getTimeSlotsAfter(startHourIndex, leaseFeeServer.getBookJs());
                    binding.s.setViewAdapter(new ArrayWheelAdapter<>(getContext(), timeOptions));
                    binding.s.setCurrentItem(0);
                } else if (newIndex == dateOptions.length - 1) {
                    // —— 结束日期 —— 用结束日期的小时数组，最大值为结束小时
                    int endHourIndex = RentHelper.getInstance().indexOfMatch(endParts[1], RentHelper.getInstance().getHalfHourTimeSlots());
                    timeOptions = RentHelper.getInstance().getTimeSlotsUpTo(endHourIndex);
                    binding.s.setViewAdapter(new ArrayWheelAdapter<>(getContext(), timeOptions));
                    binding.s.setCurrentItem(0);
                } else {
                    // —— 中间日期 —— 用整天小时数组
                    timeOptions = RentHelper.getInstance().getHalfHourTimeSlots();
                    binding.s.setViewAdapter(new ArrayWheelAdapter<>(getContext(), timeOptions));
                }
            }
        });

        // 取消按钮
        binding.n.setOnClickListener(v -> onCancelClicked(v));
        // 确定按钮
        binding.p.setOnClickListener(v -> onConfirmClicked(v));


        // Together with setHideable(false) in onStart, this keeps the sheet open on outside taps
        // and downward drags, so it closes through the buttons or a submitted time.
        setCanceledOnTouchOutside(false);
        String dataj = MobjeStorage.getString(getContext(), "Spring", "");
        if (TextUtils.isEmpty(dataj)) {
            binding.o.setVisibility(View.GONE);
        } else {
            springConfig = new Gson()
                    .fromJson(dataj, SpringConfigBean.class);
            // o is shown only when the config is in effect, with text1 as its text.
            binding.o.setVisibility(springConfig.isEffect() ? View.VISIBLE : View.GONE);
            binding.o.setText(springConfig.getText1());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        View decorView = binding.getRoot();
        // Posted so it runs after layout, once the root is attached inside the bottom sheet
        // container.
        decorView.post(() -> keepSheetExpanded(decorView));
    }

    /**
     * The root's parent is the bottom sheet view inside a CoordinatorLayout, so its layout params
     * carry the BottomSheetBehavior that controls hiding.
     */
    private static void keepSheetExpanded(View decorView) {
        View bottomSheet = (View) decorView.getParent();
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        BottomSheetBehavior<?> behavior =
                (BottomSheetBehavior<?>) params.getBehavior();

        // 不允许下滑隐藏
        behavior.setHideable(false);
    }

    /**
     * startParts and endParts hold the window start and end as a date label and a time label, from
     * toChineseDateTime split on a space; they stay null when the bean lacks those times.
     */
    String[] startParts;
    String[] endParts;
    private String[] dateOptions;
    private OnTimeSelectListener onTimeSelectListener;
    /**
     * Slots currently on wheel s; they are replaced when the date wheel changes and read by index
     * on confirm.
     */
    String[] timeOptions;
    public DialogSelectTimeBinding binding;

    /**
     * startParts is filled only when getBookStartTime is set, but it is built from
     * getBookJsStartTime; the date labels span getBookJsStartTime to getBookEndTimeLimit.
     */
    public SelectDialog(@NonNull Context context, LeaseFeeServerBean leaseFeeServer, OnTimeSelectListener listener) {
        super(context);
        this.onTimeSelectListener = listener;
        this.leaseFeeServer = leaseFeeServer;
        if (leaseFeeServer != null && leaseFeeServer.getBookStartTime() != null) {

            startParts = RentHelper.getInstance().toChineseDateTime(leaseFeeServer.getBookJsStartTime()).split(" ");
        }
        if (leaseFeeServer != null && leaseFeeServer.getBookEndTimeLimit() != null) {

            endParts = RentHelper.getInstance().toChineseDateTime(leaseFeeServer.getBookEndTimeLimit()).split(" ");
        }
        dateOptions = RentHelper.getInstance().getDateRangeLabels(leaseFeeServer.getBookJsStartTime(), leaseFeeServer.getBookEndTimeLimit());

    }

    private String presetTime;

    /**
     * Works like the constructor above and also splits a non-empty presetTime into presetParts, so
     * onCreate preselects that day and time.
     */
    public SelectDialog(@NonNull Context context, String presetTime, LeaseFeeServerBean server, OnTimeSelectListener listener) {
        super(context);
        this.onTimeSelectListener = listener;
        leaseFeeServer = server;
        this.presetTime = presetTime;
        if (leaseFeeServer != null && leaseFeeServer.getBookStartTime() != null) {

            startParts = RentHelper.getInstance().toChineseDateTime(leaseFeeServer.getBookJsStartTime()).split(" ");
        }
        if (leaseFeeServer != null && leaseFeeServer.getBookEndTimeLimit() != null) {

            endParts = RentHelper.getInstance().toChineseDateTime(leaseFeeServer.getBookEndTimeLimit()).split(" ");
        }

        if (!TextUtils.isEmpty(presetTime))
            presetParts = RentHelper.getInstance().toChineseDateTime(presetTime).split(" ");
        dateOptions = RentHelper.getInstance().getDateRangeLabels(leaseFeeServer.getBookJsStartTime(), leaseFeeServer.getBookEndTimeLimit());

    }

    /**
     * Non-null only when a preset time was given; in onCreate it takes priority over startParts
     * when choosing the first selection.
     */
    String[] presetParts;

    protected SelectDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Both indexes point into the arrays currently shown, so the result is a date label, a space
     * and a time label.
     */
    private void onConfirmClicked(View v) {
        // 1. 拿到当前滚轮选中的整数索引
        int pDate = binding.r.getCurrentItem();
        int pHour = binding.s.getCurrentItem();

        // 2. 获取对应的日期和时间文本
        String selectedDate = dateOptions[pDate];
        String selectedHour = timeOptions[pHour];

        // 拼成日期加时间的文本
        String fullText = selectedDate + " " + selectedHour;
        submitTime(fullText);

    }

    private void onCancelClicked(View v) {

        dismiss();
    }

    /**
     * Completes a label of the form MM月dd日 HH:mm with a year and reports it. The current year is
     * tried first; if that moment is before the server start time, the year of now plus 86400000
     * ms times 365 (365 days) is used, so a pick of 01月02日 made in late December becomes next
     * year. A time that DateRangeUtils.isInHalfOpenRange places in the spring begin/end range
     * shows tip text10 and keeps the dialog open.
     */
    public void submitTime(String time) {
        long todayTime = System.currentTimeMillis();
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        String startTimeParam = yearFormat.format(todayTime) + "年" + time;
        SimpleDateFormat labelFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = labelFormat.parse(startTimeParam);
            // The server start time is parsed with the yyyy-MM-dd HH:mm:ss pattern, while the
            // label uses the Chinese pattern.
            Date bookStartDate = serverFormat.parse(leaseFeeServer.getBookStartTime());
            long timestamp = date.getTime();
            long bookStartMillis = bookStartDate.getTime();
            if (bookStartMillis > timestamp) {
                // 所选日期早于开始时间，按下一年处理
                startTimeParam = yearFormat.format(System.currentTimeMillis() + 86400000L * 365) + "年" + time;
                SimpleDateFormat nextYearLabelFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                long selectedMillis = nextYearLabelFormat.parse(startTimeParam).getTime();
                // Both bounds must be non-zero for the blocked-range check to apply.
                if (springConfig != null && springConfig.getBeginTime() != 0 && springConfig.getEndTime() != 0 && DateRangeUtils.isInHalfOpenRange(selectedMillis, springConfig.getBeginTime(), springConfig.getEndTime())) {
                    new RentTipDialogs().showTipMessage(getContext(), springConfig.getText10());
                    return;
                }
                // With a listener the next-year text is reported here; without one, control falls
                // through to the check below, which parses the next-year text again.
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelected(startTimeParam);
                    dismiss();
                    return;
                }
            }
            long selectedMillis = labelFormat.parse(startTimeParam).getTime();

            if (springConfig != null && springConfig.getBeginTime() != 0 && springConfig.getEndTime() != 0 && DateRangeUtils.isInHalfOpenRange(selectedMillis, springConfig.getBeginTime(), springConfig.getEndTime())) {
                new RentTipDialogs().showTipMessage(getContext(), springConfig.getText10());
                return;
            }

        } catch (Exception e) {
            // 日期解析异常时仍按原文本回调
        }

        // Reached after the current-year check passes, after a parse failure, or in the next-year
        // case with no listener, with startTimeParam holding the year-prefixed text.
        if (onTimeSelectListener != null)

            onTimeSelectListener.onTimeSelected(startTimeParam);

        dismiss();

    }

    /**
     * Receives the chosen time as yyyy年MM月dd日 HH:mm text; after a parse failure it is the
     * year-prefixed label as built.
     */
    interface OnTimeSelectListener {
        void onTimeSelected(String time);
    }
}
