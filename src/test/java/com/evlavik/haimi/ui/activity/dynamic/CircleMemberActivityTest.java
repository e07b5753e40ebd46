/*
 * Tests the circle member list, which is reached only from the circle detail screen by tapping its
 * member line. open() logs in, starts the detail screen for c1, waits for the two-member count,
 * taps the member line and returns the member screen that was started. It keeps the detail screen
 * in info so a test can later hand the member screen's result back to it. The title button
 * switches the member screen into a delete mode. In that mode, ticking rows updates a count, and
 * the confirm button asks the backend to remove the ticked members.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleMemberActivityTest {
    private BackendStub backend;
    /**
     * Holds the detail screen that started the member list, as set by the latest open() call. It
     * is read after a delete to deliver the result by hand.
     */
    private CircleInfoActivity info;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        DynamicSupport.circle(backend);
        TestHelper.giveLocationFix(39.90, 116.40);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** The circle's page opens its member list (ai_member_tv) for the given member. */
    private CircleMemberActivity open(String memberId, boolean create) throws Exception {
        TestHelper.logInSeedMember(backend, memberId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleInfoActivity.class)
                .putExtra("groupId", "c1").putExtra("create", create);
        info = Robolectric.buildActivity(CircleInfoActivity.class, intent).setup().get();
        // The member line is tapped only after the count shows the loaded data.
        TestHelper.await(() -> "成员(2)".equals(TestHelper.textOf(info, R.id.ai_member_num_tv)));
        TestHelper.click(info, R.id.ai_member_tv);
        return TestHelper.next(info);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.af_friend_list);
    }

    /**
     * Rows are addressed by position among the data rows. In c1, position 0 is the owner (member
     * 1) and position 1 is member 2, matching the order asserted in the first test.
     */
    private static void tick(Activity activity, int position) {
        TestHelper.click(TestHelper.rowViewAt(list(activity), position).findViewById(R.id.if_choose_box));
    }

    @Test
    public void creatorDeletesATickedMemberAndTheCirclePageReloads() throws Exception {
        CircleMemberActivity activity = open("1", true);
        assertEquals(Arrays.asList("小美", "阿强"), TestHelper.textsOfDataRows(list(activity), R.id.if_name_tv));
        assertEquals("删除", TestHelper.textOf(activity, R.id.title_right));
        // Tapping the title button enters delete mode. Its label changes and the bottom bar
        // holding the count and the confirm button becomes visible.
        TestHelper.click(activity, R.id.title_right);
        assertEquals("完成", TestHelper.textOf(activity, R.id.title_right));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.am_bottom_lyt).getVisibility());

        // Ticking member 2's row sets the selected count to "1".
        tick(activity, 1);
        assertEquals("1", TestHelper.textOf(activity, R.id.af_num_tv));
        TestHelper.click(activity, R.id.af_sure_tv);
        TestHelper.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The list drops the deleted row without being reopened, and the member screen sets
        // RESULT_OK for its caller.
        assertEquals(Arrays.asList("小美"), TestHelper.textsOfDataRows(list(activity), R.id.if_name_tv));
        assertFalse(DynamicSupport.inCircle(backend, "2"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The detail screen started the member list for a result, and the test checks that the
        // request code is 48. Robolectric does not route a finished activity's result to its
        // caller, so the test delivers RESULT_OK itself. The detail screen then reloads and shows
        // "成员(1)".
        ShadowActivity.IntentForResult opened = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(48, opened.requestCode);
        shadowOf(info).receiveResult(opened.intent, Activity.RESULT_OK, null);
        TestHelper.await(() -> "成员(1)".equals(TestHelper.textOf(info, R.id.ai_member_num_tv)));
    }

    @Test
    public void nothingTickedIsRefusedOnTheSpot() throws Exception {
        // Pressing confirm with nothing ticked is refused without waiting, so the check happens on
        // the screen before any request. Both rows remain afterwards.
        CircleMemberActivity activity = open("1", true);
        TestHelper.click(activity, R.id.title_right);
        TestHelper.click(activity, R.id.af_sure_tv);

        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TestHelper.countDataRows(list(activity)));
    }

    @Test
    public void creatorCannotBeDeleted() throws Exception {
        // Ticking the owner's row is refused only after a round trip, so the toast is awaited. The
        // owner's membership and both rows stay.
        CircleMemberActivity activity = open("1", true);
        TestHelper.click(activity, R.id.title_right);
        tick(activity, 0);
        TestHelper.click(activity, R.id.af_sure_tv);
        TestHelper.await(() -> "不能删除圈主".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(2, TestHelper.countDataRows(list(activity)));
        assertTrue(DynamicSupport.inCircle(backend, "1"));
    }

    @Test
    public void onlyTheCreatorGetsTheDeleteButton() throws Exception {
        // For a plain member, the title button is not visible. The assert accepts either the gone
        // or the invisible state.
        CircleMemberActivity activity = open("2", false);

        assertTrue(activity.findViewById(R.id.title_right).getVisibility() != View.VISIBLE);
    }
}
