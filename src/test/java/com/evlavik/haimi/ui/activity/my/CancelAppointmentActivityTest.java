/*
 * Tests for cancelling an invite with a reason. setUp inserts invite i1 from member 2 to member 1
 * in state "0" with 20 gold, and opens its details as member 1. Once the title button reads
 * "取消邀约", setUp taps it and captures the intent that the details screen starts for a result. Each
 * test builds the cancel screen from that intent. The tests cover a cancel with a reason
 * (including the details refresh once the result is passed back), an empty reason, and an invite
 * whose state changed after the screen opened.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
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

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Member 1 opens the details of 阿强's waiting invite (as the deck of invites does) and taps 取消邀约. */
@RunWith(RobolectricTestRunner.class)
public class CancelAppointmentActivityTest {
    private BackendStub backend;
    private JSONObject invite;
    private InvitationDetailActivity details;
    /**
     * This start is captured in setUp. Its intent builds the cancel screen and also identifies the
     * request when the result is handed back to the details screen.
     */
    private ShadowActivity.IntentForResult cancel;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        invite = new JSONObject();
        invite.put("inviteId", "i1");
        invite.put("memberId", "2");
        invite.put("beInvitedId", "1");
        invite.put("shopName", "星光KTV");
        invite.put("actGold", 20);
        invite.put("state", "0");
        // The tests keep this object and read its state and reason afterwards, so the stub's
        // changes to the stored invite must show up in it.
        backend.store.insert("invites", invite);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationDetailActivity.class)
                .putExtra("actId", "i1").putExtra("type", "邀约我的");
        details = Robolectric.buildActivity(InvitationDetailActivity.class, intent).setup().get();
        TestHelper.await(() -> "取消邀约".equals(TestHelper.textOf(details, R.id.title_right)));
        TestHelper.click(details, R.id.title_right);
        cancel = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(CancelAppointmentActivity.class.getName(), cancel.intent.getComponent().getClassName());
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private CancelAppointmentActivity open() {
        return Robolectric.buildActivity(CancelAppointmentActivity.class, cancel.intent).setup().get();
    }

    @Test
    public void theInviteIsCancelledWithTheReason() throws Exception {
        CancelAppointmentActivity activity = open();
        TestHelper.typeText(activity, R.id.aa_reason_et, "临时加班");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // State "3" is what a cancel with a reason leaves. The reason is stored on the same row.
        assertEquals("3", invite.getString("state"));
        assertEquals("临时加班", invite.getString("reason"));
        // The inviter's money is checked after the cancel. The expected 70 depends on member 2's
        // seed data and on the 20 gold of this invite.
        assertEquals(70, backend.store.find("members", "memberId", "2").getIntValue("money"));

        // The cancel result is passed back by hand, so the details screen can show the reason and
        // the cancelled state.
        shadowOf(details).receiveResult(cancel.intent, Activity.RESULT_OK, null);
        TestHelper.await(() -> "取消理由: 临时加班".equals(TestHelper.textOf(details, R.id.ad_cancel_reason_tv)));
        assertEquals("已取消", TestHelper.textOf(details, R.id.ad_state_tv));
    }

    @Test
    public void noReasonSendsNothing() {
        CancelAppointmentActivity activity = open();
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入您的取消理由", ShadowToast.getTextOfLatestToast());
        assertEquals("0", invite.getString("state"));
    }

    @Test
    public void anInviteFinishedMeanwhileCannotBeCancelled() throws Exception {
        CancelAppointmentActivity activity = open();
        // The state is changed after the screen is already open, so it is the backend's answer
        // that must turn the cancel down.
        invite.put("state", "2");
        TestHelper.typeText(activity, R.id.aa_reason_et, "临时加班");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(() -> "该邀约状态不可更改".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertEquals("2", invite.getString("state"));
    }
}
