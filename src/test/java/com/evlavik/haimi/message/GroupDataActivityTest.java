/*
 * Robolectric tests for the group profile screen, whose behaviour the tests drive through the
 * extras it is opened with. From a group chat it gets groupId, father "chat" and noJoin "no"; a
 * stranger opens it with groupId and isGroup "0". Each test logs in a seed member against a fresh
 * backend stub and waits for the group's details to load. It then checks the label and the action
 * of the single group button: asking to join, leaving or dismissing. Results are read back from
 * the stub's groups, groupMembers and groupApplies tables.
 */
package com.evlavik.haimi.message;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class GroupDataActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private GroupDataActivity open(Intent intent) throws Exception {
        GroupDataActivity activity = Robolectric.buildActivity(GroupDataActivity.class, intent).setup().get();
        // The name view starts empty and is filled when the backend answers, so a non-empty name
        // marks loading as done; a group with an empty name would make this wait time out.
        TestHelper.await(() -> !"".equals(text(activity, R.id.group_name)));
        return activity;
    }

    /** As ConversationActivity opens it from a group chat. */
    private Intent fromChat(String groupId) {
        // These three extras are the form the leave, dismiss and member-list tests open the screen
        // with.
        return new Intent().putExtra("groupId", groupId).putExtra("father", "chat").putExtra("noJoin", "no");
    }

    private String text(GroupDataActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first row in the table linking the group to the member, or null; groupMembers
     * and groupApplies both use the groupid and memberId columns.
     */
    private JSONObject row(String table, String groupId, String memberId) {
        for (JSONObject row : backend.store.table(table)) {
            if (groupId.equals(row.getString("groupid")) && memberId.equals(row.getString("memberId"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aStrangerSeesTheGroupAndAsksToJoin() throws Exception {
        TestHelper.logInSeedMember(backend, "3");
        GroupDataActivity activity = open(new Intent().putExtra("groupId", "gr2").putExtra("isGroup", "0"));

        // fields and shown are parallel arrays: the view at index i must show the string at the
        // same index, so a new field is added to both at the same position.
        int[] fields = {R.id.group_name, R.id.group_number, R.id.group_man, R.id.group_family_num, R.id.group_message,
                R.id.group_label, R.id.group_time};
        String[] shown = {"上海夜生活", "group-gr2", "阿强", "成员(1)", "酒吧爱好者", "#夜店#", "2024-03-02 20:00:00"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(shown[i], text(activity, fields[i]));
        }
        assertEquals("申请加入", text(activity, R.id.button_group));
        // For a stranger the member-count row is not clickable.
        assertFalse(activity.findViewById(R.id.group_family).isClickable());

        TestHelper.click(activity, R.id.button_group);
        // The join request is sent asynchronously, and the screen finishing marks that it was
        // accepted.
        TestHelper.await(activity::isFinishing);

        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The request is stored as a groupApplies row for gr2 and member 3, not as a membership.
        assertNotNull(row("groupApplies", "gr2", "3"));
    }

    @Test
    public void aSecondRequestIsRefused() throws Exception {
        // Member 2 is not added to gr1 in this class, and the expected toast reports an
        // application already awaiting review.
        TestHelper.logInSeedMember(backend, "2");
        GroupDataActivity activity = open(new Intent().putExtra("groupId", "gr1"));

        TestHelper.click(activity, R.id.button_group);
        TestHelper.await(() -> "已申请，请等待群主审核".equals(ShadowToast.getTextOfLatestToast()));

        // A refused request leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMemberLeavesFromTheChat() throws Exception {
        TestHelper.logInSeedMember(backend, "3");
        GroupDataActivity activity = open(fromChat("gr1"));
        // Opened from the chat, member 3 of gr1 is offered leaving.
        assertEquals("退出群组", text(activity, R.id.button_group));

        TestHelper.click(activity, R.id.button_group);
        TestHelper.await(activity::isFinishing);

        // Leaving deletes member 3's groupMembers row.
        assertNull(row("groupMembers", "gr1", "3"));
    }

    @Test
    public void theMasterDismissesTheGroupAfterConfirming() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        GroupDataActivity activity = open(fromChat("gr1"));
        // For the master, the same button offers dismissing the group.
        assertEquals("解散群组", ((Button) activity.findViewById(R.id.button_group)).getText().toString());

        TestHelper.click(activity, R.id.button_group);
        // Dismissing first asks for confirmation in a dialog, and the request goes out only after
        // its confirm button is pressed.
        TestHelper.clickText(TestHelper.latestDialogRootView(), "确定");
        TestHelper.await(activity::isFinishing);

        assertEquals("解散群组成功", ShadowToast.getTextOfLatestToast());
        // Dismissal deletes the group record itself, looked up by recordId.
        assertNull(backend.store.find("groups", "recordId", "gr1"));
    }

    @Test
    public void membersRowOpensTheMemberList() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        GroupDataActivity activity = open(fromChat("gr1"));

        // For the master the member-count row is clickable, and it starts the member list screen
        // with the same group id.
        TestHelper.click(activity, R.id.group_family);

        Intent members = TestHelper.nextStartedScreenIntent(activity, GroupFriendsActivity.class);
        assertEquals("gr1", members.getStringExtra("groupId"));
    }
}
