/*
 * Tests for the certificate image screen, which returns the chosen image as the "path" extra. When
 * opened with a path and the complete button is tapped at once, it returns that path unchanged.
 * After a new picture is chosen through the title button, it returns the picked file's path
 * instead. When opened without a path, it shows a toast and stays open.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseLicenseActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void theGivenImageIsReturnedUnlessAnotherIsPicked() throws Exception {
        ChooseLicenseActivity activity = Robolectric.buildActivity(ChooseLicenseActivity.class,
                new Intent().putExtra("path", "http://127.0.0.1/oss/haimi/shop/fire.jpg")).setup().get();
        TestHelper.click(activity, R.id.al_complete_tv);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://127.0.0.1/oss/haimi/shop/fire.jpg", shadowOf(activity).getResultIntent().getStringExtra("path"));

        ChooseLicenseActivity again = Robolectric.buildActivity(ChooseLicenseActivity.class,
                new Intent().putExtra("path", "http://127.0.0.1/oss/haimi/shop/fire.jpg")).setup().get();
        // The title button opens the picture picker, and answering it replaces the path given in
        // the intent.
        TestHelper.click(again, R.id.title_right);
        TestHelper.answerPicturePicker(again, TestHelper.createLocalFile("-licence.jpg", "image licence.jpg"));
        TestHelper.click(again, R.id.al_complete_tv);
        // Only the suffix is checked because the test controls only the end of the local file
        // name.
        assertTrue(shadowOf(again).getResultIntent().getStringExtra("path").endsWith("licence.jpg"));
    }

    @Test
    public void withoutAnImageNothingIsReturned() {
        // The intent carries no path extra at all, so the screen has nothing to return.
        ChooseLicenseActivity activity = Robolectric.buildActivity(ChooseLicenseActivity.class).setup().get();
        TestHelper.click(activity, R.id.al_complete_tv);

        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
