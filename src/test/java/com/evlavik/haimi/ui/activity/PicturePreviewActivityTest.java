/*
 * Robolectric tests of the picture preview, which is opened with an ArrayList of image URLs under
 * "imgs" and a start "position". The tests check the pager's current page and the "n/total" index
 * text as pages change. They also check that tapping a photo, or passing an empty list, finishes
 * the activity.
 */
package com.evlavik.haimi.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.senab.photoview.PhotoView;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PicturePreviewActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private PicturePreviewActivity open(ArrayList<String> imgs, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity.class)
                .putExtra("imgs", (Serializable) imgs).putExtra("position", position);
        return Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void opensOnThePictureAndTapCloses() {
        PicturePreviewActivity activity = open(new ArrayList<>(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")), 1);
        TextView index = activity.findViewById(R.id.app_index_tv);
        ViewPager pager = activity.findViewById(R.id.app_pager);
        assertEquals(1, pager.getCurrentItem());
        // Position 1 is zero-based, so the index reads 2/3: the current item plus one, over the
        // list size.
        assertEquals("2/3", index.getText().toString());

        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());

        // The pager's last child is taken as the page for item 2. Its tap listener is called
        // directly at the centre point (0.5, 0.5) instead of through a touch event.
        PhotoView shown = (PhotoView) pager.getChildAt(pager.getChildCount() - 1);
        shown.getOnPhotoTapListener().onPhotoTap(shown, 0.5f, 0.5f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPicturesClosesAtOnce() {
        // An empty list leaves nothing to show, and the activity is expected to finish during
        // setup.
        assertTrue(open(new ArrayList<String>(), 0).isFinishing());
    }
}
