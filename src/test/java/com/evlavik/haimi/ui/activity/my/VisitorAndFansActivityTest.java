/*
 * Tests the screen that lists either fans or visitors of member "1", chosen by the "titleString"
 * extra that open puts in the intent. In fans mode the rows come in the order the test name calls
 * newest first. A name search there narrows them to one row, and tapping that row starts
 * MemberDetailActivity for memberId "2". In visitor mode the search box is hidden and each row
 * shows a distance computed after a location fix.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VisitorAndFansActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // Renaming member 3 gives the first fans row a known name, so the order check below can
        // tell the two rows apart.
        backend.store.find("members", "memberId", "3").put("nickName", "小路");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private VisitorAndFansActivity open(String titleString) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorAndFansActivity.class).putExtra("titleString", titleString);
        return Robolectric.buildActivity(VisitorAndFansActivity.class, intent).setup().get();
    }

    @Test
    public void fansAreListedNewestFirstAndSearchedByName() throws Exception {
        VisitorAndFansActivity activity = open("fans");
        RecyclerView list = activity.findViewById(R.id.list_visitor_fans);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);
        assertEquals("我的粉丝", TestHelper.textOf(activity, R.id.title_tv_message));
        assertEquals(Arrays.asList("小路", "阿强"), TestHelper.textsOfDataRows(list, R.id.fans_name));

        EditText search = activity.findViewById(R.id.edit_search_fans);
        search.setText("阿强");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The looper is idled first to run the search action, and the await then waits for the
        // filtered result.
        ShadowLooper.shadowMainLooper().idle();
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);
        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(list, R.id.fans_name));

        TestHelper.rowViewAt(list, 0).performClick();
        Intent member = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        assertEquals("2", member.getStringExtra("memberId"));
    }

    @Test
    public void visitorsOfMyProfileWithTheirDistance() throws Exception {
        // The fix is given before the screen opens, because the distance text is checked on the
        // first load.
        TestHelper.giveLocationFix(39.90, 116.40);
        VisitorAndFansActivity activity = open("visitor");
        RecyclerView list = activity.findViewById(R.id.list_visitor_fans);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);

        assertEquals("访客记录", TestHelper.textOf(activity, R.id.title_tv_message));
        assertEquals(View.GONE, activity.findViewById(R.id.edit_search_fans).getVisibility());
        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(list, R.id.fans_name));
        String km = TestHelper.textsOfDataRows(list, R.id.fans_dis).get(0);
        // The pattern needs three or four digits, one decimal digit, then "km", as in "1234.5km".
        // Passing km as the message puts the actual text in any failure report.
        assertTrue(km, km.matches("\\d{3,4}\\.\\dkm"));
    }
}
