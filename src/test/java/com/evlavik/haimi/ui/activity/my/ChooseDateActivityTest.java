/*
 * Tests for the date-range chooser, which returns its choice as extras on a RESULT_OK intent when
 * the title button is tapped. By default it returns type "0" with the first day of the current
 * month. In day mode the wheels are dialled to a date and then tapped into the start or end field,
 * and the result holds type "1" with startDate and endDate. The tests cover a reversed range being
 * put in order, a start with no end running to today, and a cleared month that gives no type or
 * month.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseDateActivityTest {
    private BackendStub backend;
    private ChooseDateActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        activity = Robolectric.buildActivity(ChooseDateActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Every test ends here: tapping the title button must set RESULT_OK, and the result intent
     * carries the choice.
     */
    private Intent done() {
        TestHelper.click(activity, R.id.title_right);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /** Turns the day wheels (year, month, day) of the day picker to a date. */
    private void dial(int year, int month, int day) {
        // NumberPicker.setValue does not fire change listeners, so the start and end taps that
        // follow are what read the dialled values.
        ViewGroup wheels = (ViewGroup) activity.findViewById(R.id.ad_day_picker);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day);
    }

    @Test
    public void theCurrentMonthIsReturnedByDefault() {
        Intent result = done();

        assertEquals("0", result.getStringExtra("type"));
        assertEquals(new SimpleDateFormat("yyyy-MM-01").format(new Date()), result.getStringExtra("month"));
    }

    @Test
    public void aReversedDayRangeComesBackInOrder() {
        // Last year is used so that every dialled day lies in the past, whatever today's date is.
        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - 1;
        activity.findViewById(R.id.ad_day_rb).performClick();
        dial(year, 5, 20);
        TestHelper.click(activity, R.id.ad_start_tv);
        // 20 May was taken as the start and 3 May is now taken as the end. The result must come
        // back as start 3 May and end 20 May.
        dial(year, 5, 3);
        TestHelper.click(activity, R.id.ad_end_tv);
        Intent result = done();

        assertEquals("1", result.getStringExtra("type"));
        assertEquals(year + "-05-03", result.getStringExtra("startDate"));
        assertEquals(year + "-05-20", result.getStringExtra("endDate"));
    }

    @Test
    public void aStartDayAloneRunsToToday() {
        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - 1;
        activity.findViewById(R.id.ad_day_rb).performClick();
        dial(year, 1, 2);
        TestHelper.click(activity, R.id.ad_start_tv);
        Intent result = done();

        assertEquals(year + "-01-02", result.getStringExtra("startDate"));
        // With no end tap, the end date is today, in the same yyyy-MM-dd form as the start.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), result.getStringExtra("endDate"));
    }

    @Test
    public void aClearedChoiceReturnsNoDates() {
        // Clearing the month leaves no type extra at all, not an empty one.
        TestHelper.click(activity, R.id.ad_month_delete_img);
        Intent result = done();

        assertNull(result.getStringExtra("type"));
        assertFalse(result.hasExtra("month"));
    }
}
