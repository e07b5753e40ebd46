/*
 * Horizontal row of three equal-width number wheels for year, month and day. Ranges, the default
 * date and the linking between wheels are handled by a MyWheelTime built over them; this view
 * forwards listener registration and the current-date query to it.
 */
package com.evlavik.haimi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Date;

/**
 * 内嵌的日期选择(年、月、日滚轮)，默认今天
 */
public class MyTimePickerView extends LinearLayout {

    private MyWheelTime wheelTime;

    public MyTimePickerView(Context context) {
        this(context, null);
    }

    public MyTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Creation order is both the left-to-right order and the constructor argument order
        // expected by MyWheelTime.
        NumberPicker year = addPicker(context);
        NumberPicker month = addPicker(context);
        NumberPicker day = addPicker(context);
        wheelTime = new MyWheelTime(year, month, day);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocks descendant focus so the picker's inner text field cannot be focused for typing.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 splits the row into equal thirds.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setTimeSelectListener(MyWheelTime.OnTimeSelectListener listener) {
        wheelTime.setOnTimeSelectListener(listener);
    }

    /**
     * 当前选中的日期
     */
    public Date returnData() {
        return wheelTime.getTime();
    }
}
