/*
 * Tests the list of members who visited the signed-in member, and that tapping a visitor opens
 * their page. A location fix is set before the screen is built, because the distance column is
 * worked out from the device's position.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyVisitorActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void listsWhoVisitedMeAndOpensTheVisitor() throws Exception {
        // Set before setup so the position is available when the list loads.
        TestHelper.giveLocationFix(31.23, 121.47);
        MyVisitorActivity activity = Robolectric.buildActivity(MyVisitorActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.av_visitor_list);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);

        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(list, R.id.iv_name_tv));
        // The distance text is expected to be bucketed as "within 100m" rather than shown as a
        // number.
        assertEquals(Arrays.asList("100m以内"), TestHelper.textsOfDataRows(list, R.id.iv_distance_tv));
        // The age/sex field holds only the level text, "Lv28".
        assertEquals(Arrays.asList("Lv28"), TestHelper.textsOfDataRows(list, R.id.iv_age_sex_tv));
        TestHelper.rowViewAt(list, 0).performClick();
        Intent member = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        // The visitor page is opened with the visitor's member id, "2".
        assertEquals("2", member.getStringExtra("memberId"));
    }
}
