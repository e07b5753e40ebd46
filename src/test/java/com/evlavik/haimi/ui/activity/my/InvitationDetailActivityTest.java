/*
 * Checks the invite details screen as reached from the app's home screen. setUp stores invite "i1"
 * from member "2" to member "1" in state "0". It then opens MainActivity, waits for it to start a
 * screen, and keeps that screen as the deck. open() starts the details from the intent the deck
 * builds, and the tests compare its fields for a waiting invite, a cancelled invite and an invite
 * that is no longer in the store.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.home.HomeInviteActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Member 1 has a waiting invite from 阿强; the home tab opens the deck of invites, whose card opens the details. */
@RunWith(RobolectricTestRunner.class)
public class InvitationDetailActivityTest {
    private BackendStub backend;
    private JSONObject invite;
    private HomeInviteActivity deck;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        invite = new JSONObject();
        invite.put("inviteId", "i1");
        invite.put("memberId", "2");
        invite.put("beInvitedId", "1");
        invite.put("shopName", "星光KTV");
        invite.put("actTime", "2024-03-08 20:00");
        invite.put("actHour", 2);
        invite.put("actGold", 20);
        invite.put("notes", "一起唱歌");
        invite.put("state", "0");
        invite.put("createDate", "2024-03-05 20:00:00");
        backend.store.insert("invites", invite);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity starts the deck only after loading, so the test polls for a started screen
        // before taking it.
        TestHelper.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        deck = TestHelper.next(main);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Taps 邀约详情 on the card and opens the details as the deck starts them. */
    private InvitationDetailActivity open() throws Exception {
        // The card list is laid out first so the "邀约详情" text on the card can be found and tapped.
        TestHelper.layOutList(deck.findViewById(R.id.fh_recyclerView));
        TestHelper.clickText(TestHelper.rootView(deck), "邀约详情");
        Intent intent = TestHelper.nextStartedScreenIntent(deck, InvitationDetailActivity.class);
        // A received invite is opened with type "邀约我的", which the details screen is given
        // unchanged.
        assertEquals("邀约我的", intent.getStringExtra("type"));
        // The details are built from the deck's own intent rather than a hand-made one, so the
        // extras the deck sets are tested too.
        return Robolectric.buildActivity(InvitationDetailActivity.class, intent).setup().get();
    }

    @Test
    public void receivedInviteShowsTheInviter() throws Exception {
        InvitationDetailActivity activity = open();
        TestHelper.await(() -> "等待中".equals(TestHelper.textOf(activity, R.id.ad_state_tv)));

        assertEquals("阿强", TestHelper.textOf(activity, R.id.ad_name_tv));
        assertEquals("Lv28", TestHelper.textOf(activity, R.id.ad_age_sex_tv));
        // Each field carries a fixed caption: shopName becomes "金据点: 星光KTV", actGold 20 becomes
        // "打赏: 20" and notes become "备注: 一起唱歌".
        assertEquals("金据点: 星光KTV", TestHelper.textOf(activity, R.id.ad_shop_name_tv));
        assertEquals("打赏: 20", TestHelper.textOf(activity, R.id.ad_money_tv));
        assertEquals("备注: 一起唱歌", TestHelper.textOf(activity, R.id.ad_info_tv));
        // A waiting invite has no cancel reason, so that line stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_cancel_reason_tv).getVisibility());

        TestHelper.click(activity, R.id.ad_head_img);
        Intent member = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        assertEquals("2", member.getStringExtra("memberId"));
    }

    @Test
    public void aCancelledInviteShowsWhenAndWhy() throws Exception {
        // The already-inserted invite object is changed after setUp, and the test expects the
        // details screen to show the new state, reason and cancel time.
        invite.put("state", "3");
        invite.put("reason", "临时加班");
        invite.put("cancelTime", "2024-03-06 09:00:00");
        InvitationDetailActivity activity = open();
        TestHelper.await(() -> "已取消".equals(TestHelper.textOf(activity, R.id.ad_state_tv)));

        assertEquals("取消理由: 临时加班", TestHelper.textOf(activity, R.id.ad_cancel_reason_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_cancel_reason_tv).getVisibility());
        // For a cancelled invite, the title-bar right button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.title_right).getVisibility());
    }

    @Test
    public void anUnknownInviteIsTold() throws Exception {
        // The deck already shows the card, so it can still be tapped, but the details request
        // finds no invite and the screen toasts "邀约不存在".
        backend.store.table("invites").clear();
        open();
        TestHelper.await(() -> "邀约不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
