/*
 * Checks the group search screen for seed member 2. Before any search, the screen lists every
 * group with the newest first. Submitting a query through the editor's search action narrows the
 * list. Tapping a group opens its chat for the member who masters it and its data page for a
 * stranger, the same split as the label group list.
 */
package com.evlavik.haimi.message;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchLabelActivityTest {
    private BackendStub backend;
    private SearchLabelActivity activity;

    /** Seed member 2 masters 上海夜生活 and is a stranger to 北京K歌群. */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "2");
        activity = Robolectric.buildActivity(SearchLabelActivity.class).setup().get();
        // setUp returns only after both groups are shown, so each test starts from the full list.
        TestHelper.await(() -> names().size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private List<String> names() {
        return TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.ig_name_tv);
    }

    @Test
    public void allGroupsNewestFirstThenTheSearchedOnes() throws Exception {
        assertEquals(Arrays.asList("上海夜生活", "北京K歌群"), names());

        EditText search = (EditText) activity.findViewById(R.id.edit_search_group);
        search.setText("K歌");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Of the two groups, only 北京K歌群 matches K歌, so the wait is for a single row.
        TestHelper.await(() -> names().size() == 1);
        assertEquals(Arrays.asList("北京K歌群"), names());
    }

    @Test
    public void ownGroupOpensItsChatAndAnotherItsData() throws Exception {
        TestHelper.clickText(TestHelper.rootView(activity), "上海夜生活");
        Intent chat = TestHelper.nextStartedScreenIntent(activity, ConversationActivity.class);
        assertEquals(2, chat.getIntExtra("chatType", 0));
        // A group chat's user id is the group id with "group-" in front, so gr2 becomes group-gr2.
        assertEquals("group-gr2", chat.getStringExtra("userId"));
        assertEquals("gr2", chat.getStringExtra("groupId"));

        TestHelper.clickText(TestHelper.rootView(activity), "北京K歌群");
        Intent data = TestHelper.nextStartedScreenIntent(activity, GroupDataActivity.class);
        assertEquals("gr1", data.getStringExtra("groupId"));
    }
}
