/*
 * Tests PostInviteActivity as it is reached from the friend circle tab of MainActivity, with
 * member 1 logged in. open writes the target member's tips price to the store, taps the invite
 * icon on that member's feed row and returns the screen this starts. chooseVenueAndTime fills the
 * venue by feeding a result to the venue picker and the time by confirming the picker's default.
 * The tests then check the hour and money fields and the order of the screen's own checks. They
 * also check the recharge offer, the help page, and the invite and balance left in the store.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.my.HaiBiRechargeActivity;
import com.evlavik.haimi.ui.fragment.dynamic.SecondDynamicFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostInviteActivityTest {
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

    /** Opens the screen from the friend circle tab: the user taps 约 on the dynamic of the member, whose price is tips. */
    private PostInviteActivity open(String memberId, String tips) throws Exception {
        // The price is stored before MainActivity is built, so the feed rows carry it when they
        // load.
        backend.store.find("members", "memberId", memberId).put("tips", tips);
        // The location fix is set before MainActivity is built, so it is in place from the start.
        TestHelper.giveLocationFix(39.90, 116.40);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_dynamic_tv);
        TestHelper.click(main, R.id.fd_second_lyt);
        RecyclerView feed = TestHelper.findFragment(main, SecondDynamicFragment.class).getView().findViewById(R.id.fsd_recycle);
        // The feed counts as ready once it holds its two seeded data rows.
        TestHelper.await(() -> TestHelper.countDataRows(feed) == 2);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The row is found by the member's stored nickname rather than by a fixed position.
        int row = TestHelper.textsOfDataRows(feed, R.id.id_name_tv).indexOf(backend.store.find("members", "memberId", memberId).getString("nickName"));
        TestHelper.click(TestHelper.rowViewAt(feed, row), R.id.id_invite_img);
        return TestHelper.next(main);
    }

    /** Picks the venue through StrongholdActivity's result and today's time through the picker. */
    private static void chooseVenueAndTime(PostInviteActivity activity) {
        TestHelper.click(activity, R.id.ai_address_tv);
        Intent venue = TestHelper.nextStartedScreenIntent(activity, StrongholdActivity.class);
        // The venue arrives as StrongholdActivity's result, shopId s1 named 星光KTV, which the page
        // then shows in ai_address_tv.
        shadowOf(activity).receiveResult(venue, Activity.RESULT_OK, new Intent().putExtra("shopId", "s1").putExtra("shopName", "星光KTV"));
        TestHelper.click(activity, R.id.ai_time_tv);
        // Confirming without changing the picker keeps today's date, which the stored actTime is
        // checked against later.
        TestHelper.clickText(TestHelper.latestDialogRootView(), "确认");
    }

    @Test
    public void inviteForTwoHoursIsPaidAndKept() throws Exception {
        PostInviteActivity activity = open("2", "50");
        chooseVenueAndTime(activity);
        // One tap on add raises the hours from 1 to 2, so the money field shows 2 × 50 = 100.
        TestHelper.click(activity, R.id.ai_add_tv);
        TestHelper.typeText(activity, R.id.ai_info_et, "一起唱歌");
        TestHelper.click(activity, R.id.ai_agree_box);

        assertEquals("星光KTV", TestHelper.textOf(activity, R.id.ai_address_tv));
        assertEquals("2", TestHelper.textOf(activity, R.id.ai_hour_tv));
        assertEquals("100", TestHelper.textOf(activity, R.id.ai_money_tv));
        TestHelper.click(activity, R.id.ai_submit_tv);
        // The page finishes on success, so that is the wait condition before the store is read.
        TestHelper.await(activity::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject invite = backend.store.find("invites", "beInvitedId", "2");
        assertEquals("s1", invite.getString("shopId"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), invite.getString("actTime").substring(0, 10));
        assertEquals(2, invite.getIntValue("actHour"));
        assertEquals(100, invite.getDoubleValue("actGold"), 0.001);
        assertEquals("一起唱歌", invite.getString("notes"));
        // The viewer's balance of 100 is what remains after the 100-bean invite is paid.
        assertEquals(100, backend.store.find("members", "memberId", "1").getDoubleValue("money"), 0.001);
    }

    @Test
    public void hoursStayAtLeastOne() throws Exception {
        PostInviteActivity activity = open("2", "50");

        // Tapping delete at 1 hour leaves money at 50. Add then delete goes 1 → 2 → 1, so both the
        // hour count and the 50 come back.
        TestHelper.click(activity, R.id.ai_delete_tv);
        assertEquals("50", TestHelper.textOf(activity, R.id.ai_money_tv));
        TestHelper.click(activity, R.id.ai_add_tv);
        TestHelper.click(activity, R.id.ai_delete_tv);
        assertEquals("1", TestHelper.textOf(activity, R.id.ai_hour_tv));
        assertEquals("50", TestHelper.textOf(activity, R.id.ai_money_tv));
    }

    @Test
    public void ownChecksStopBeforeAnyRequest() throws Exception {
        // Inviting oneself is refused first, before any venue, time or agreement is given.
        TestHelper.click(open("1", "50"), R.id.ai_submit_tv);
        assertEquals("不能给自己发布邀约", ShadowToast.getTextOfLatestToast());

        PostInviteActivity activity = open("2", "50");
        // The checks run in the order agreement, venue, time. Each toast is read at once, and the
        // empty invites table shows that none of them sent an invite.
        TestHelper.click(activity, R.id.ai_submit_tv);
        assertEquals("请同意金迷邀约协议", ShadowToast.getTextOfLatestToast());
        TestHelper.click(activity, R.id.ai_agree_box);
        TestHelper.click(activity, R.id.ai_submit_tv);
        assertEquals("请选择金据点", ShadowToast.getTextOfLatestToast());
        TestHelper.click(activity, R.id.ai_address_tv);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("shopId", "s1").putExtra("shopName", "星光KTV"));
        TestHelper.click(activity, R.id.ai_submit_tv);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.table("invites").isEmpty());
    }

    @Test
    public void refusedForLackOfMoneyOffersARecharge() throws Exception {
        // At 500 per hour even one hour costs more than the viewer can pay. Submitting brings up
        // the notice dialog, its recharge button opens HaiBiRechargeActivity, and no invite is
        // stored.
        PostInviteActivity activity = open("2", "500");
        chooseVenueAndTime(activity);
        TestHelper.click(activity, R.id.ai_agree_box);
        TestHelper.click(activity, R.id.ai_submit_tv);

        TestHelper.await(() -> TestHelper.findShownViewWithText(TestHelper.latestDialogRootView(), "温馨提示") != null);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "去充值");
        assertEquals(HaiBiRechargeActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        assertTrue(backend.store.table("invites").isEmpty());
    }

    @Test
    public void protocolShowsTheInviteHelpLoadedOrNot() throws Exception {
        PostInviteActivity activity = open("2", "50");

        TestHelper.click(activity, R.id.ai_protocol_tv);
        // The first tap waits for a started screen, which follows fetching the help text. It opens
        // WebActivity with the agreement title and the fetched HTML.
        TestHelper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent fetched = TestHelper.nextStartedScreenIntent(activity, WebActivity.class);
        assertEquals("金迷邀约协议", fetched.getStringExtra("title"));
        assertEquals("<p>第一滴说明</p>", fetched.getStringExtra("content"));

        TestHelper.click(activity, R.id.ai_protocol_tv);
        // The second tap is read without a wait and gets the same content, so the text fetched the
        // first time must already be at hand.
        assertEquals("<p>第一滴说明</p>", shadowOf(activity).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void seededPriceOpensTheInviteAndAMemberWithoutOneIsRefused() throws Exception {
        // Member 3 gets a dynamic of its own so it shows up in the feed. Its row carries an empty
        // name, which is how it is found below.
        JSONObject dynamic = new JSONObject();
        dynamic.put("recordId", "d3");
        dynamic.put("memberId", "3");
        dynamic.put("type", "0");
        dynamic.put("content", "新人报到");
        dynamic.put("imgList", new JSONArray());
        dynamic.put("homeImg", "");
        dynamic.put("createDate", "2024-03-04 10:00:00");
        backend.store.insert("dynamics", dynamic);
        TestHelper.giveLocationFix(39.90, 116.40);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_dynamic_tv);
        TestHelper.click(main, R.id.fd_second_lyt);
        RecyclerView feed = TestHelper.findFragment(main, SecondDynamicFragment.class).getView().findViewById(R.id.fsd_recycle);
        // Three data rows now: the two seeded ones and d3.
        TestHelper.await(() -> TestHelper.countDataRows(feed) == 3);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        List<String> names = TestHelper.textsOfDataRows(feed, R.id.id_name_tv);

        TestHelper.click(TestHelper.rowViewAt(feed, names.indexOf("")), R.id.id_invite_img);
        // Member 3's incomplete profile stops the tap with a toast, and no screen is started.
        assertEquals("对方信息未完善，不能接受邀约", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Member 2's tips are not changed here. Its tap first shows the dialog asking for the
        // invite details, then opens the screen at the seeded price of 30 for one hour.
        TestHelper.click(TestHelper.rowViewAt(feed, names.indexOf("阿强")), R.id.id_invite_img);
        TestHelper.assertTextShown(TestHelper.latestDialogRootView(), "请填写邀约信息，向TA发起邀约");
        PostInviteActivity activity = TestHelper.next(main);
        assertEquals("30", TestHelper.textOf(activity, R.id.ai_money_tv));
    }
}
