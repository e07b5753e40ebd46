/*
 * Checks accepting a friend application for seed member "1". The test opens the friend screen from
 * the Me tab and lets pending backend answers settle. It then switches to the applications tab,
 * waits for the one application from 阿强 and taps agree on that row. It expects the row state to
 * change on screen, the application row in the store to change, and a friends row for member "1"
 * to be added.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.fragment.me.FriendApplyFragment;
import com.evlavik.haimi.ui.fragment.me.MessageTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {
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
    public void aFriendApplicationIsAccepted() throws Exception {
        FriendActivity activity = TestHelper.openFromMeTab(R.id.layout_friend);
        // The message tab fragment is looked up before pending answers are drained, so that tab's
        // loading happens before the switch to the applications tab.
        TestHelper.findFragment(activity, MessageTabFragment.class);
        TestHelper.awaitAllPendingAnswers();

        TestHelper.click(activity, R.id.fd_apply_lyt);
        // The application list lives inside the FriendApplyFragment's view and not in the activity
        // layout, so it is looked up through the fragment.
        RecyclerView list = TestHelper.findFragment(activity, FriendApplyFragment.class).getView().findViewById(R.id.inv_recycle);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);
        assertEquals(Collections.singletonList("阿强"), TestHelper.textsOfDataRows(list, R.id.ifa_name_tv));
        TestHelper.click(TestHelper.rowViewAt(list, 0), R.id.ifa_agree_tv);
        // The wait ends on the "已同意" toast, so the backend has answered before the row text and
        // the store are checked.
        TestHelper.await(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("已同意", TestHelper.textOf(TestHelper.rowViewAt(list, 0), R.id.ifa_state_tv));
        // The accepted application "fa1" should have state "1" and the new friends row should
        // point member "1" at member "2".
        assertEquals("1", backend.store.find("friendApplies", "applyId", "fa1").getString("state"));
        assertEquals("2", TestHelper.backendRowsWhere(backend, "friends", "memberId", "1").get(0).getString("friendId"));
    }
}
