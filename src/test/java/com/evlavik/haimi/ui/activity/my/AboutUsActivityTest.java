/*
 * Covers the two ways the about-us screen gets its text: fetched from the stub when the app's
 * dictionary from App.getDataIndex has no entry, and taken straight from the dictionary when one
 * is already there. The fetch fills other dictionary keys too, such as the service phone.
 */
package com.evlavik.haimi.ui.activity.my;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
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
    public void versionAndTheFetchedAboutUsTextAreShown() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The text is rendered from HTML, which can leave trailing line breaks, so it is trimmed
        // before comparing.
        TestHelper.await(() -> "关于我们".equals(TestHelper.textOf(activity, R.id.aa_content_tv).trim()));

        assertEquals("版本号：1.0", TestHelper.textOf(activity, R.id.version_tv));
        // The fetch stores the whole dictionary, so keys the screen does not show are loaded as
        // well.
        assertEquals("4000000000", App.getDataIndex().get("SERVICE_PHONE"));
    }

    @Test
    public void aLoadedDictionaryIsShownAsItIs() {
        // Put before the activity is built so its setup finds the entry; no await is needed since
        // nothing is fetched.
        App.getDataIndex().put("ABOUT_US", "<p>已载入的介绍</p>");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        assertEquals("已载入的介绍", TestHelper.textOf(activity, R.id.aa_content_tv).trim());
    }
}
