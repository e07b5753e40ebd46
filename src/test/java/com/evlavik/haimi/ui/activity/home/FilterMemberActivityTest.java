/*
 * Drives the member filter screen under Robolectric against a fresh stub backend with member 1
 * logged in, and checks the MemberFilterModel it hands back. open starts the activity with a
 * "filter" extra, the way its caller does. Each test then changes the choices through taps, a
 * faked city result and picker dialogs. search taps the search button and reads the serialized
 * "filter" extra from the result intent. setUp starts the stub and tearDown stops it, so no state
 * carries from one test to the next.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.MemberFilterModel;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterMemberActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // The login below is seeded into this stub, so the stub has to be started first.
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens the filter as HomeHotFragment does, with its current filter (null before the first one). */
    private FilterMemberActivity open(MemberFilterModel filter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterMemberActivity.class).putExtra("filter", filter);
        // setup() runs create, start and resume, so the views exist and can be tapped as soon as
        // this returns.
        return Robolectric.buildActivity(FilterMemberActivity.class, intent).setup().get();
    }

    /**
     * Tapping search has to both finish the activity and set RESULT_OK; if either assert fails,
     * the caller would never receive the returned filter.
     */
    private static MemberFilterModel search(FilterMemberActivity activity) {
        TestHelper.click(activity, R.id.af_search_tv);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (MemberFilterModel) shadowOf(activity).getResultIntent().getSerializableExtra("filter");
    }

    /** Turns the first column of the picker dialog shown last to index and confirms. */
    private static void pick(int index) {
        View dialog = TestHelper.latestDialogRootView();
        // index is the picker value, not its label. In the age picker index 2 shows as "22-26",
        // and in the height picker index 1 shows as "150-155".
        TestHelper.findViewOfType(dialog, NumberPicker.class).setValue(index);
        // The choice only takes effect through the dialog's confirm button labelled 确认.
        TestHelper.clickText(dialog, "确认");
    }

    @Test
    public void firstFilterComesBackWithTheDefaults() {
        // When null is passed in, the returned defaults are type "0", sex "0" and isVideo "1".
        MemberFilterModel filter = search(open(null));

        assertEquals("0", filter.getType());
        assertEquals("0", filter.getSex());
        assertEquals("1", filter.getIsVideo());
    }

    @Test
    public void chosenCitySortSexVideoAgeAndHeightComeBack() {
        FilterMemberActivity activity = open(null);
        TestHelper.click(activity, R.id.af_city_tv);
        // The city picker is ProvinceActivity, started with "all" set to true. Its answer is faked
        // here with receiveResult instead of running that screen.
        Intent city = TestHelper.nextStartedScreenIntent(activity, ProvinceActivity.class);
        assertTrue(city.getBooleanExtra("all", false));
        shadowOf(activity).receiveResult(city, Activity.RESULT_OK,
                new Intent().putExtra("cityId", "110100").putExtra("cityName", "北京").putExtra("cityType", "2"));
        // The distance button makes type "1". The video image tap below flips isVideo from its
        // default "1" to "0", and choosing 男 makes sex "1".
        TestHelper.click(activity, R.id.af_distance_rb);
        TestHelper.click(activity, R.id.af_sex_tv);
        // The sex choices appear in a popup window, not a dialog, so the text is looked up in the
        // latest popup.
        TestHelper.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "男");
        TestHelper.click(activity, R.id.af_video_img);
        TestHelper.click(activity, R.id.af_age_tv);
        pick(2);
        TestHelper.click(activity, R.id.af_height_tv);
        pick(1);

        // The labels are checked before search, because search finishes the activity.
        assertEquals("北京", TestHelper.textOf(activity, R.id.af_city_tv));
        assertEquals("男", TestHelper.textOf(activity, R.id.af_sex_tv));
        assertEquals("22-26", TestHelper.textOf(activity, R.id.af_age_tv));
        assertEquals("150-155", TestHelper.textOf(activity, R.id.af_height_tv));
        MemberFilterModel filter = search(activity);
        assertEquals("北京", filter.getCityName());
        assertEquals("1", filter.getType());
        assertEquals("1", filter.getSex());
        assertEquals("0", filter.getIsVideo());
        assertEquals("22", filter.getStartAge());
        assertEquals("26", filter.getEndAge());
        assertEquals("150", filter.getStartH());
        assertEquals("155", filter.getEndH());
    }

    @Test
    public void firstAgeEntryClearsTheRangeOfTheFilterPassedIn() {
        // A filter from an earlier search, with type "1" and age 22 to 26. The screen restores the
        // age label from it.
        MemberFilterModel passed = new MemberFilterModel();
        passed.setType("1");
        passed.setStartAge("22");
        passed.setEndAge("26");
        FilterMemberActivity activity = open(passed);
        assertEquals("22-26", TestHelper.textOf(activity, R.id.af_age_tv));

        TestHelper.click(activity, R.id.af_age_tv);
        // Index 0 is the 不限 entry. Picking it turns both age bounds into empty strings, while the
        // passed-in type "1" is kept.
        pick(0);
        assertEquals("不限", TestHelper.textOf(activity, R.id.af_age_tv));
        MemberFilterModel filter = search(activity);
        assertEquals("1", filter.getType());
        assertEquals("", filter.getStartAge());
        assertEquals("", filter.getEndAge());
    }
}
