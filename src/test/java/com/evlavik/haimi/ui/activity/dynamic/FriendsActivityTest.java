/*
 * Tests the follow, fans and blacklist list screen, which a single activity serves. The list it
 * shows follows the titleString extra. Tests open it directly with a title or through a row on the
 * profile screen, and each helper waits until the list holds the expected number of rows. Tapping
 * a row opens the member detail screen, except in the blacklist, where the tap is refused with a
 * toast.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {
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

    /**
     * Opens the screen directly with the given title and waits until the list holds rows data
     * rows, the count expected for member 1.
     */
    private FriendsActivity open(String title, int rows) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class).putExtra("titleString", title);
        FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class, intent).setup().get();
        TestHelper.await(() -> TestHelper.countDataRows(list(activity)) == rows);
        return activity;
    }

    /**
     * row is the view id of a profile-screen row. Tapping it starts the list screen, which is
     * returned once it holds rows data rows.
     */
    private FriendsActivity openFromProfile(int row, int rows) throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestHelper.click(profile, row);
        FriendsActivity activity = TestHelper.next(profile);
        TestHelper.await(() -> TestHelper.countDataRows(list(activity)) == rows);
        return activity;
    }

    private static RecyclerView list(FriendsActivity activity) {
        return activity.findViewById(R.id.list_visitor_fans);
    }

    @Test
    public void followedMemberIsListedAndOpensTheirPage() throws Exception {
        // Member 1 follows only member 2, so the follow list has one row. Tapping that row must
        // start the detail screen with memberId "2".
        FriendsActivity activity = openFromProfile(R.id.ad_follow_lyt, 1);
        assertEquals("我的关注", TestHelper.textOf(activity, R.id.title_tv_message));
        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(list(activity), R.id.if_name_tv));

        TestHelper.click(TestHelper.rowViewAt(list(activity), 0));
        Intent next = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        assertEquals("2", next.getStringExtra("memberId"));
    }

    @Test
    public void fansAreSearchedByName() throws Exception {
        // Member 1 has two fans. The query "阿", sent with the keyboard's search action, narrows
        // the list to one row.
        FriendsActivity activity = open("我的粉丝", 2);
        EditText search = activity.findViewById(R.id.edit_search_fans);
        search.setText("阿");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHelper.await(() -> TestHelper.countDataRows(list(activity)) == 1);

        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(list(activity), R.id.if_name_tv));
    }

    @Test
    public void blockedMemberCannotBeOpened() throws Exception {
        // Inserts a blacklist row with member 1 as owner and member 2 as the blocked member, so
        // the blacklist screen lists one row.
        JSONObject blocked = new JSONObject();
        blocked.put("memberId", "1");
        blocked.put("otherMemberId", "2");
        blocked.put("createDate", "2024-03-05 09:00:00");
        backend.store.insert("blacklist", blocked);
        FriendsActivity activity = openFromProfile(R.id.ad_blacklist_lyt, 1);
        assertEquals("黑名单", TestHelper.textOf(activity, R.id.title_tv_message));

        TestHelper.click(TestHelper.rowViewAt(list(activity), 0));
        // The tap on a blocked member only shows a toast, and no activity is started.
        assertEquals("该用户缺失，无法聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
