/*
 * Exercises the per-chat settings screen for the single chat between seed member 1 (logged in) and
 * seed member 2, whose phone 13800000002 is the chat id. Each toggle tap goes to the stub, which
 * records it in a chatSettings row for that pair. The tests read the row back through setting() to
 * confirm the stored value, and read the follows table to check the follow button. open() waits
 * for both stub answers before any test taps, so the controls start from the stored state. The
 * last test opens the screen for a member the stub does not know.
 */
package com.evlavik.haimi.message;

import android.content.Intent;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.dynamic.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {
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
     * Opened as ConversationActivity opens it for the single chat with seed member 2, once both answers are in: the
     * peer's name and the chat settings (member 1 follows member 2, so the button offers to unfollow).
     */
    private MessageSettingActivity open() throws Exception {
        Intent intent = new Intent().putExtra("memberId", "2").putExtra("chatId", "13800000002");
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class, intent).setup().get();
        // Waits on both conditions together because the peer's name and the follow state come from
        // separate answers, which may arrive in either order.
        TestHelper.await(() -> "阿强".equals(TestHelper.textOf(activity, R.id.text_user_name))
                && "取消关注".equals(friendsText(activity)));
        return activity;
    }

    private ToggleButton toggle(MessageSettingActivity activity, int id) {
        return (ToggleButton) activity.findViewById(id);
    }

    private String friendsText(MessageSettingActivity activity) {
        return TestHelper.textOf(activity, R.id.button_friends);
    }

    /**
     * Scans the whole chatSettings table for the row from member 1 to member 2, and returns null
     * when there is none, which the unknown-partner test asserts. If several rows match, the first
     * in table order wins.
     */
    private JSONObject setting() {
        for (JSONObject row : backend.store.table("chatSettings")) {
            if ("1".equals(row.getString("memberId")) && "2".equals(row.getString("otherMemberId"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void pinToTopIsSetThenTakenBack() throws Exception {
        MessageSettingActivity activity = open();
        assertFalse(toggle(activity, R.id.button_top).isChecked());

        TestHelper.click(activity, R.id.button_top);
        TestHelper.await(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(toggle(activity, R.id.button_top).isChecked());
        // The stub stores isTop as the string "1" or "0", not as a number or a boolean.
        assertEquals("1", setting().getString("isTop"));

        // The second tap is sent only after the first change's dialog has closed, so the two
        // requests cannot overlap and the stored value ends at "0".
        TestHelper.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestHelper.click(activity, R.id.button_top);
        TestHelper.await(() -> "取消置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(toggle(activity, R.id.button_top).isChecked());
        assertEquals("0", setting().getString("isTop"));
    }

    @Test
    public void doNotDisturbIsSet() throws Exception {
        MessageSettingActivity activity = open();

        // Do-not-disturb is stored as isDisturb, in the same chatSettings row that pinning uses.
        TestHelper.click(activity, R.id.button_shield);
        TestHelper.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(toggle(activity, R.id.button_shield).isChecked());
        assertEquals("1", setting().getString("isDisturb"));
    }

    @Test
    public void followedPeerIsUnfollowed() throws Exception {
        MessageSettingActivity activity = open();

        TestHelper.click(activity, R.id.button_friends);
        TestHelper.await(() -> "关注".equals(friendsText(activity)));

        // Passes when no follows row from member 1 to member 2 remains, and also when the table is
        // left empty.
        for (JSONObject row : backend.store.table("follows")) {
            assertFalse("1".equals(row.getString("memberId")) && "2".equals(row.getString("otherMemberId")));
        }
    }

    @Test
    public void profileAndReportAreForThePeer() throws Exception {
        MessageSettingActivity activity = open();

        TestHelper.click(activity, R.id.layout_user_message);
        // Both screens receive the memberId "2" from the intent, not the chat's phone number.
        Intent profile = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        assertEquals("2", profile.getStringExtra("memberId"));

        TestHelper.click(activity, R.id.layout_user_report);
        Intent report = TestHelper.nextStartedScreenIntent(activity, ReportActivity.class);
        assertEquals("2", report.getStringExtra("memberId"));
    }

    @Test
    public void anUnknownChatPartnerIsReported() throws Exception {
        // No activity reference is kept, because the test only waits for the 用户不存在 toast and then
        // checks that setting() still finds nothing.
        Robolectric.buildActivity(MessageSettingActivity.class,
                new Intent().putExtra("memberId", "9").putExtra("chatId", "13900000009")).setup();

        TestHelper.await(() -> ShadowToast.showedToast("用户不存在"));
        assertNull(setting());
    }
}
