/*
 * Robolectric tests of MainActivity's dynamics tab, run against a backend stub that setUp starts
 * and tearDown stops around every test. Each test sets the login state, builds MainActivity and
 * switches to the tab with dynamicTab. It then taps views and checks the pager page, indicator
 * visibility, toasts and the screens the taps start. Robolectric records started activities
 * without running them, so the posting test builds each next screen from its captured intent and
 * hands the last screen's result code back to MainActivity with receiveResult. Feed checks poll
 * with TestHelper.await because rows appear only after the stub answers.
 */
package com.evlavik.haimi.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicPushActivity;
import com.evlavik.haimi.ui.activity.dynamic.NoticeActivity;
import com.evlavik.haimi.ui.activity.dynamic.VedioRecordActivity;
import com.evlavik.haimi.ui.activity.dynamic.VideoListActivity;
import com.evlavik.haimi.ui.activity.dynamic.VideoPlayActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.fragment.dynamic.SecondDynamicFragment;
import com.evlavik.haimi.view.DisabledScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The dynamics tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {
    /**
     * Assigned in setUp before each test body, so the logins and store edits in a test always act
     * on that test's own stub.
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

    /**
     * Builds and fully sets up a new MainActivity and taps the dynamics tab. It then takes one
     * started intent off the recorded queue, so the checks that follow see only what the test's
     * own taps start.
     */
    private MainActivity dynamicTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_dynamic_tv);
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    @Test
    public void followTabAndNoticesNeedALogin() throws Exception {
        TestHelper.logOut();
        MainActivity main = dynamicTab();

        TestHelper.click(main, R.id.fd_gz_lyt);
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(main));
        // The refused tap leaves the pager on its first page, index 0.
        assertEquals(0, ((DisabledScrollViewPager) main.findViewById(R.id.fd_content)).getCurrentItem());

        TestHelper.click(main, R.id.fd_msg_img);
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(main));
    }

    @Test
    public void aMemberSwitchesToTheFollowedAndOpensNotices() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        MainActivity main = dynamicTab();

        TestHelper.click(main, R.id.fd_gz_lyt);
        // For a member the same tap turns the pager to index 1 and moves the visible underline
        // from the hot indicator to the followed one.
        assertEquals(1, ((DisabledScrollViewPager) main.findViewById(R.id.fd_content)).getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fd_gz_view).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fd_hot_view).getVisibility());

        TestHelper.click(main, R.id.fd_msg_img);
        assertEquals(NoticeActivity.class.getName(), TestHelper.nextStartedScreenName(main));
    }

    @Test
    public void publishingNeedsMembershipOrAPhoto() throws Exception {
        TestHelper.logInSeedMember(backend, "2");
        MainActivity main = dynamicTab();
        TestHelper.click(main, R.id.fd_photo_img);
        // Member 2 is stopped by the membership check; the toast text is compared literally, so a
        // change of wording in the app must be mirrored here.
        assertEquals("您还不是会员，无法发布动态哦！", ShadowToast.getTextOfLatestToast());

        // Edits member 3's stored record before that member's login, so the second tap is judged
        // on the changed record and is expected to stop at the photo check instead of the
        // membership one.
        backend.store.find("members", "memberId", "3").put("sex", 1);
        TestHelper.logInSeedMember(backend, "3");
        TestHelper.click(main, R.id.fd_photo_img);
        assertEquals("您还没上传过靓照，无法发布动态！", ShadowToast.getTextOfLatestToast());
        // Neither refusal may leave a started screen behind.
        assertNull(TestHelper.nextStartedScreenName(main));
    }

    @Test
    public void publishSheetOpensTextVideoFilesOrRecording() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        // The recording and storage permissions are granted to the application before MainActivity
        // is built, so they are already in place when the sheet's choices run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = dynamicTab();

        TestHelper.click(main, R.id.fd_photo_img);
        // Each choice is found by its visible text inside the most recent dialog, which is why the
        // publish icon is tapped again before each choice to open a fresh sheet.
        TestHelper.clickText(TestHelper.latestDialogRootView(), "文字/图片");
        Intent push = TestHelper.nextStartedScreenIntent(main, DynamicPushActivity.class);
        // The text/picture choice and the phone-video choice both pass type "0".
        assertEquals("0", push.getStringExtra("type"));

        TestHelper.click(main, R.id.fd_photo_img);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "手机视频");
        Intent videos = TestHelper.nextStartedScreenIntent(main, VideoListActivity.class);
        assertEquals("0", videos.getStringExtra("type"));

        TestHelper.click(main, R.id.fd_photo_img);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "录制视频");
        assertEquals(VedioRecordActivity.class.getName(), TestHelper.nextStartedScreenName(main));
    }
    @Test
    public void friendCircleTabFiltersByTypeAndOpensDetailsAndGifts() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        TestHelper.giveLocationFix(39.90, 116.40);
        MainActivity main = dynamicTab();
        TestHelper.click(main, R.id.fd_second_lyt);
        // The friend-circle header tab selects pager index 3, and the feed and filter views are
        // then searched inside SecondDynamicFragment's own view.
        assertEquals(3, ((DisabledScrollViewPager) main.findViewById(R.id.fd_content)).getCurrentItem());
        View circle = TestHelper.findFragment(main, SecondDynamicFragment.class).getView();
        RecyclerView feed = circle.findViewById(R.id.fsd_recycle);
        // The seeded feed holds two posts; the male-only filter below narrows it to one.
        TestHelper.await(() -> TestHelper.countDataRows(feed) == 2);

        TestHelper.click(circle, R.id.fd_type_lyt);
        TestHelper.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "只看男性");
        TestHelper.await(() -> TestHelper.countDataRows(feed) == 1);
        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(feed, R.id.id_name_tv));
        while (shadowOf(main).getNextStartedActivity() != null) ;

        TestHelper.click(TestHelper.rowViewAt(feed, 0));
        DynamicDetailsActivity details = TestHelper.next(main);
        assertEquals("d2", details.getIntent().getStringExtra("recordId"));
        // Tapping the gift icon inside the same row opens the gift screen; its list comes from the
        // stub, hence the wait before its first row is read.
        TestHelper.click(TestHelper.rowViewAt(feed, 0), R.id.id_gift_img);
        SendGiftActivity gift = TestHelper.next(main);
        RecyclerView gifts = gift.findViewById(R.id.asg_recycler);
        TestHelper.await(() -> TestHelper.countDataRows(gifts) > 0);
        assertEquals("阿强", TestHelper.textOf(TestHelper.rowViewAt(gifts, 0), R.id.ag_name_tv));
    }

    @Test
    public void friendCircleShowsAVideosCoverAndOnlyWomenWhenAsked() throws Exception {
        // Uploads a small cover file to the stub with an HTTP PUT and expects status 200, so the
        // URL saved as homeImg below points at a resource the stub holds.
        String cover = backend.url() + "/haimi/dynamic/d2.jpg";
        HttpURLConnection upload = (HttpURLConnection) new URL(cover).openConnection();
        upload.setRequestMethod("PUT");
        upload.setDoOutput(true);
        upload.getOutputStream().write("cover".getBytes("UTF-8"));
        assertEquals(200, upload.getResponseCode());
        JSONObject d2 = backend.store.find("dynamics", "recordId", "d2");
        // The cast makes Arrays.asList build a List<Object>, the type fastjson's JSONArray
        // constructor takes. The single .mp4 entry is why the row for d2 is expected to show the
        // video block rather than the picture grid.
        d2.put("imgList", new JSONArray(Arrays.asList((Object) (backend.url() + "/haimi/dynamic/d2.mp4"))));
        d2.put("homeImg", cover);
        TestHelper.giveLocationFix(39.90, 116.40);
        MainActivity main = dynamicTab();
        TestHelper.click(main, R.id.fd_second_lyt);
        View circle = TestHelper.findFragment(main, SecondDynamicFragment.class).getView();
        RecyclerView feed = circle.findViewById(R.id.fsd_recycle);
        TestHelper.await(() -> TestHelper.countDataRows(feed) == 2);

        // Finds the video row by its name text instead of a fixed position, so the check does not
        // depend on feed order.
        View video = TestHelper.rowViewAt(feed, TestHelper.textsOfDataRows(feed, R.id.id_name_tv).indexOf("阿强"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_lyt).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.id_pic_grid).getVisibility());
        ImageView shown = video.findViewById(R.id.video_img);
        // Glide shows the cover it loaded from vedioImg; without one the row shows default_img.
        TestHelper.await(() -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() != R.mipmap.default_img);

        TestHelper.click(circle, R.id.fd_type_lyt);
        TestHelper.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "只看女性");
        // The female-only filter narrows the two rows to one.
        TestHelper.await(() -> TestHelper.countDataRows(feed) == 1);
        assertEquals(Arrays.asList("小美"), TestHelper.textsOfDataRows(feed, R.id.id_name_tv));
    }

    /** 交友圈's 发布: 图片 and 视频 (recorded, confirmed, published) each reload the page on return, where the new post shows. */
    @Test
    public void friendCirclePostsAPictureAndARecordedVideoThatShowOnReturn() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        TestHelper.loadDataDictionary(backend);
        TestHelper.giveLocationFix(39.90, 116.40);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MainActivity main = dynamicTab();
        TestHelper.click(main, R.id.fd_second_lyt);
        View circle = TestHelper.findFragment(main, SecondDynamicFragment.class).getView();
        RecyclerView feed = circle.findViewById(R.id.fsd_recycle);
        TestHelper.await(() -> TestHelper.countDataRows(feed) == 2);

        TestHelper.click(circle, R.id.fd_post_img);
        TestHelper.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "图片");
        // Keeps the request that was started for a result; its intent is passed back with
        // receiveResult once the push screen finishes, and that result is what makes the page
        // reload.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("0", request.intent.getStringExtra("type"));
        // Robolectric does not launch started activities itself, so the push screen is built by
        // hand from the captured intent.
        DynamicPushActivity push = Robolectric.buildActivity(DynamicPushActivity.class, request.intent).setup().get();
        // Taps the first slot of the picture list, then answers the picker it opens with a newly
        // created local .jpg.
        TestHelper.click(TestHelper.rowViewAt(push.findViewById(R.id.fdp_list), 0));
        TestHelper.answerPicturePicker(push, TestHelper.createLocalFile(".jpg", "p1"));
        TestHelper.typeText(push, R.id.fdp_content_et, "交友圈的新动态");
        TestHelper.click(push, R.id.title_right);
        // Publishing ends with the push screen finishing, and its result code is read only after
        // that.
        TestHelper.await(push::isFinishing);
        shadowOf(main).receiveResult(request.intent, shadowOf(push).getResultCode(), null);
        // Two seed rows plus the new post make three, and the new one is expected at the top.
        TestHelper.await(() -> TestHelper.countDataRows(feed) == 3);
        assertEquals("交友圈的新动态", TestHelper.textOf(TestHelper.rowViewAt(feed, 0), R.id.id_content_tv));
        assertEquals(View.VISIBLE, TestHelper.rowViewAt(feed, 0).findViewById(R.id.id_pic_grid).getVisibility());

        TestHelper.click(circle, R.id.fd_post_img);
        TestHelper.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "视频");
        request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VedioRecordActivity.class.getName(), request.intent.getComponent().getClassName());
        // Holds back Choreographer frame callbacks while the scripted touches and timed waits run;
        // they are released again after the loop.
        ShadowChoreographer.setPaused(true);
        VedioRecordActivity recorder = Robolectric.buildActivity(VedioRecordActivity.class, request.intent).setup().get();
        View button = recorder.findViewById(R.id.normal_btn);
        // Scripts press and release, a timed pause, then press and release again on the record
        // button. Here -1 is not a MotionEvent action but the marker for the pause, so the two
        // taps bracket the recording.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, -1, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each event uses the current uptime as both its down time and its event time.
            long now = SystemClock.uptimeMillis();
            if (action == -1) {
                // Advances the main looper's clock by 3500 ms in 35 steps of 100 ms, running the
                // tasks that fall due at each step, so the recording spans about three and a half
                // seconds.
                for (int passed = 0; passed < 3500; passed += 100) {
                    ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
                }
            } else {
                // Delivered at x 10, y 10 with no meta state.
                button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
            }
            // Runs whatever the event or the pause posted before the next step starts.
            ShadowLooper.shadowMainLooper().idle();
        }
        ShadowChoreographer.setPaused(false);
        // Each screen of the chain hands the page's wait for a result on to the next (as Android forwards it).
        Intent played = TestHelper.nextStartedScreenIntent(recorder, VideoPlayActivity.class);
        // Masking with the flag yields the flag itself only when it is set, so other flags on the
        // intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, played.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, played).setup().get();
        TestHelper.click(player, R.id.title_right);
        // Advances the clock 100 ms after the confirm tap, before reading which screen it started.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        Intent published = TestHelper.nextStartedScreenIntent(player, DynamicPushActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, published.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        push = Robolectric.buildActivity(DynamicPushActivity.class, published).setup().get();
        TestHelper.click(push, R.id.title_right);
        TestHelper.await(push::isFinishing);
        // The result is handed to MainActivity against the recorder request, the one MainActivity
        // started itself.
        shadowOf(main).receiveResult(request.intent, shadowOf(push).getResultCode(), null);
        // Three rows plus the video post make four.
        TestHelper.await(() -> TestHelper.countDataRows(feed) == 4);
        // The two new posts head the list (in either order when made within one second); the video one shows its block.
        View video = TestHelper.rowViewAt(feed, 0).findViewById(R.id.video_lyt).getVisibility() == View.VISIBLE
                ? TestHelper.rowViewAt(feed, 0) : TestHelper.rowViewAt(feed, 1);
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_lyt).getVisibility());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        TestHelper.click(video);
        // A video row opens details with type "1".
        assertEquals("1", TestHelper.nextStartedScreenIntent(main, DynamicDetailsActivity.class).getStringExtra("type"));
    }
}
