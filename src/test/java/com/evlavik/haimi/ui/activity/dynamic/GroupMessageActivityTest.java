/*
 * Drives the group join-request screen end to end against the backend stub, reaching it the way a
 * user does: from the group's data page. Each test acts on a request through the row's dialog and
 * then checks the backend tables. setUp starts the BackendStub that the helpers and assertions
 * share, and tearDown stops it after every test. setUp leaves the screen showing exactly one
 * pending request, which the first two tests approve or reject.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.message.GroupDataActivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupMessageActivityTest {
    private BackendStub backend;
    private GroupMessageActivity activity;
    private RecyclerView list;

    /** The master of group gr1 opens the join requests from the group's page: 阿强 asks to join. */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // Member 1 is seeded as logged in before any screen is built, so the group page loads as
        // that member sees it.
        TestHelper.logInSeedMember(backend, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDataActivity.class).putExtra("groupId", "gr1").putExtra("isGroup", "0");
        GroupDataActivity group = Robolectric.buildActivity(GroupDataActivity.class, intent).setup().get();
        // Waits until the join-request entry is visible, so the click lands on a shown view.
        TestHelper.await(() -> group.findViewById(R.id.group_apply).getVisibility() == View.VISIBLE);
        TestHelper.click(group, R.id.group_apply);
        // next returns the screen started by the click, here the request list.
        activity = TestHelper.next(group);
        list = activity.findViewById(R.id.list_visitor_fans);
        // Rows arrive from the backend asynchronously, so the count must reach one before the name
        // check can run.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);
        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(list, R.id.if_name_tv));
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Scans every groupMembers row for one with group gr1 and the given member id, and returns
     * false on an empty table.
     */
    private boolean member(String memberId) {
        for (JSONObject row : backend.store.table("groupMembers")) {
            if ("gr1".equals(row.getString("groupid")) && memberId.equals(row.getString("memberId"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void approvedRequestMakesAMemberAndLeavesTheList() throws Exception {
        // Tapping the only row opens a dialog, where send_tv approves and cancel_tv rejects.
        TestHelper.click(TestHelper.rowViewAt(list, 0));
        TestHelper.click(ShadowDialog.getLatestDialog().findViewById(R.id.send_tv));
        // Both conditions are awaited together: the apply record must be gone from the backend and
        // the row gone from the list.
        TestHelper.await(() -> backend.store.table("groupApplies").isEmpty() && TestHelper.countDataRows(list) == 0);

        // The test expects the applicant's id to be 2, so approval must add a gr1 membership for
        // that id.
        assertTrue(member("2"));
    }

    @Test
    public void rejectedRequestLeavesTheListWithoutJoining() throws Exception {
        TestHelper.click(TestHelper.rowViewAt(list, 0));
        TestHelper.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        TestHelper.await(() -> backend.store.table("groupApplies").isEmpty() && TestHelper.countDataRows(list) == 0);

        // Rejecting removes the request the same way approving does, but adds no membership.
        assertFalse(member("2"));
    }

    @Test
    public void masterLoggedInByPhoneSeesAndApprovesARequestToHisGroup() throws Exception {
        // Seeds a request from member 1 to group gr2 directly in the backend, so the gr2 request
        // list opens with exactly one row.
        JSONObject apply = new JSONObject();
        apply.put("recordId", "ga2");
        apply.put("groupid", "gr2");
        apply.put("memberId", "1");
        apply.put("createDate", "2024-03-06 10:00:00");
        backend.store.insert("groupApplies", apply);
        // Logs in through the login screen by phone number and password instead of the seeding
        // helper, and waits for the login screen to finish before going on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestHelper.typeText(login, R.id.al_phone_et, "13800000002");
        TestHelper.typeText(login, R.id.al_pwd_et, "123456");
        TestHelper.click(login, R.id.al_login_tv);
        TestHelper.await(login::isFinishing);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDataActivity.class).putExtra("groupId", "gr2").putExtra("isGroup", "0");
        GroupDataActivity group = Robolectric.buildActivity(GroupDataActivity.class, intent).setup().get();
        TestHelper.await(() -> group.findViewById(R.id.group_apply).getVisibility() == View.VISIBLE);
        TestHelper.click(group, R.id.group_apply);
        GroupMessageActivity requests = TestHelper.next(group);
        RecyclerView rows = requests.findViewById(R.id.list_visitor_fans);
        TestHelper.await(() -> TestHelper.countDataRows(rows) == 1);
        assertEquals(Arrays.asList("小美"), TestHelper.textsOfDataRows(rows, R.id.if_name_tv));

        TestHelper.click(TestHelper.rowViewAt(rows, 0));
        TestHelper.click(ShadowDialog.getLatestDialog().findViewById(R.id.send_tv));
        // Approval is detected by the apply record ga2 disappearing from the backend.
        TestHelper.await(() -> backend.store.find("groupApplies", "recordId", "ga2") == null);
        // After approval, member 1 must be listed as a member of gr2.
        assertTrue(backend.store.table("groupMembers").stream()
                .anyMatch(row -> "gr2".equals(row.getString("groupid")) && "1".equals(row.getString("memberId"))));
    }
}
