// Stand-in for pickerview's TimePickerView (not served by any registry): a dialog with a column for each chosen part of
// the date (year, month, day, hour, minute, second) that calls back the picked Date on submit.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private Builder builder;
    private Calendar date;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        this.date = builder.date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        final Calendar shown = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        final LinearLayout columns = new LinearLayout(builder.context);
        final NumberPicker[] pickers = new NumberPicker[6];
        // Only the year column follows the range set by setRangDate. Months, days and times
        // outside the range can still be selected, and the result is clamped to the start or end
        // only on submit. The library instead narrows each column at the edges of the range.
        int[] min = {builder.startDate == null ? 1900 : builder.startDate.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {builder.endDate == null ? 2100 : builder.endDate.get(Calendar.YEAR), 12,
                shown.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final String label = LABELS[i];
            NumberPicker picker = PickerDialog.addColumn(columns, 18);
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            picker.setValue(shown.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            if (builder.centerLabel) {
                TextView labelView = new TextView(builder.context);
                labelView.setText(label);
                columns.addView(labelView);
            } else {
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            pickers[i] = picker;
        }
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                pickers[2].setMaxValue(picked(pickers, shown).getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        if (pickers[2] != null) {
            for (int i = 0; i < 2; i++) {
                if (pickers[i] != null) {
                    pickers[i].setOnValueChangedListener(dayRange);
                }
            }
        }
        PickerDialog.show(builder.context, builder.cancelText, builder.submitText, builder.titleText, columns, new Runnable() {
            @Override
            public void run() {
                Calendar result = picked(pickers, shown);
                int day = pickers[2] == null ? shown.get(Calendar.DAY_OF_MONTH) : pickers[2].getValue();
                result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
                for (int i = 3; i < 6; i++) {
                    if (pickers[i] != null) {
                        result.set(FIELDS[i], pickers[i].getValue());
                    }
                }
                if (builder.startDate != null && result.before(builder.startDate)) {
                    result = builder.startDate;
                }
                if (builder.endDate != null && result.after(builder.endDate)) {
                    result = builder.endDate;
                }
                builder.listener.onTimeSelect(result.getTime(), columns);
            }
        });
    }

    private static Calendar picked(NumberPicker[] pickers, Calendar shown) {
        Calendar calendar = (Calendar) shown.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) {
            calendar.set(Calendar.YEAR, pickers[0].getValue());
        }
        if (pickers[1] != null) {
            calendar.set(Calendar.MONTH, pickers[1].getValue() - 1);
        }
        return calendar;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {

        private Context context;
        private OnTimeSelectListener listener;
        private String cancelText = "取消";
        private String submitText = "确定";
        private String titleText = "";
        private boolean[] type = {true, true, true, true, true, true};
        private boolean centerLabel = true;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
