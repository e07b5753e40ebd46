/*
 * Tests the visitor list of a dynamic. With member 1 logged in and a location fix given, the list
 * for dynamic d1 shows each visitor's name and distance, and tapping a row opens that member's
 * page with the visitor's id.
 */
package com.evlavik.haimi.ui.activity.dynamic;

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
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // The fix is set before the screen opens, so distances can be computed against it.
        TestHelper.giveLocationFix(39.90, 116.40);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void visitorsOfTheDynamicAreListedOnceLocatedAndOpenTheirPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorActivity.class).putExtra("recordId", "d1");
        VisitorActivity activity = Robolectric.buildActivity(VisitorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.av_visitor_list);
        // Waits for the single visitor row to arrive.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);

        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(list, R.id.iv_name_tv));
        // The distance is shown with one decimal place and a km suffix.
        assertEquals(Arrays.asList("1067.1km"), TestHelper.textsOfDataRows(list, R.id.iv_distance_tv));
        TestHelper.click(TestHelper.rowViewAt(list, 0));
        Intent next = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        // The member page is opened for member 2, the visitor in the row.
        assertEquals("2", next.getStringExtra("memberId"));
    }
}
