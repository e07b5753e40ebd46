/*
 * Checks that shop s1's notice line leads to a screen showing the activity text. The details
 * screen is opened with the shop id, and the test waits for the notice to load, taps it and reads
 * the screen that tap started. The notice view shows the text after a label prefix, while the next
 * screen shows it without the prefix.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.content.Intent;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StrongholdActActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void theShopsNoticeLineShowsTheActivityText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrongholdDetailsActivity.class).putExtra("shopId", "s1");
        StrongholdDetailsActivity details = Robolectric.buildActivity(StrongholdDetailsActivity.class, intent).setup().get();
        TestHelper.await(() -> "公告: 周末欢唱八折".equals(TestHelper.textOf(details, R.id.hsd_notice_tv)));

        TestHelper.click(details, R.id.hsd_notice_tv);
        // TestHelper.next returns the activity that the tap on the notice started.
        StrongholdActActivity activity = TestHelper.next(details);

        assertEquals("周末欢唱八折", TestHelper.textOf(activity, R.id.aa_content_tv));
    }
}
