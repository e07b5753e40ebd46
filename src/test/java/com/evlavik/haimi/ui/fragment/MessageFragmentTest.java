/*
 * Robolectric tests of MainActivity's messages tab, run against a backend stub that is started and
 * stopped around each test. messageTab builds MainActivity and taps the tab. Tests then tap the
 * tab's header sections and check the pager's page, the create-group button's visibility and the
 * screen or toast each tap leads to. They run logged out and as members 1 and 2.
 */
package com.evlavik.haimi.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.message.GroupFoundActivity;
import com.evlavik.haimi.message.NoticeMessageActivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;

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

/** The messages tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private MainActivity messageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_message_tv);
        return main;
    }

    /**
     * The messages tab's pager has the id fd_content, the same id as the dynamics tab's pager.
     */
    private ViewPager pager(MainActivity main) {
        return (ViewPager) main.findViewById(R.id.fd_content);
    }

    @Test
    public void everyTapNeedsALogin() throws Exception {
        TestHelper.logOut();
        MainActivity main = messageTab();

        TestHelper.click(main, R.id.fd_circle_lyt);
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(main));
        // A refused tap leaves the create-group button hidden.
        assertEquals(View.GONE, main.findViewById(R.id.text_found).getVisibility());
        TestHelper.click(main, R.id.image_gg);
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(main));
    }

    @Test
    public void tabsShowTheirPagesAndTheNoticesOpen() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        MainActivity main = messageTab();

        TestHelper.click(main, R.id.fd_circle_lyt);
        // The header sections map to pager pages: circle to 2, group to 0, dynamic to 1. Only the
        // circle page shows the create-group button.
        assertEquals(2, pager(main).getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fd_circle_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_found).getVisibility());
        TestHelper.click(main, R.id.fd_group_lyt);
        assertEquals(0, pager(main).getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.text_found).getVisibility());
        TestHelper.click(main, R.id.fd_dynamic_lyt);
        assertEquals(1, pager(main).getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.fd_group_view).getVisibility());

        TestHelper.click(main, R.id.image_gg);
        assertEquals(NoticeMessageActivity.class.getName(), TestHelper.nextStartedScreenName(main));
    }

    @Test
    public void onlyPayingMembersCreateGroups() throws Exception {
        TestHelper.logInSeedMember(backend, "2");
        MainActivity main = messageTab();
        TestHelper.click(main, R.id.fd_circle_lyt);
        TestHelper.click(main, R.id.text_found);
        assertEquals("暂仅支持会员用户创建群组", ShadowToast.getTextOfLatestToast());
        assertNull(TestHelper.nextStartedScreenName(main));

        // Switches to member 1 on the same MainActivity without rebuilding it, so membership is
        // judged when the button is tapped, not when the tab was built.
        TestHelper.logInSeedMember(backend, "1");
        TestHelper.click(main, R.id.text_found);
        assertEquals(GroupFoundActivity.class.getName(), TestHelper.nextStartedScreenName(main));
    }
}
