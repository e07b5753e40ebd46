/*
 * Lets the user pick either a whole month or a day range and returns the choice to the caller. The
 * radio group switches between the month and day panels. The two MyTimePickerView wheels write
 * formatted dates into the month, start and end texts as they change, and onClick tracks which
 * mode and which day field is active. The complete button reads the texts back, puts the day range
 * in order, and finishes with RESULT_OK and an intent carrying 'type' plus either 'month' or
 * 'startDate'/'endDate'.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.view.MyTimePickerView;
import com.evlavik.haimi.view.MyWheelTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc: 日期选择
 */

public class ChooseDateActivity extends BaseActivity {

    @Bind(R.id.ad_month_lyt)
    LinearLayout monthLyt;
    @Bind(R.id.ad_day_lyt)
    LinearLayout dayLyt;
    @Bind(R.id.title_right)
    TextView completeTv;
    @Bind(R.id.ad_type_rg)
    RadioGroup typeRg;

    @Bind(R.id.ad_month_tv)
    TextView monthTv;
    @Bind(R.id.ad_month_picker)
    MyTimePickerView monthPicker;
    @Bind(R.id.ad_start_tv)
    TextView startTv;
    @Bind(R.id.ad_end_tv)
    TextView endTv;
    @Bind(R.id.ad_day_picker)
    MyTimePickerView dayPicker;
    /**
     * Selection mode: '0' means month, '1' means day range, and null means a delete button cleared
     * the choice. It decides which extras the complete button sends.
     */
    private String type;
    /**
     * Which day text the day picker writes to: 0 for start (the int default), 1 for end.
     */
    private int start;

    /**
     * SimpleDateFormat copies the digits '01' literally, so every month is rendered as its first
     * day.
     */
    private DateFormat monthFormat = new SimpleDateFormat("yyyy-MM-01");
    /**
     * Fixed-width, zero-padded fields make string comparison of these dates match their
     * chronological order, and the complete branch relies on this.
     */
    private DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_date;
    }

    @Override
    protected void initViewsAndEvents() {
        completeTv.setText("完成");
        completeTv.setVisibility(View.VISIBLE);
        // Starts in month mode with the current month shown and today as the range start; the end
        // field stays empty until it is picked.
        type = "0";
        String month = monthFormat.format(new Date());
        String startDay = dayFormat.format(new Date());
        startTv.setText(startDay);
        monthTv.setText(month);
        monthPicker.setTimeSelectListener(new MyWheelTime.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String month = monthFormat.format(date);
                monthTv.setText(month);
            }
        });
        dayPicker.setTimeSelectListener(new MyWheelTime.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String day = dayFormat.format(date);
                // Sends the wheel's value to whichever day field was last tapped, as recorded in
                // start.
                if (start == 0)
                    startTv.setText(day);
                else
                    endTv.setText(day);
            }
        });
        // Changing tabs switches mode and shows only the matching panel; field texts are not
        // cleared, so switching back shows the earlier choice.
        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.ad_month_rb:
                        type = "0";
                        monthLyt.setVisibility(View.VISIBLE);
                        dayLyt.setVisibility(View.GONE);
                        break;
                    case R.id.ad_day_rb:
                        type = "1";
                        dayLyt.setVisibility(View.VISIBLE);
                        monthLyt.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ad_month_tv,R.id.ad_start_tv,R.id.ad_end_tv,R.id.title_right,R.id.ad_day_delete_img,R.id.ad_month_delete_img})
    void onClick(View v) {
        Date date;
        switch (v.getId()) {
            case R.id.ad_month_tv:
                type = "0";
                monthPicker.setVisibility(View.VISIBLE);
                // Copies the picker's returnData() into the text when it is not null, so the field
                // matches the picker as soon as it opens.
                date = monthPicker.returnData();
                if (date != null) {
                    String month = monthFormat.format(date);
                    monthTv.setText(month);
                }
                // Highlights the active field with the main colour and border; the other cases
                // reset inactive fields to the time colour and white border.
                monthTv.setTextColor(getResources().getColor(R.color.colorMain));
                monthTv.setBackgroundResource(R.drawable.bottom_border_main);
                break;
            case R.id.ad_month_delete_img:
                // Clearing sets type to null, so the complete button then sends only a null 'type'
                // extra and no month or dates.
                type=null;
                monthPicker.setVisibility(View.GONE);
                monthTv.setText("");
                monthTv.setTextColor(getResources().getColor(R.color.colorTime));
                monthTv.setBackgroundResource(R.drawable.bottom_border_white);
                break;
            case R.id.ad_start_tv:
                type = "1";
                // Makes the start field the picker's target and removes the highlight from the end
                // field.
                start = 0;
                dayPicker.setVisibility(View.VISIBLE);
                date = dayPicker.returnData();
                if (date != null) {
                    String startDay = dayFormat.format(date);
                    startTv.setText(startDay);
                }
                startTv.setTextColor(getResources().getColor(R.color.colorMain));
                startTv.setBackgroundResource(R.drawable.bottom_border_main);
                endTv.setTextColor(getResources().getColor(R.color.colorTime));
                endTv.setBackgroundResource(R.drawable.bottom_border_white);
                break;
            case R.id.ad_end_tv:
                type = "1";
                start = 1;
                dayPicker.setVisibility(View.VISIBLE);
                date = dayPicker.returnData();
                if (date != null) {
                    String endDay = dayFormat.format(date);
                    endTv.setText(endDay);
                }
                endTv.setTextColor(getResources().getColor(R.color.colorMain));
                endTv.setBackgroundResource(R.drawable.bottom_border_main);
                startTv.setTextColor(getResources().getColor(R.color.colorTime));
                startTv.setBackgroundResource(R.drawable.bottom_border_white);
                break;
            case R.id.ad_day_delete_img:
                type=null;
                dayPicker.setVisibility(View.GONE);
                startTv.setText("");
                endTv.setText("");
                startTv.setTextColor(getResources().getColor(R.color.colorTime));
                startTv.setBackgroundResource(R.drawable.bottom_border_white);
                endTv.setTextColor(getResources().getColor(R.color.colorTime));
                endTv.setBackgroundResource(R.drawable.bottom_border_white);
                break;
            case R.id.title_right:
                Intent intent = new Intent();
                intent.putExtra("type", type);
                if (TextUtils.equals(type, "0")) {
                    intent.putExtra("month", monthTv.getText().toString());
                } else if (TextUtils.equals(type, "1")) {
                    String startDay = startTv.getText().toString();
                    String endDay = endTv.getText().toString();
                    // Only the end is picked: the range collapses to that single day.
                    if (TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(endDay)) {
                        intent.putExtra("startDate", endDay);
                        intent.putExtra("endDate", endDay);
                    } else if (TextUtils.isEmpty(endDay) && !TextUtils.isEmpty(startDay)) {
                        String today = dayFormat.format(new Date());
                        boolean reversed = startDay.compareTo(today) > 0;
                        intent.putExtra("startDate", reversed ? today : startDay);
                        intent.putExtra("endDate", reversed ? startDay : today);
                    } else if (startDay.compareTo(endDay) > 0) {
                        intent.putExtra("startDate", endDay);
                        intent.putExtra("endDate", startDay);
                    } else {
                        intent.putExtra("startDate", startDay);
                        intent.putExtra("endDate", endDay);
                    }
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
