/*
 * Checks the DIDI hub's frame in MainActivity. The tests cover its title, the three tab titles and
 * that selecting a tab moves the pager. They also cover the help button and the take-orders
 * button, which opens its settings when logged in and login when not. Each test starts its own
 * stub and tearDown stops it.
 */
package com.evlavik.haimi.ui.fragment.didiPlay;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.DIDISetctivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.HomeTopHelpctivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiDiPortalFragmentTest {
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
    public void hubShowsItsTabsAndHelp() {
        MainActivity activity = DiDiHost.open(backend, "1");
        View root = DiDiHost.hub(activity);
        assertEquals("DIDI", TestHelper.textOf(root, R.id.title_tv_message));
        TabLayout tabs = root.findViewById(R.id.sliding_tabs);
        List<String> titles = new ArrayList<>();
        // Collects the titles in tab order so order and count are checked together.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("互粉", "语音", "视频"), titles);
        // Selecting the third tab must move the ViewPager to index 2.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) root.findViewById(R.id.am_content_lyt)).getCurrentItem());

        TestHelper.click(root, R.id.title_right);
        // The help screen is opened with type 2.
        Intent help = TestHelper.nextStartedScreenIntent(activity, HomeTopHelpctivity.class);
        assertEquals(2, help.getIntExtra("type", 0));
    }

    @Test
    public void takingOrdersOpensItsSettings() {
        MainActivity activity = DiDiHost.open(backend, "1");
        TestHelper.click(DiDiHost.hub(activity), R.id.title_left);
        assertEquals(DIDISetctivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    @Test
    public void loggedOutTakingOrdersOpensLogin() {
        // A null member id means nobody is logged in, so take-orders leads to login instead of
        // settings.
        MainActivity activity = DiDiHost.open(backend, null);
        TestHelper.click(DiDiHost.hub(activity), R.id.title_left);
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}
