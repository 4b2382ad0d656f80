// Stand-in for the Android-PickerView library (not served): picks a date and time on wheels for
// the fields that setType turns on (year, month, day, hour, minute, second), within the range set.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder b) {
        super(b.context, b.title, b.submitText, b.cancelText, b.outSideCancelable);
        this.listener = b.listener;
        this.start = b.start;
        this.end = b.end;
        if (b.date != null) {
            date.setTimeInMillis(b.date.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            if (b.type[i]) {
                NumberPicker wheel = addWheel();
                wheel.setWrapSelectorWheel(b.cyclic);
                pickers[i] = wheel;
            }
        }
        pickers(b.startYear, b.endYear);
    }

    private void pickers(int startYear, int endYear) {
        int[][] ranges = {
                {start != null ? start.get(Calendar.YEAR) : startYear, end != null ? end.get(Calendar.YEAR) : endYear},
                {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                pickers[i].setMinValue(ranges[i][0]);
                pickers[i].setMaxValue(Math.max(ranges[i][0], ranges[i][1]));
            }
        }
        setDate(date);
    }

    public void setDate(Calendar calendar) {
        if (calendar != null) {
            date.setTimeInMillis(calendar.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                pickers[i].setValue(Math.max(pickers[i].getMinValue(), Math.min(pickers[i].getMaxValue(), value)));
            }
        }
    }

    /** The wheels' date, held within the range set with setRangDate. */
    Date selectedDate() {
        Calendar picked = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                int value = pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    value = Math.min(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                picked.set(FIELDS[i], value);
            }
        }
        // Only the year wheel follows the range here, so a date outside it is moved to the nearest
        // end on confirm instead of being kept off the wheels.
        if (start != null && picked.before(start)) {
            picked.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && picked.after(end)) {
            picked.setTimeInMillis(end.getTimeInMillis());
        }
        return picked.getTime();
    }

    @Override
    void onSubmit() {
        if (listener != null) {
            listener.onTimeSelect(selectedDate(), noView());
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String title;
        private String submitText;
        private String cancelText;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int startYear = 1900;
        private int endYear = 2100;
        private Calendar start;
        private Calendar end;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The wheels show plain numbers; the labels are not drawn. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
