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
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CancelAppointmentActivityTest {
    private BackendStub backend;
    private JSONObject invite;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        invite = new JSONObject();
        invite.put("inviteId", "i1");
        invite.put("memberId", "1");
        invite.put("beInvitedId", "2");
        invite.put("shopName", "星光KTV");
        invite.put("actGold", 20);
        invite.put("state", "0");
        backend.store.insert("invites", invite);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private CancelAppointmentActivity open() {
        return Robolectric.buildActivity(CancelAppointmentActivity.class, new Intent().putExtra("actId", "i1")).setup().get();
    }

    @Test
    public void theInviteIsCancelledWithTheReason() throws Exception {
        CancelAppointmentActivity activity = open();
        TestHelper.typeText(activity, R.id.aa_reason_et, "临时加班");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals("3", invite.getString("state"));
        assertEquals("临时加班", invite.getString("reason"));
        assertEquals(220, backend.store.find("members", "memberId", "1").getIntValue("money"));
    }

    @Test
    public void noReasonSendsNothing() {
        CancelAppointmentActivity activity = open();
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入您的取消理由", ShadowToast.getTextOfLatestToast());
        assertEquals("0", invite.getString("state"));
    }

    @Test
    public void aFinishedInviteCannotBeCancelled() throws Exception {
        invite.put("state", "2");
        CancelAppointmentActivity activity = open();
        TestHelper.typeText(activity, R.id.aa_reason_et, "临时加班");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(() -> "该邀约状态不可更改".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertEquals("2", invite.getString("state"));
    }
}
