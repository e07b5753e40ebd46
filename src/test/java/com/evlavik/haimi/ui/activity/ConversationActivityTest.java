/*
 * Covers the chat screen in single and group mode, with the logged-in seed member also signed in
 * to the chat SDK through logIn. Single-chat tests that use the extend menu first wait in
 * knownPeer until the chat fragment has loaded the peer's relation and profile, since the picture,
 * call and gift items act on those. Fields of that fragment are read by reflection, so renaming
 * friendsType or userModel breaks these tests. Each test checks a toast, a confirm dialog, or the
 * intent of the next started screen.
 */
package com.evlavik.haimi.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.message.GroupDataActivity;
import com.evlavik.haimi.message.MessageSettingActivity;
import com.evlavik.haimi.message.VoiceCallActivity;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Signs the seed member in to both the stub backend and the chat client, using the phone from
     * the stub's member record as the chat user name.
     */
    private void logIn(String memberId) {
        UserModel user = TestHelper.logInSeedMember(backend, memberId);
        TestHelper.logInToChat(user.getPhone());
    }

    /** A single chat as MemberDetailActivity opens it with the member of this phone. */
    private ConversationActivity single(String phone, String name) {
        Intent intent = new Intent().putExtra("chatType", 1).putExtra("chatId", phone).putExtra("chatName", name)
                .putExtra("userId", phone);
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    /**
     * Reads a private field declared on the fragment's own class; getDeclaredField does not find
     * inherited fields and throws NoSuchFieldException for them.
     */
    private Object field(Fragment fragment, String name) throws Exception {
        Field field = fragment.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(fragment);
    }

    /** The chat once it knows the peer: its relation (c=1079) and its profile (c=1002). */
    private ConversationActivity knownPeer(String phone) throws Exception {
        ConversationActivity activity = single(phone, "");
        Fragment chat = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The chat fragment sits in the activity's container. Non-null values in both fields are
        // taken as the sign that the relation and profile answers have been applied.
        TestHelper.await(() -> field(chat, "friendsType") != null && field(chat, "userModel") != null);
        return activity;
    }

    /** Taps an item of the chat's extend menu, which the "+" button opens. */
    private void extend(ConversationActivity activity, String item) {
        // The menu items can only be found after "+" is tapped, so every item tap must follow it.
        TestHelper.clickText(TestHelper.rootView(activity), "+");
        TestHelper.clickText(TestHelper.rootView(activity), item);
    }

    private TextView titleOf(ConversationActivity activity) {
        return (TextView) activity.findViewById(R.id.title_tv_message);
    }

    @Test
    public void singleChatMasksAPhoneTitleAndSettingsOpenForThePeer() throws Exception {
        logIn("1");
        ConversationActivity activity = single("13800000002", "13800000002");
        // A phone used as the chat name is masked to its first three and last four digits, so
        // 13800000002 becomes 138****0002.
        assertEquals("138****0002", titleOf(activity).getText().toString());
        TestHelper.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        TestHelper.click(activity, R.id.title_right);

        Intent settings = TestHelper.nextStartedScreenIntent(activity, MessageSettingActivity.class);
        // The settings screen gets member id 2 although the intent carried only the phone, so the
        // chat must have resolved the peer from that phone.
        assertEquals("2", settings.getStringExtra("memberId"));
        assertEquals("13800000002", settings.getStringExtra("chatId"));
    }

    @Test
    public void groupChatOpensTheGroupDataAndMayAlwaysSendPictures() throws Exception {
        logIn("1");
        Intent intent = new Intent().putExtra("chatType", 2).putExtra("chatId", "group-gr1")
                .putExtra("chatName", "北京K歌群").putExtra("groupId", "gr1").putExtra("userId", "group-gr1");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        assertEquals("北京K歌群", titleOf(activity).getText().toString());
        // The group chat screen shows no 礼物 text anywhere.
        assertNull(TestHelper.findShownViewWithText(TestHelper.rootView(activity), "礼物"));

        // In a group chat the picture item starts the picker for a result with no wait for a
        // peer's relation.
        extend(activity, "图片");
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        TestHelper.click(activity, R.id.title_iv_right);
        Intent data = TestHelper.nextStartedScreenIntent(activity, GroupDataActivity.class);
        assertEquals("gr1", data.getStringExtra("groupId"));
        assertEquals("chat", data.getStringExtra("father"));
    }

    @Test
    public void picturesWaitForThePeerToFollowBack() throws Exception {
        // Seed member 3 chats with 13800000001. Both picture sources are refused with the same
        // toast, and nothing is started for a result.
        logIn("3");
        ConversationActivity activity = knownPeer("13800000001");

        extend(activity, "图片");
        assertEquals("对方未关注您，不可发送图片", ShadowToast.getTextOfLatestToast());
        extend(activity, "拍照");
        assertEquals("对方未关注您，不可发送图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void mutualFollowersSendPicturesFromTheCamera() throws Exception {
        logIn("1");
        ConversationActivity activity = knownPeer("13800000002");

        extend(activity, "拍照");

        // Between members 1 and 2 the camera item is allowed and starts an image-capture intent
        // for a result.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
    }

    @Test
    public void voiceCallIsConfirmedAtThePeersFeeThenStarts() throws Exception {
        // The peer's voiceFee is set to 5 before login, and the confirm dialog quotes it back as
        // 5个金豆每分钟.
        backend.store.find("members", "memberId", "2").put("voiceFee", "5");
        logIn("1");
        ConversationActivity activity = knownPeer("13800000002");

        extend(activity, "语音通话");
        assertNotNull(TestHelper.findShownViewWithText(TestHelper.latestDialogRootView(), "您好啊，本次语音聊天需要5个金豆每分钟哦"));
        // Confirming with 购买 starts the call. The fee travels in the videoFee extra even for a
        // voice call, and objId carries the peer's member id.
        TestHelper.clickText(TestHelper.latestDialogRootView(), "购买");

        Intent call = TestHelper.nextStartedScreenIntent(activity, VoiceCallActivity.class);
        assertEquals("13800000002", call.getStringExtra("username"));
        assertEquals("5", call.getStringExtra("videoFee"));
        assertEquals("2", call.getStringExtra("objId"));
    }

    @Test
    public void callBeyondTheBalanceIsRefused() throws Exception {
        // A videoFee of 500 exceeds what member 1 can pay, so the video call item shows a toast
        // and starts no screen.
        backend.store.find("members", "memberId", "2").put("videoFee", "500");
        logIn("1");
        ConversationActivity activity = knownPeer("13800000002");

        extend(activity, "视频通话");

        assertEquals("您的金豆余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void giftGoesToThePeer() throws Exception {
        logIn("1");
        ConversationActivity activity = knownPeer("13800000002");

        extend(activity, "礼物");

        Intent gift = TestHelper.nextStartedScreenIntent(activity, SendGiftActivity.class);
        // The peer's member record is passed to SendGiftActivity as a JSON string, which is parsed
        // here to check its memberId.
        assertEquals("2", JSON.parseObject(gift.getStringExtra("member")).getString("memberId"));
    }

    @Test
    public void peersAvatarOpensTheirPage() throws Exception {
        logIn("1");
        // The message is built as sent to 13800000001 and then marked as from 13800000002, so in
        // the conversation with 13800000002 it is the peer's incoming message. It is appended
        // before the screen opens, so it is already in the history the screen loads.
        EMMessage hello = EMMessage.createTxtSendMessage("你好", "13800000001");
        hello.setFrom("13800000002");
        EMClient.getInstance().chatManager()
                .getConversation("13800000002", EMConversation.EMConversationType.Chat, true).appendMessage(hello);
        ConversationActivity activity = knownPeer("13800000002");

        ViewGroup row = (ViewGroup) TestHelper.findShownViewWithText(TestHelper.rootView(activity), "你好").getParent();
        // The avatar is taken as the first child of the row that holds the message text; a layout
        // change that moves it breaks this lookup.
        View avatar = row.getChildAt(0);
        avatar.performClick();

        Intent page = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        assertEquals("2", page.getStringExtra("memberId"));
    }
}
