/*
 * Robolectric tests of the friend picker used to form or grow a group, with seed member 1 logged
 * in. open waits for one friend and two fans, and tick clicks the checkbox in a given row. When
 * the picker is opened with no extras, the picks from both lists come back as memberIds under
 * "memberList", and at least two people are needed. When it is reached from GroupFriendsActivity's
 * invite entry, it sends the invitation to the stub instead. The stub then either adds a
 * groupMembers row or refuses when the inviter is not in the group.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.message.GroupFriendsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseFriendActivityTest {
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

    /** Opened as the new-group screen opens it: for a result, with no extras; both lists loaded. */
    private ChooseFriendActivity open() throws Exception {
        ChooseFriendActivity activity = Robolectric.buildActivity(ChooseFriendActivity.class).setup().get();
        // Both lists load asynchronously. Waiting for both counts ensures that the ticks land on
        // filled rows.
        TestHelper.await(() -> TestHelper.countDataRows(friends(activity)) == 1 && TestHelper.countDataRows(fans(activity)) == 2);
        return activity;
    }

    private static RecyclerView friends(Activity activity) {
        return activity.findViewById(R.id.af_friend_list);
    }

    private static RecyclerView fans(Activity activity) {
        return activity.findViewById(R.id.af_fans_list);
    }

    private static void tick(RecyclerView list, int position) {
        // Only the checkbox inside the row is clicked, not the row itself.
        TestHelper.click(TestHelper.rowViewAt(list, position).findViewById(R.id.if_choose_box));
    }

    @Test
    public void friendsAndFansAreListedAndPickedOnesComeBackForTheNewGroup() throws Exception {
        ChooseFriendActivity activity = open();
        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(friends(activity), R.id.if_name_tv));
        // The first fan has an empty name. The second is 阿强, the same name as the only friend.
        assertEquals(Arrays.asList("", "阿强"), TestHelper.textsOfDataRows(fans(activity), R.id.if_name_tv));

        tick(friends(activity), 0);
        tick(fans(activity), 0);
        // Ticking makes the chosen-friends area visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.friends_choose).getVisibility());
        TestHelper.click(activity, R.id.af_sure_tv);

        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The friend and the first fan come back as memberIds 2 and 3.
        assertEquals(Arrays.asList("2", "3"), shadowOf(activity).getResultIntent().getStringArrayListExtra("memberList"));
    }

    @Test
    public void aPickedMemberCanBeUnpickedAfterItsRowIsDrawnAgain() throws Exception {
        ChooseFriendActivity activity = open();
        tick(friends(activity), 0);
        // Fan row 1 is 阿强, who is already ticked in the friends list. Its box must still be
        // clickable, and clicking it unpicks that member, so nobody is left chosen.
        View fanBox = TestHelper.rowViewAt(fans(activity), 1).findViewById(R.id.if_choose_box);
        assertTrue(fanBox.isClickable());
        TestHelper.click(fanBox);
        TestHelper.click(activity, R.id.af_sure_tv);

        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingPickedIsRefusedOnTheSpot() throws Exception {
        ChooseFriendActivity activity = open();
        TestHelper.click(activity, R.id.af_sure_tv);

        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void oneFanIsTooFewForAGroup() throws Exception {
        ChooseFriendActivity activity = open();
        // With only one fan ticked, the check for at least two invitees refuses, and nothing is
        // returned.
        tick(fans(activity), 0);
        TestHelper.click(activity, R.id.af_sure_tv);

        assertEquals("至少邀请两个人才能创建群组", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** From the group's member list: the master's "邀请新成员" opens this screen, which adds the picked friend. */
    private ChooseFriendActivity inviteInto(String groupId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupFriendsActivity.class).putExtra("groupId", groupId);
        GroupFriendsActivity group = Robolectric.buildActivity(GroupFriendsActivity.class, intent).setup().get();
        // The title's right icon appears asynchronously, so the test waits for it to be visible
        // before opening the menu.
        TestHelper.await(() -> group.findViewById(R.id.title_iv_right).getVisibility() == View.VISIBLE);
        TestHelper.click(group, R.id.title_iv_right);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "邀请新成员");
        ChooseFriendActivity activity = TestHelper.next(group);
        // Only the friends list is awaited here, because only its first row is ticked.
        TestHelper.await(() -> TestHelper.countDataRows(friends(activity)) == 1);
        return activity;
    }

    @Test
    public void invitedFriendJoinsTheGroup() throws Exception {
        ChooseFriendActivity activity = inviteInto("gr1");
        tick(friends(activity), 0);
        TestHelper.click(activity, R.id.af_sure_tv);
        TestHelper.await(activity::isFinishing);

        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        // The loop scans groupMembers for a row with groupid gr1 and memberId 2, the friend who
        // was ticked, using the lower-case groupid key that the stub rows carry.
        boolean joined = false;
        for (com.alibaba.fastjson.JSONObject row : backend.store.table("groupMembers")) {
            joined |= "gr1".equals(row.getString("groupid")) && "2".equals(row.getString("memberId"));
        }
        assertTrue(joined);
    }

    @Test
    public void refusedInvitationKeepsTheScreen() throws Exception {
        ChooseFriendActivity activity = inviteInto("gr1");
        // Removing member 1 from gr1 after the screen has opened makes the inviter a non-member,
        // so the stub refuses the invitation.
        backend.store.table("groupMembers").removeIf(row -> "gr1".equals(row.getString("groupid")) && "1".equals(row.getString("memberId")));
        tick(friends(activity), 0);
        TestHelper.click(activity, R.id.af_sure_tv);
        TestHelper.await(() -> "你不是该群成员".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
    }
}
