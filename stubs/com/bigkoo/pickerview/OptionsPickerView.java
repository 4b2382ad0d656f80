// Stand-in for the Android-PickerView library (not served): picks one item from each of up to
// three lists on wheels. The lists are independent of each other.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder b) {
        super(b.context, b.title, b.submitText, b.cancelText, b.outSideCancelable);
        this.listener = b.listener;
    }

    public void setPicker(List<T> options1) {
        setNPicker(options1, null, null);
    }

    /** Up to three independent lists, one wheel each; null or empty lists get no wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheels.removeAllViews();
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            pickers[i] = null;
            if (lists[i] != null && !lists[i].isEmpty()) {
                String[] labels = new String[lists[i].size()];
                for (int j = 0; j < labels.length; j++) {
                    // Labels come from toString only; the library shows getPickerViewText for
                    // items that implement its IPickerViewData.
                    labels[j] = String.valueOf(lists[i].get(j));
                }
                NumberPicker wheel = addWheel();
                wheel.setMinValue(0);
                wheel.setMaxValue(labels.length - 1);
                wheel.setDisplayedValues(labels);
                pickers[i] = wheel;
            }
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (pickers[i] != null) {
                pickers[i].setValue(Math.max(0, Math.min(pickers[i].getMaxValue(), options[i])));
            }
        }
    }

    int selected(int i) {
        return pickers[i] == null ? 0 : pickers[i].getValue();
    }

    @Override
    void onSubmit() {
        if (listener != null) {
            listener.onOptionsSelect(selected(0), selected(1), selected(2), noView());
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private String submitText;
        private String cancelText;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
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

        @SuppressWarnings({"rawtypes", "unchecked"})
        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView(this);
        }
    }
}
