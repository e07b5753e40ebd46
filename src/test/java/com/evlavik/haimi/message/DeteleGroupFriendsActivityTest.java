/*
 * Robolectric tests for the screen that removes members from group gr1. Each test logs in a seed
 * member against a fresh backend stub and opens the screen with the group id. It then ticks member
 * rows by their shown name and presses the confirm button. The checks cover the toast, whether the
 * screen finished, and which groupMembers rows remain in the stub's store.
 */
package com.evlavik.haimi.message;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeteleGroupFriendsActivityTest {
    private BackendStub backend;

    /** Group gr1 of seed member 1 (master) with members 3 and 2. */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // Member 2 joins as an ordinary member (isMaster "0"); the removal tests delete or keep
        // this row.
        JSONObject joined = new JSONObject();
        joined.put("groupid", "gr1");
        joined.put("memberId", "2");
        joined.put("isMaster", "0");
        backend.store.insert("groupMembers", joined);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opened as GroupFriendsActivity opens it, once the members are listed. */
    private DeteleGroupFriendsActivity open() throws Exception {
        // setup() takes the activity through create, start and resume, but the member list is not
        // loaded yet at that point.
        DeteleGroupFriendsActivity activity = Robolectric.buildActivity(DeteleGroupFriendsActivity.class,
                new Intent().putExtra("groupId", "gr1")).setup().get();
        // The list arrives asynchronously, so opening waits until member 2's row, shown as 阿强, is
        // on screen; ticking earlier would find no view.
        TestHelper.await(() -> TestHelper.findShownViewWithText(TestHelper.rootView(activity), "阿强") != null);
        return activity;
    }

    private void tick(DeteleGroupFriendsActivity activity, String name) {
        View row = TestHelper.findShownViewWithText(TestHelper.rootView(activity), name);
        // The matched view is the name text inside a row, so this climbs the parents until it
        // reaches the view holding that row's checkbox; the name must already be shown.
        while (row.findViewById(R.id.if_choose_box) == null) {
            row = (View) row.getParent();
        }
        ((CheckBox) row.findViewById(R.id.if_choose_box)).performClick();
    }

    /**
     * Scans the stub's groupMembers table and returns the first row linking gr1 to the member, or
     * null once that member has left the group.
     */
    private JSONObject membership(String memberId) {
        for (JSONObject row : backend.store.table("groupMembers")) {
            if ("gr1".equals(row.getString("groupid")) && memberId.equals(row.getString("memberId"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void tickedMembersAreRemovedFromTheGroup() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        DeteleGroupFriendsActivity activity = open();

        tick(activity, "阿强");
        // After one tick the selected-count label reads 1.
        assertEquals("1", TestHelper.textOf(activity, R.id.af_num_tv));
        TestHelper.click(activity, R.id.af_sure_tv);
        // Removal goes through the backend asynchronously, and the screen finishing marks that it
        // completed.
        TestHelper.await(activity::isFinishing);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the ticked member 2 is removed, while member 3 is still in gr1.
        assertNull(membership("2"));
        assertNotNull(membership("3"));
    }

    @Test
    public void nothingTickedSendsNothing() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        DeteleGroupFriendsActivity activity = open();

        // With nothing ticked, the click is answered by a toast alone and the screen stays open.
        TestHelper.click(activity, R.id.af_sure_tv);

        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyTheMasterMayRemove() throws Exception {
        // Member 3 is a plain member of gr1, so the removal is refused.
        TestHelper.logInSeedMember(backend, "3");
        DeteleGroupFriendsActivity activity = open();

        tick(activity, "阿强");
        TestHelper.click(activity, R.id.af_sure_tv);
        // The refusal arrives asynchronously, so the test waits for its toast instead of checking
        // at once.
        TestHelper.await(() -> "只有群主才能删除成员".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        // After the refused request the confirm button is clickable again, and member 2's row is
        // untouched.
        assertTrue(activity.findViewById(R.id.af_sure_tv).isClickable());
        assertNotNull(membership("2"));
    }
}
