/*
 * Robolectric tests check the followed-members feed of the dynamic tab, with seed member 2 logged
 * in for every test. setUp opens the dynamic tab and waits for the single row, and only then
 * selects the follow tab, so each test starts with a loaded list and no reload running. Tests act
 * on that one row and check the screens it starts and the stub's likes table.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "关注" tab of the dynamic page: 阿强 follows 小美, whose picture dynamic d1 is listed. */
@RunWith(RobolectricTestRunner.class)
public class DynamicImportantFragmentTest {
    private BackendStub backend;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "2");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_dynamic_tv);
        list = TestHelper.findFragment(main, DynamicImportantFragment.class).getView().findViewById(R.id.fh_recyclerView);
        // the page loads once it is made; the tab asks again while its list is still empty, so wait for that answer first
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);
        // Selected only after the wait above, so this tap finds the list already filled.
        TestHelper.click(main, R.id.fd_gz_lyt);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private View row() {
        return TestHelper.rowViewAt(list, 0);
    }

    @Test
    public void followedMembersDynamicsAreListedAndOpenTheirScreens() {
        assertEquals("周末去唱歌啦", TestHelper.textOf(row(), R.id.itb_content_tv));
        TestHelper.click(row());
        Intent detail = TestHelper.nextStartedScreenIntent(main, DynamicDetailsActivity.class);
        assertEquals("d1", detail.getStringExtra("recordId"));
        assertEquals("0", detail.getStringExtra("type"));

        TestHelper.click(row(), R.id.itb_head_img);
        Intent member = TestHelper.nextStartedScreenIntent(main, MemberDetailActivity.class);
        assertEquals("1", member.getStringExtra("memberId"));
        // The member detail gets the author's id, member 1, and type "0".
        assertEquals("0", member.getStringExtra("type"));

        TestHelper.click(row(), R.id.fdil_lw_tv);
        assertEquals("1", TestHelper.nextStartedScreenIntent(main, SendGiftActivity.class).getStringExtra("memberId"));
        // The gift screen's request code is 48, compared in its low 16 bits.
        assertEquals(48, shadowOf(main).getNextStartedActivityForResult().requestCode & 0xffff);
    }

    @Test
    public void likeAndUnlikeFromTheFeed() throws Exception {
        TestHelper.click(row(), R.id.fdil_dz_tv);
        TestHelper.await(() -> "1".equals(TestHelper.textOf(row(), R.id.fdil_dz_tv)));
        // The like row records the viewer, member 2. The second tap deletes it again.
        assertEquals("2", backend.store.table("likes").get(0).getString("memberId"));

        TestHelper.click(row(), R.id.fdil_dz_tv);
        TestHelper.await(() -> "0".equals(TestHelper.textOf(row(), R.id.fdil_dz_tv)));
        assertTrue(backend.store.table("likes").isEmpty());
    }
}
