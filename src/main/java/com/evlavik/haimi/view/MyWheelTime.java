/*
 * Links three number pickers into a date chooser covering the current year and the ten before it,
 * starting on today. Any wheel change first limits the day wheel to the month's length, then
 * reports the selected date to the optional listener. getTime builds that date at local midnight.
 */
package com.evlavik.haimi.view;

import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日三个滚轮的联动: 月份变化时修正当月天数，每次变化回调选中的日期
 */
public class MyWheelTime {

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private OnTimeSelectListener listener;

    public MyWheelTime(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker) {
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        Calendar now = Calendar.getInstance();
        // Eleven selectable years: the current one and the ten before it.
        yearPicker.setMinValue(now.get(Calendar.YEAR) - 10);
        yearPicker.setMaxValue(now.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        yearPicker.setValue(now.get(Calendar.YEAR));
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        // Day max must match the current month before today's day is assigned, or a value such as
        // 31 would be clamped against the wrong range.
        updateDays();
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Runs before the listener so the reported date never uses a day past the end of
                // the month.
                updateDays();
                if (listener != null) {
                    listener.onTimeSelect(getTime());
                }
            }
        };
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);
        dayPicker.setOnValueChangedListener(changeListener);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Day 1 keeps the lookup inside the chosen month; February 2024 gives 29, and setMaxValue
        // then clamps a selected 31 down to 29.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public Date getTime() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields so the date falls at midnight.
        c.clear();
        // The month wheel is 1-based while Calendar months are 0-based.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return c.getTime();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
