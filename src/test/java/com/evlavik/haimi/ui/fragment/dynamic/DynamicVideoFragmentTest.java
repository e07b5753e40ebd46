/*
 * Robolectric tests check the video tab of the dynamic page, whose first row is a featured-videos
 * card and whose second is the video dynamic d2. open() logs in a seed member or none, switches to
 * the dynamic tab and then to the video tab, and waits for both rows. It sets main and list for
 * each test. Tests check which screen each row starts, and that member 2, called a non-member in
 * the test name, gets a toast and no screen from the card.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicVideoImportantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The "视频" tab of the dynamic page: the featured-videos card, then 阿强's video d2. */
@RunWith(RobolectricTestRunner.class)
public class DynamicVideoFragmentTest {
    private BackendStub backend;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void open(String memberId) throws Exception {
        TestHelper.logInSeedMember(backend, memberId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_dynamic_tv);
        // The video tab is selected only after the dynamic page is showing, since its button lives
        // there.
        TestHelper.click(main, R.id.fd_video_lyt);
        list = TestHelper.findFragment(main, DynamicVideoFragment.class).getView().findViewById(R.id.fh_recyclerView);
        // Two rows: the featured card plus the seeded video d2.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);
    }

    @Test
    public void featuredCardComesFirstThenTheVideosWhichOpenTheirDetail() throws Exception {
        open("1");
        View card = TestHelper.rowViewAt(list, 0);
        // The card shows ih_head1_img and hides idv_ll, which is how it differs from a video row.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ih_head1_img).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.idv_ll).getVisibility());
        assertEquals("阿强", TestHelper.textOf(TestHelper.rowViewAt(list, 1), R.id.ih_name_tv));

        TestHelper.click(TestHelper.rowViewAt(list, 1));
        Intent detail = TestHelper.nextStartedScreenIntent(main, DynamicDetailsActivity.class);
        assertEquals("d2", detail.getStringExtra("recordId"));
        // The video row opens the shared detail screen with d2 and type "1".
        assertEquals("1", detail.getStringExtra("type"));
    }

    @Test
    public void memberOpensTheFeaturedVideos() throws Exception {
        open("1");
        // Member 1 taps the card and goes on to the featured videos screen.
        TestHelper.click(TestHelper.rowViewAt(list, 0));

        TestHelper.nextStartedScreenIntent(main, DynamicVideoImportantActivity.class);
    }

    @Test
    public void nonMemberIsToldFeaturedVideosAreForMembers() throws Exception {
        open("2");
        TestHelper.click(TestHelper.rowViewAt(list, 0));

        assertEquals("只有会员才能观看热门精选", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast, with no screen started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loggedOutUserIsSentToLogIn() throws Exception {
        open(null);
        // Logged out, tapping the video row leads to LoginActivity instead of the detail.
        TestHelper.click(TestHelper.rowViewAt(list, 1));

        TestHelper.nextStartedScreenIntent(main, LoginActivity.class);
    }
}
