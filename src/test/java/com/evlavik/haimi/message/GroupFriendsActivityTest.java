/*
 * Robolectric tests for the group member list, opened with a group id alone. setUp adds member 2
 * to gr1 and logs in member 1, the group's master. A test may log in another member before opening
 * the screen. The tests cover the names listed, the search filter, the master's title menu that
 * leads to inviting or deleting members, and the toast for an unknown group.
 */
package com.evlavik.haimi.message;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.dynamic.ChooseFriendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class GroupFriendsActivityTest {
    private BackendStub backend;

    /** Group gr1 of seed member 1 (master) with members 3 (no nickname yet) and 2. */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        JSONObject joined = new JSONObject();
        joined.put("groupid", "gr1");
        joined.put("memberId", "2");
        joined.put("isMaster", "0");
        backend.store.insert("groupMembers", joined);
        // Member 1 is the default viewer; a test that logs in another member does so before
        // opening the screen.
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opened as GroupDataActivity opens it. */
    private GroupFriendsActivity open(String groupId) {
        Intent intent = new Intent().putExtra("groupId", groupId);
        return Robolectric.buildActivity(GroupFriendsActivity.class, intent).setup().get();
    }

    private List<String> names(GroupFriendsActivity activity) {
        // Collects the text of every shown name view in list order, so the result reflects both
        // loading and the search filter.
        return TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.if_name_tv);
    }

    @Test
    public void membersAreListedAndSearchedByName() throws Exception {
        GroupFriendsActivity activity = open("gr1");
        // The list loads asynchronously, and three names means all members have arrived.
        TestHelper.await(() -> names(activity).size() == 3);
        // The master comes first, then member 3 with an empty name, then member 2; the check
        // depends on this order.
        assertEquals(Arrays.asList("小美", "", "阿强"), names(activity));
        // The confirm bar used for selecting is hidden on this screen.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_sure).getVisibility());

        EditText search = (EditText) activity.findViewById(R.id.search_friends);
        search.setText("阿");
        // The query is submitted through the keyboard's search action, as pressing search would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The query 阿 leaves only member 2's name.
        TestHelper.await(() -> names(activity).size() == 1);
        assertEquals(Arrays.asList("阿强"), names(activity));
    }

    @Test
    public void masterMenuInvitesOrDeletesMembers() throws Exception {
        GroupFriendsActivity activity = open("gr1");
        // The right title icon becomes visible once loading finishes for the master, so the test
        // waits for it.
        TestHelper.await(() -> activity.findViewById(R.id.title_iv_right).getVisibility() == View.VISIBLE);

        TestHelper.click(activity, R.id.title_iv_right);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "邀请新成员");
        Intent invite = TestHelper.nextStartedScreenIntent(activity, ChooseFriendActivity.class);
        assertEquals("gr1", invite.getStringExtra("groupId"));
        // Inviting reuses the friend chooser, which is given the group id and type 222.
        assertEquals(222, invite.getIntExtra("type", 0));

        // The menu is opened again for its second item.
        TestHelper.click(activity, R.id.title_iv_right);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "删除成员");
        Intent delete = TestHelper.nextStartedScreenIntent(activity, DeteleGroupFriendsActivity.class);
        assertEquals("gr1", delete.getStringExtra("groupId"));
    }

    @Test
    public void anOrdinaryMemberHasNoMasterMenu() throws Exception {
        TestHelper.logInSeedMember(backend, "2");
        GroupFriendsActivity activity = open("gr1");
        // Waits for the full list so the menu is checked after loading, when a master would
        // already see it.
        TestHelper.await(() -> names(activity).size() == 3);

        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.title_iv_right).getVisibility());
    }

    @Test
    public void aGoneGroupIsReported() throws Exception {
        // No group gr9 exists in the stub, so the screen reports it with a toast.
        open("gr9");

        TestHelper.await(() -> "群组不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
