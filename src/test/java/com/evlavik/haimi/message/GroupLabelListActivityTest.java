/*
 * Covers the screen that lists the groups carrying one label, opened with the labelName and
 * labelId extras that GroupLabelActivity passes for K歌 (l1). The screen a tapped group opens
 * depends on the logged-in member: seed member 1 goes into the group chat, and seed member 2 gets
 * the group's data page. Login happens inside each test after setUp has started the stub, because
 * the member differs per test. The list is paged, and the last test grows the stub's groups table
 * so a second page is needed.
 */
package com.evlavik.haimi.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.ConversationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GroupLabelListActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opened as GroupLabelActivity opens it for label K歌. */
    private GroupLabelListActivity open() throws Exception {
        Intent intent = new Intent().putExtra("labelName", "K歌").putExtra("labelId", "l1");
        GroupLabelListActivity activity = Robolectric.buildActivity(GroupLabelListActivity.class, intent).setup().get();
        // Returns only after at least one group name is shown, since the rows load from the stub
        // after setup.
        TestHelper.await(() -> !TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.ig_name_tv).isEmpty());
        return activity;
    }

    @Test
    public void aMemberGoesFromTheLabelsGroupsIntoTheGroupChat() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        GroupLabelListActivity activity = open();
        assertEquals("K歌", TestHelper.textOf(activity, R.id.title_tv_message));
        // The label's name becomes the screen title, and the search field is hidden on this
        // screen.
        assertEquals(View.GONE, activity.findViewById(R.id.edit_search_fans).getVisibility());
        assertEquals(Arrays.asList("北京K歌群"), TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.ig_name_tv));
        assertEquals(Arrays.asList("周末一起唱歌"), TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.ig_content_tv));

        TestHelper.clickText(TestHelper.rootView(activity), "北京K歌群");

        Intent chat = TestHelper.nextStartedScreenIntent(activity, ConversationActivity.class);
        // Group chats use chatType 2, and both the chat id and the user id are the group id
        // prefixed with "group-", so gr1 becomes group-gr1.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("group-gr1", chat.getStringExtra("chatId"));
        assertEquals("group-gr1", chat.getStringExtra("userId"));
        assertEquals("北京K歌群", chat.getStringExtra("chatName"));
        assertEquals("gr1", chat.getStringExtra("groupId"));
    }

    @Test
    public void aStrangerGoesToTheGroupsData() throws Exception {
        TestHelper.logInSeedMember(backend, "2");
        GroupLabelListActivity activity = open();

        TestHelper.clickText(TestHelper.rootView(activity), "北京K歌群");

        Intent data = TestHelper.nextStartedScreenIntent(activity, GroupDataActivity.class);
        assertEquals("gr1", data.getStringExtra("groupId"));
        // For a member outside the group, isGroup is passed as the string "0".
        assertEquals("0", data.getStringExtra("isGroup"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        // Adds 11 copies of gr1, each one cloned so the seeded row keeps its own recordId, and
        // each given a distinct id (more0 to more10). This puts 12 groups under label l1.
        for (int i = 0; i < 11; i++) {
            JSONObject group = (JSONObject) backend.store.find("groups", "recordId", "gr1").clone();
            group.put("recordId", "more" + i);
            backend.store.table("groups").add(group);
        }
        GroupLabelListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list_visitor_fans);
        // Asking for the view at the last adapter position brings the list to its end. The wait
        // that follows passes only when both pages are present, which is gr1 plus its 11 copies,
        // 12 data rows.
        TestHelper.rowViewAt(list, list.getAdapter().getItemCount() - 1);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 12);
    }
}
