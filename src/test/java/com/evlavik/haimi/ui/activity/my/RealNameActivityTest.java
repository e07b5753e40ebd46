/*
 * Robolectric tests for the real-name screen, each run against a fresh stub backend that setUp
 * starts and tearDown stops. With no member logged in, the screen is expected to open read-only:
 * neither input takes focus, the submit view is GONE and the name field holds an empty string.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {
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
    public void opensViewOnlyWithoutASubmitButton() {
        // setup() takes the activity through create, start and resume, so the checks below see its
        // state after the first layout.
        RealNameActivity activity = Robolectric.buildActivity(RealNameActivity.class).setup().get();

        assertFalse(activity.findViewById(R.id.name_et).isFocusable());
        assertFalse(activity.findViewById(R.id.code_et).isFocusable());
        assertEquals(View.GONE, activity.findViewById(R.id.submit_tv).getVisibility());
        assertEquals("", TestHelper.textOf(activity, R.id.name_et));
    }
}
