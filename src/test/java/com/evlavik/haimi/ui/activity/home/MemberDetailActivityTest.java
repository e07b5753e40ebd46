/*
 * Drives MemberDetailActivity under Robolectric against a BackendStub. Each test logs in a seeded
 * viewer and opens a member's page through the memberId extra. It then taps views and checks the
 * shown text, toasts, dialogs, the intents of started screens and the rows left in the stub's
 * store. The open helper keeps the ActivityController so tearDown can destroy the page before the
 * stub is stopped. The seeded members play fixed parts: 2 has a full profile with one dynamic, 3
 * lacks details that calls and invites need, and viewer 1 has a free view where viewer 2 must pay.
 */
package com.evlavik.haimi.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.message.VideoCallActivity;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberDetailActivityTest {
    /**
     * Started in setUp and stopped in tearDown for every test.
     */
    private BackendStub backend;
    /**
     * Set only by open, so tearDown destroys the last page opened that way;
     * ownPageOpensTheProfileInstead builds its activity without touching it.
     */
    private ActivityController<MemberDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        // Stays null when a test never goes through open.
        if (controller != null) {
            controller.destroy();
        }
        TestHelper.stop(backend);
    }

    /** Opens member memberId's page as viewer, once its profile is shown. */
    private MemberDetailActivity open(String viewer, String memberId) throws Exception {
        // A null viewer leaves the app logged out, which the visitor test relies on.
        TestHelper.logInSeedMember(backend, viewer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class).putExtra("memberId", memberId);
        // setup() runs the activity through create, start and resume, so the page's start-up work
        // has run before the activity is read.
        controller = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup();
        MemberDetailActivity activity = controller.get();
        // The ad_haimi_no_tv field stays empty until the profile is bound, so a non-empty value is
        // the readiness signal; other fields may still be loading.
        TestHelper.await(() -> TestHelper.textOf(activity, R.id.ad_haimi_no_tv).length() > 0);
        return activity;
    }

    @Test
    public void showsTheMembersProfileAndLatestDynamic() throws Exception {
        MemberDetailActivity activity = open("1", "2");
        // The dynamic count is not covered by the wait in open, so it gets its own wait before
        // anything is asserted.
        TestHelper.await(() -> "1".equals(TestHelper.textOf(activity, R.id.ad_dynamic_num_tv)));

        assertEquals("阿强", TestHelper.textOf(activity, R.id.title_tv_message));
        assertEquals("100002", TestHelper.textOf(activity, R.id.ad_haimi_no_tv));
        assertEquals("上海", TestHelper.textOf(activity, R.id.ad_city_tv));
        // The phone number is masked to its first and last digit with nine stars between. That
        // makes eleven characters, like the full 13800000002 the free-view test reveals.
        assertEquals("1*********2", TestHelper.textOf(activity, R.id.ad_city_distance_tv));
        assertEquals("新学的一首歌", TestHelper.textOf(activity, R.id.ad_dynamic_title_tv));
        // ad_add_friend_tv shows a count, 1 for member 2 here; the follow test flips it between 0
        // and 1.
        assertEquals("1", TestHelper.textOf(activity, R.id.ad_add_friend_tv));
    }

    @Test
    public void showsTheMembersPhotosAndOpensTheAlbum() throws Exception {
        // Two album rows for member 2 are inserted before the page opens, so the picture count
        // reads 2.
        for (String id : new String[]{"p1", "p2"}) {
            JSONObject photo = new JSONObject();
            photo.put("recordId", id);
            photo.put("memberId", "2");
            photo.put("fileurl", backend.url() + "/" + id + ".jpg");
            backend.store.insert("albums", photo);
        }
        MemberDetailActivity activity = open("1", "2");
        TestHelper.await(() -> "2".equals(TestHelper.textOf(activity, R.id.ad_pic_num_tv)));

        TestHelper.click(activity, R.id.ad_pic_lyt);
        MemberAlbumActivity album = TestHelper.next(activity);
        RecyclerView grid = album.findViewById(R.id.aa_pic_list);
        // The grid is laid out first so that its children exist; 2 children match the two inserted
        // photos.
        TestHelper.layOutList(grid);
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void ownPageOpensTheProfileInstead() {
        TestHelper.logInSeedMember(backend, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class).putExtra("memberId", "1");
        MemberDetailActivity activity = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(ProfileActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    @Test
    public void visitorsWhoAreNotLoggedInSeeTheMembersPage() throws Exception {
        // With a null viewer, the profile and the masked number show just as they do for a
        // logged-in member.
        MemberDetailActivity activity = open(null, "2");

        assertEquals("阿强", TestHelper.textOf(activity, R.id.title_tv_message));
        assertEquals("1*********2", TestHelper.textOf(activity, R.id.ad_city_distance_tv));
    }

    @Test
    public void followAndUnfollowCountAndAreKept() throws Exception {
        // Viewer 2 on member 3 starts at a count of 0. Each tap flips the count and adds or
        // removes the follows row whose otherMemberId is 3.
        MemberDetailActivity activity = open("2", "3");

        TestHelper.click(activity, R.id.ad_add_friend_tv);
        TestHelper.await(() -> "1".equals(TestHelper.textOf(activity, R.id.ad_add_friend_tv)));
        assertNotNull(backend.store.find("follows", "otherMemberId", "3"));

        TestHelper.click(activity, R.id.ad_add_friend_tv);
        TestHelper.await(() -> "0".equals(TestHelper.textOf(activity, R.id.ad_add_friend_tv)));
        assertNull(backend.store.find("follows", "otherMemberId", "3"));
    }

    @Test
    public void freeViewShowsThePhoneNumber() throws Exception {
        // Viewer 1 has one free view this month. Confirming reveals the full number and sets
        // freeNum in the store to 0.
        MemberDetailActivity activity = open("1", "2");

        TestHelper.click(activity, R.id.ad_city_distance_tv);
        TestHelper.assertTextShown(TestHelper.latestDialogRootView(), "您本月还有1次机会免费查看");
        TestHelper.clickText(TestHelper.latestDialogRootView(), "确认查看");
        TestHelper.await(() -> "13800000002".equals(TestHelper.textOf(activity, R.id.ad_city_distance_tv)));
        assertEquals("0", backend.store.find("members", "memberId", "1").getString("freeNum"));
    }

    @Test
    public void paidViewCostsTheMembersPrice() throws Exception {
        // Viewer 2 has no free view, so the dialog quotes 5 beans. After confirming, the viewer's
        // stored money is 45, which is 5 less than before the view.
        MemberDetailActivity activity = open("2", "1");

        TestHelper.click(activity, R.id.ad_city_distance_tv);
        TestHelper.assertTextShown(TestHelper.latestDialogRootView(), "非白金会员查看手机号需要5金豆");
        TestHelper.clickText(TestHelper.latestDialogRootView(), "确认查看");
        TestHelper.await(() -> "13800000001".equals(TestHelper.textOf(activity, R.id.ad_city_distance_tv)));
        assertEquals(45, backend.store.find("members", "memberId", "2").getDoubleValue("money"), 0.001);
    }

    @Test
    public void noMoneyAndNoFreeViewAsksForARecharge() throws Exception {
        MemberDetailActivity activity = open("2", "1");
        // The balance is zeroed only on the cached user after the page has loaded. The toast is
        // read without a wait, so the refusal comes before any request, and the number stays
        // masked.
        App.getUser_2().setMoney(0d);

        TestHelper.click(activity, R.id.ad_city_distance_tv);
        assertEquals("您的金豆不足，请先充值！", ShadowToast.getTextOfLatestToast());
        assertEquals("1*********1", TestHelper.textOf(activity, R.id.ad_city_distance_tv));
    }

    @Test
    public void sheetBlocksOrReportsTheMember() throws Exception {
        MemberDetailActivity activity = open("1", "2");

        TestHelper.click(activity, R.id.title_right);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "拉黑");
        TestHelper.await(() -> "拉黑成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(backend.store.find("blacklist", "otherMemberId", "2"));

        TestHelper.click(activity, R.id.title_right);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "举报");
        Intent report = TestHelper.nextStartedScreenIntent(activity, HomeJuBaoctivity.class);
        assertEquals("2", report.getStringExtra("memberId"));
    }

    @Test
    public void videoCallAfterTheChecksOpensTheCallAtTheMembersFee() throws Exception {
        // Recording, camera and storage permissions are granted first so that the call button is
        // not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MemberDetailActivity activity = open("1", "2");

        // Before any chat login, the tap ends in the not-connected toast.
        TestHelper.click(activity, R.id.ad_dx_img);
        String notConnected = activity.getString(R.string.not_connect_to_server);
        TestHelper.await(() -> notConnected.equals(ShadowToast.getTextOfLatestToast()));

        // Chat login uses the viewer's phone number. After it, the fee dialog quotes member 2's 15
        // beans a minute. Buying starts the call with the member's phone as username, the fee as a
        // string and the member id as objId.
        TestHelper.logInToChat("13800000001");
        TestHelper.click(activity, R.id.ad_dx_img);
        TestHelper.await(() -> TestHelper.findShownViewWithText(TestHelper.latestDialogRootView(), "您好啊，本次视频聊天需要15个金豆每分钟哦") != null);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "购买");
        Intent call = TestHelper.nextStartedScreenIntent(activity, VideoCallActivity.class);
        assertEquals("13800000002", call.getStringExtra("username"));
        assertEquals("15", call.getStringExtra("videoFee"));
        assertEquals("2", call.getStringExtra("objId"));
    }

    @Test
    public void videoCallIsRefusedWhenBlockedUnaffordableOrTheMemberIsIncomplete() throws Exception {
        // Raising member 2's fee to 500 in the store before the page opens makes the first tap
        // fail on balance.
        backend.store.find("members", "memberId", "2").put("videoFee", "500");
        TestHelper.logInToChat("13800000001");
        MemberDetailActivity activity = open("1", "2");

        TestHelper.click(activity, R.id.ad_dx_img);
        TestHelper.await(() -> "您的金豆余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));

        // The block is written to the store after the page has loaded, yet the next tap reports
        // it, so the block is looked up when the call is tried.
        JSONObject block = new JSONObject();
        block.put("memberId", "1");
        block.put("otherMemberId", "2");
        backend.store.insert("blacklist", block);
        TestHelper.click(activity, R.id.ad_dx_img);
        TestHelper.await(() -> "你已把对方拉黑，无法视频聊天！".equals(ShadowToast.getTextOfLatestToast()));

        // Member 3 is refused at once, read without a wait, because its profile is incomplete.
        MemberDetailActivity incomplete = open("1", "3");
        TestHelper.click(incomplete, R.id.ad_dx_img);
        assertEquals("对方信息未完善，不能接受邀约", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageAndGiftOpenWithTheMember() throws Exception {
        MemberDetailActivity activity = open("1", "2");

        // The conversation uses the member's phone number for both chatId and userId, and the
        // nickname as chatName.
        TestHelper.click(activity, R.id.ad_msg_img);
        Intent chat = TestHelper.nextStartedScreenIntent(activity, ConversationActivity.class);
        assertEquals("13800000002", chat.getStringExtra("chatId"));
        assertEquals("13800000002", chat.getStringExtra("userId"));
        assertEquals("阿强", chat.getStringExtra("chatName"));

        TestHelper.click(activity, R.id.ad_gift_img);
        Intent gift = TestHelper.nextStartedScreenIntent(activity, SendGiftActivity.class);
        // The gift screen receives the whole member as a JSON string, which is parsed back here
        // into a UserModel.
        assertEquals("2", JSON.parseObject(gift.getStringExtra("member"), UserModel.class).getMemberId());
    }
}
