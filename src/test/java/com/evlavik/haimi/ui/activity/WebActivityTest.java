/*
 * Robolectric tests of WebActivity, which is opened with a title, a showType and a content string.
 * With showType 1 the content is loaded as a URL. Back then steps back in the web history first
 * and finishes the activity only when no history is left. With showType 0 the content is loaded as
 * HTML data. ShadowWebView records the loads and the go-back calls that the tests read.
 */
package com.evlavik.haimi.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens the page as the recharge screen's ad does: showType 1 for a link, 0 for HTML text. */
    private WebActivity open(int showType, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "充值活动").putExtra("showType", showType).putExtra("content", content);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private ShadowWebView web(WebActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.aw_web_view));
    }

    @Test
    public void linkIsLoadedAndBackGoesBackInThePageFirst() {
        WebActivity activity = open(1, "http://127.0.0.1/act");
        assertEquals("充值活动", TestHelper.textOf(activity, R.id.title_tv_message));
        assertEquals("http://127.0.0.1/act", web(activity).getLastLoadedUrl());

        // The shadow's back-history flag is set by hand, because no real navigation happens under
        // Robolectric.
        web(activity).setCanGoBack(true);
        activity.onBackPressed();
        // One goBack call and an activity that is still open show that the back press was used by
        // the page.
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web(activity).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textIsShownAsHtml() {
        WebActivity activity = open(0, "<p>充值满100送10</p>");

        // loadDataWithBaseURL must receive the content unchanged, with the text/html MIME type.
        assertEquals("<p>充值满100送10</p>", web(activity).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", web(activity).getLastLoadDataWithBaseURL().mimeType);
    }
}
