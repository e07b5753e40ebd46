/*
 * Tests the publish screen for text, picture and video posts against a backend whose dynamics
 * table already holds seeded rows. setUp records that table's size, so published() can demand
 * exactly one new row and return it. The intent's type extra picks a text or picture post ("0") or
 * a video post ("1"), and a video post also carries the local paths of the video and its cover.
 * Uploaded files are checked by fetching them back and comparing with the contents they were
 * created with.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DynamicPushActivityTest {
    private BackendStub backend;
    /**
     * The dynamics row count before each test, so a newly published row is expected at index
     * seeded.
     */
    private int seeded;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // The data dictionary is loaded here. The failure test clears App's data index again
        // before opening the screen.
        TestHelper.loadDataDictionary(backend);
        seeded = backend.store.table("dynamics").size();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opened as the dynamic tab's "文字/图片" opens it (type 0), or as the player's confirm opens it (type 1). */
    private DynamicPushActivity open(String type, String videoUrl, String videoImgUrl) {
        // The type is passed as a String, such as "0" or "1", and the same string is later
        // expected in the stored row and the player intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicPushActivity.class).putExtra("type", type);
        // Only video posts get the two path extras. A text or picture post is opened with nulls
        // and gets no extras.
        if (videoUrl != null) {
            intent.putExtra("videoUrl", videoUrl).putExtra("videoImgUrl", videoImgUrl);
        }
        return Robolectric.buildActivity(DynamicPushActivity.class, intent).setup().get();
    }

    private static void write(DynamicPushActivity activity, String text) {
        TestHelper.typeText(activity, R.id.fdp_content_et, text);
    }

    private JSONObject published() {
        // Demands exactly one added row, so a test fails here if nothing was published or the post
        // was stored twice.
        assertEquals(seeded + 1, backend.store.table("dynamics").size());
        return backend.store.table("dynamics").get(seeded);
    }

    @Test
    public void textIsPublishedAndTheScreenCloses() throws Exception {
        DynamicPushActivity activity = open("0", null, null);
        assertEquals("发布动态", TestHelper.textOf(activity, R.id.title_tv_message));
        write(activity, "今晚去唱歌");
        // The title's right button publishes. Once the request succeeds, the screen finishes and
        // the asserts below run.
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        assertEquals("动态发布成功!", ShadowToast.getTextOfLatestToast());
        JSONObject dynamic = published();
        assertEquals("今晚去唱歌", dynamic.getString("content"));
        assertEquals("1", dynamic.getString("memberId"));
        assertEquals("0", dynamic.getString("type"));
    }

    @Test
    public void pickedPicturesAreUploadedWithTheText() throws Exception {
        DynamicPushActivity activity = open("0", null, null);
        RecyclerView pictures = activity.findViewById(R.id.fdp_list);
        // Tapping the first picture row opens the picker, which the test answers with two local
        // files. The list then holds three data rows.
        TestHelper.click(TestHelper.rowViewAt(pictures, 0));
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile(".jpg", "p1"), TestHelper.createLocalFile(".jpg", "p2"));
        assertEquals(3, TestHelper.countDataRows(pictures));

        write(activity, "两张照片");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        List<String> contents = new ArrayList<>();
        // imgList holds one URL per uploaded picture. The two contents are compared without regard
        // to order.
        for (Object url : published().getJSONArray("imgList")) {
            contents.add(TestHelper.fetchUploadedFile((String) url));
        }
        assertEquals(2, contents.size());
        assertTrue(contents.contains("p1") && contents.contains("p2"));
    }

    @Test
    public void emptyTextIsRefusedOnTheSpot() {
        DynamicPushActivity activity = open("0", null, null);
        // Publishing with no text is refused immediately, and the table keeps its seeded size.
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(seeded, backend.store.table("dynamics").size());
    }

    @Test
    public void recordedVideoIsPublishedWithItsCover() throws Exception {
        File video = TestHelper.createLocalFile(".mp4", "video");
        File cover = TestHelper.createLocalFile(".jpg", "cover");
        DynamicPushActivity activity = open("1", video.getPath(), cover.getPath());
        // Tapping the video thumbnail starts the player with type "1" and the local video path.
        TestHelper.click(activity, R.id.ig_pic_img);
        Intent player = TestHelper.nextStartedScreenIntent(activity, VideoPlayActivity.class);
        assertEquals("1", player.getStringExtra("type"));
        assertEquals(video.getPath(), player.getStringExtra("videoUrl"));

        // The video post is published without any text, so the text requirement does not block a
        // video post.
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        JSONObject dynamic = published();
        assertEquals("1", dynamic.getString("type"));
        // The uploaded video becomes the first entry of imgList, and the uploaded cover becomes
        // homeImg.
        assertEquals("video", TestHelper.fetchUploadedFile(dynamic.getJSONArray("imgList").getString(0)));
        assertEquals("cover", TestHelper.fetchUploadedFile(dynamic.getString("homeImg")));
    }

    @Test
    public void failedUploadIsToldAndClosesTheUploadDialog() throws Exception {
        // Clearing App's data index before the screen is built makes the picture upload fail in
        // this test. The screen must then show the retry toast, close its dialog and stay open,
        // and no row may be stored.
        App.getDataIndex().clear();
        DynamicPushActivity activity = open("0", null, null);
        TestHelper.click(TestHelper.rowViewAt(activity.findViewById(R.id.fdp_list), 0));
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile(".jpg", "p1"));
        write(activity, "一张照片");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(seeded, backend.store.table("dynamics").size());
    }
}
