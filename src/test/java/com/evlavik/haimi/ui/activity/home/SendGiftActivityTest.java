/*
 * Drives the gift-sending screen under Robolectric against an in-process backend stub, which each
 * test starts in setUp and stops in tearDown. openFor logs in the sender, turns the receiver's
 * stored member row into a UserModel JSON extra, starts the activity and waits until the gift list
 * has rows. send then taps a gift, fills in the count in its dialog and confirms. Assertions read
 * the screen, the locally saved user, the stub's tables and the chat client's last message, so a
 * successful send has to show up in all of them.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.my.HaiDouRechargeActivity;
import com.hyphenate.chat.EMClient;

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

@RunWith(RobolectricTestRunner.class)
public class SendGiftActivityTest {
    /**
     * A fresh stub per test, so store changes one test makes (balances, gift sends) never reach
     * the next.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens the screen as MemberDetailActivity does: the receiver as JSON under "member". */
    private SendGiftActivity openFor(String sender, String receiver) throws Exception {
        TestHelper.logInSeedMember(backend, sender);
        // Round-tripping the stored row through UserModel means the extra carries only the fields
        // UserModel maps, in the shape the screen parses.
        String member = JSON.toJSONString(JSON.parseObject(backend.store.find("members", "memberId", receiver).toJSONString(), UserModel.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendGiftActivity.class).putExtra("member", member);
        SendGiftActivity activity = Robolectric.buildActivity(SendGiftActivity.class, intent).setup().get();
        // The gift list fills asynchronously; returning before it has rows would leave
        // clickRowShowingText nothing to find.
        TestHelper.await(() -> TestHelper.textsOfShownRows(gifts(activity), R.id.ig_name_tv).size() > 0);
        return activity;
    }

    private static RecyclerView gifts(SendGiftActivity activity) {
        return activity.findViewById(R.id.asg_recycler);
    }

    /** Taps a gift, types the number into its dialog and presses send. */
    private static void send(SendGiftActivity activity, String gift, String num) {
        TestHelper.clickRowShowingText(gifts(activity), gift);
        View dialog = TestHelper.latestDialogRootView();
        ((EditText) dialog.findViewById(R.id.dsg_num_tv)).setText(num);
        dialog.findViewById(R.id.dsg_send_btn).performClick();
    }

    @Test
    public void giftIsPaidKeptAndAnnouncedToTheMember() throws Exception {
        SendGiftActivity activity = openFor("1", "2");
        assertEquals(Arrays.asList("玫瑰", "麦克风"), TestHelper.textsOfShownRows(gifts(activity), R.id.ig_name_tv));

        send(activity, "麦克风", "2");
        TestHelper.await(() -> "礼物赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Worked numbers: the sender starts at 200 (the figure the recharge test sees kept) and
        // ends at 180 after two microphones, so each costs 10; the label shows the double with its
        // trailing ".0".
        assertEquals("180.0", TestHelper.textOf(activity, R.id.ag_my_money_tv));
        // The debit must reach both the locally saved user and the backend row, not just the
        // label.
        assertEquals(180, SaveUserTool.openUserInfoResponseParam().getMoney(), 0.001);
        assertEquals(180, backend.store.find("members", "memberId", "1").getDoubleValue("money"), 0.001);
        assertEquals(2, backend.store.find("giftSends", "giftId", "gf2").getIntValue("num"));
        // The receiver is told through a chat message in the conversation keyed by the receiver's
        // chat id, with the gift name and count in the text.
        assertEquals("给你赠送了麦克风×2，快去礼物列表查看吧~",
                EMClient.getInstance().chatManager().getConversation("13800000002").getLastMessage().getText());
    }

    @Test
    public void memberIdAloneLoadsTheReceiverFirst() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        // Only a member id is passed, so the screen has to fetch the receiver itself before it can
        // fill in the name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendGiftActivity.class).putExtra("memberId", "2");
        SendGiftActivity activity = Robolectric.buildActivity(SendGiftActivity.class, intent).setup().get();
        TestHelper.await(() -> activity.findViewById(R.id.ag_name_tv) != null);

        assertEquals("阿强", TestHelper.textOf(activity, R.id.ag_name_tv));
    }

    @Test
    public void ownChecksStopBeforeAnyRequest() throws Exception {
        // Sender and receiver are swapped here; each refusal below is asserted without waiting, so
        // it comes from a check the screen makes before any request.
        SendGiftActivity activity = openFor("2", "1");

        // Buying with no gift picked is refused with a toast.
        TestHelper.click(activity, R.id.ag_buy_tv);
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        // An empty count is refused before the balance is looked at.
        send(activity, "麦克风", "");
        assertEquals("请先选择数量!", ShadowToast.getTextOfLatestToast());
        // Six microphones cost more than this sender holds, so the local balance check refuses.
        send(activity, "麦克风", "6");
        assertEquals("您的金币不足，请充值后再赠送!", ShadowToast.getTextOfLatestToast());

        // Switching to the other gift tab reloads the list, which then holds a single gift.
        TestHelper.click(activity, R.id.asg_hygif_tv);
        TestHelper.await(() -> TestHelper.textsOfShownRows(gifts(activity), R.id.ig_name_tv).equals(Arrays.asList("跑车")));
        send(activity, "跑车", "1");
        assertEquals("该礼物为会员礼物，只有会员才能赠送!", ShadowToast.getTextOfLatestToast());
        // The table still holds only its one seeded row, so none of the four attempts reached the
        // backend.
        assertEquals(1, backend.store.table("giftSends").size());
    }

    @Test
    public void refusedForLackOfMoneyOffersARecharge() throws Exception {
        SendGiftActivity activity = openFor("1", "2");
        // Only the backend balance is lowered; the locally saved user still holds 200, so the
        // local check passes and the refusal comes from the server's answer, shown as a dialog
        // rather than a toast.
        backend.store.find("members", "memberId", "1").put("money", 5);

        send(activity, "麦克风", "1");
        TestHelper.await(() -> TestHelper.findShownViewWithText(TestHelper.latestDialogRootView(), "温馨提示") != null);
        TestHelper.assertTextShown(TestHelper.latestDialogRootView(), "您的金币不足，请充值后再赠送!");
        TestHelper.clickText(TestHelper.latestDialogRootView(), "去充值");
        Intent recharge = TestHelper.nextStartedScreenIntent(activity, HaiDouRechargeActivity.class);
        // The refusal leaves the locally held balance untouched at 200.
        assertEquals(200, App.getUser_2().getMoney(), 0.001);
    }
}
