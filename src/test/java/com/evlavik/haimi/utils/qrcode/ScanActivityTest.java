/*
 * Checks the manual entry path of the scan screen. A typed code followed by a tap on confirm ends
 * the screen with RESULT_OK and the code in the "code" extra. An empty field gives only a toast
 * and keeps the screen open.
 */
package com.evlavik.haimi.utils.qrcode;

import android.app.Activity;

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
public class ScanActivityTest {
    private BackendStub backend;
    private ScanActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void typedCodeGoesBackToTheCaller() {
        TestHelper.typeText(activity, R.id.as_code_et, "20240301");
        TestHelper.click(activity, R.id.as_sure_tv);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("20240301", shadowOf(activity).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void emptyCodeIsAskedFor() {
        // Nothing has been typed, so the field is empty when confirm is tapped.
        TestHelper.click(activity, R.id.as_sure_tv);

        assertEquals("请输入券码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
