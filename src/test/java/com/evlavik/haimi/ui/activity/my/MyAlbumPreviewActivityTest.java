/*
 * Builds MyAlbumPreviewActivity straight from an intent holding three images and a start position.
 * setUp stores p1 to p3 for member "1", with fileurls under backend.url(), and mirrors them as
 * MultifileListResponseParam objects. Setting the shown photo as background marks its album row
 * isBg "1" and adds its URL to the member's imgBgList. With position -1 the index label is hidden,
 * and trying to set a photo already removed from the store is refused with a toast.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.joggle.param.response.MultifileListResponseParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyAlbumPreviewActivityTest {
    private BackendStub backend;
    /**
     * Filled in setUp and put into each launch intent by open, so it must match the stored rows
     * one for one.
     */
    private ArrayList<MultifileListResponseParam> imgs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        for (String id : new String[]{"p1", "p2", "p3"}) {
            JSONObject row = new JSONObject();
            row.put("recordId", id);
            row.put("memberId", "1");
            // Built from backend.url(), so the URL the member row receives can be compared
            // exactly, as the first test does.
            row.put("fileurl", backend.url() + "/" + id + ".jpg");
            row.put("isBg", "0");
            backend.store.insert("albums", row);
            MultifileListResponseParam img = new MultifileListResponseParam();
            img.setRecordId(id);
            img.setFileurl(row.getString("fileurl"));
            imgs.add(img);
        }
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Only the extras "imgs" and "position" are set; setup() takes the activity through create,
     * start and resume before it is returned.
     */
    private MyAlbumPreviewActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAlbumPreviewActivity.class)
                .putExtra("imgs", imgs).putExtra("position", position);
        return Robolectric.buildActivity(MyAlbumPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void thePhotoShownBecomesTheProfileBackground() throws Exception {
        MyAlbumPreviewActivity activity = open(1);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.gallery)).getCurrentItem());
        ((ViewPager) activity.findViewById(R.id.gallery)).setCurrentItem(2);
        assertEquals("3/3", TestHelper.textOf(activity, R.id.index_text));

        TestHelper.click(activity, R.id.title_right);
        // The test treats title_right becoming clickable again as the end of the save, and only
        // then reads the store.
        TestHelper.await(() -> activity.findViewById(R.id.title_right).isClickable());

        assertEquals("1", backend.store.find("albums", "recordId", "p3").getString("isBg"));
        // The background list holds the URL of p3, the photo being shown, rather than p2, where
        // the preview started.
        assertTrue(backend.store.find("members", "memberId", "1").getJSONArray("imgBgList").contains(backend.url() + "/p3.jpg"));
    }

    @Test
    public void photoDeletedElsewhereCannotBecomeTheBackground() throws Exception {
        // p1 is removed from the store before the preview opens, while imgs still lists it.
        backend.store.table("albums").remove(backend.store.find("albums", "recordId", "p1"));
        MyAlbumPreviewActivity activity = open(-1);
        // Position -1 hides the index label.
        assertEquals(View.GONE, activity.findViewById(R.id.index_text).getVisibility());

        TestHelper.click(activity, R.id.title_right);
        // The refusal toast comes back from the backend after the click, so it is awaited.
        TestHelper.await(() -> "图片不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
