/*
 * Drives the message tab's groups page in MainActivity against a stubbed backend and checks where
 * a tap leads. Each test uses open to log in, switch tabs and wait for the list to load. The tests
 * then check three things: a tap on a group row starts either the group data screen or the group
 * chat, the all-groups button starts the label screen, and a guest who pulls to refresh is sent to
 * login.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.message.GroupDataActivity;
import com.evlavik.haimi.message.GroupLabelActivity;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

/** The groups page of the message tab ("高端人脉群"): 小美 is in 北京K歌群 but not in 上海夜生活. */
@RunWith(RobolectricTestRunner.class)
public class HighCircleFragmentTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets a fresh stub.
     */
    private BackendStub backend;
    /**
     * main, page and list are set by open and are null until it runs.
     */
    private MainActivity main;
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Logs in memberId, or no one if it is null, then shows the groups page and waits until the
     * list has exactly rows data rows.
     */
    private void open(String memberId, int rows) throws Exception {
        TestHelper.logInSeedMember(backend, memberId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_message_tv);
        // A guest skips the click on the circle tab, and the fragment is then looked up as the
        // message tab left it.
        if (memberId != null) {
            TestHelper.click(main, R.id.fd_circle_lyt);
        }
        page = TestHelper.findFragment(main, HighCircleFragment.class).getView();
        list = page.findViewById(R.id.fc_list);
        // The loading is asynchronous, so the reads below wait until the row count matches.
        TestHelper.await(() -> TestHelper.countDataRows(list) == rows);
    }

    @Test
    public void groupsOpenTheirDataOrTheGroupChatByMembership() throws Exception {
        open("1", 2);
        assertEquals(Arrays.asList("上海夜生活", "北京K歌群"), TestHelper.textsOfDataRows(list, R.id.ig_name_tv));

        // Row 0 is a group the viewer is not in, so the tap opens GroupDataActivity with isGroup
        // "0" and no chat.
        TestHelper.click(TestHelper.rowViewAt(list, 0));
        Intent data = TestHelper.nextStartedScreenIntent(main, GroupDataActivity.class);
        assertEquals("gr2", data.getStringExtra("groupId"));
        assertEquals("0", data.getStringExtra("isGroup"));

        // The viewer belongs to row 1's group, so the tap opens a group chat, chatType 2.
        TestHelper.click(TestHelper.rowViewAt(list, 1));
        Intent chat = TestHelper.nextStartedScreenIntent(main, ConversationActivity.class);
        assertEquals(2, chat.getIntExtra("chatType", 0));
        // The chat id is the group id with "group-" in front, so gr1 gives "group-gr1".
        assertEquals("group-gr1", chat.getStringExtra("chatId"));
        assertEquals("北京K歌群", chat.getStringExtra("chatName"));
        assertEquals("gr1", chat.getStringExtra("groupId"));
    }

    @Test
    public void allGroupsOpensTheGroupLabels() throws Exception {
        open("1", 2);
        TestHelper.click(page, R.id.layout_group_all);

        assertEquals("groupList", TestHelper.nextStartedScreenIntent(main, GroupLabelActivity.class).getStringExtra("father"));
    }

    @Test
    public void loggedOutUserSeesNoGroupsAndPullingAsksToLogIn() throws Exception {
        // A guest waits for zero rows, and the pull to refresh must start LoginActivity.
        open(null, 0);
        TestHelper.pullToRefresh(page.findViewById(R.id.fc_refresh_lyt));

        TestHelper.nextStartedScreenIntent(main, LoginActivity.class);
    }
}
