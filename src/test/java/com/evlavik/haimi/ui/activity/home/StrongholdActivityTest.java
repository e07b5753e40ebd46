/*
 * Exercises the venue list screen, whose tab layout and view pager show an "all" page followed by
 * one page per shop type. setUp logs in member 1, starts the activity and waits until page 0 lists
 * two shops. page, list and names find a pager page's fragment by its tag and read the shop names
 * in its rows. Tests cover the tab titles, filtering by type, handing a picked venue back to a
 * caller that asked for a result, opening details when only browsing, and search.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StrongholdActivityTest {
    private BackendStub backend;
    private StrongholdActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(StrongholdActivity.class).setup().get();
        TestHelper.await(() -> names(0).size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Pager page index (0 is "全部"), null until the pager has made it. */
    private Fragment page(int page) {
        // The tag "android:switcher:" + pager view id + ":" + index is the form
        // FragmentPagerAdapter gives the fragments it adds.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.as_content_view + ":" + page);
    }

    /** The list of pager page index. */
    private RecyclerView list(int page) {
        // Throws if the page or its view is not made yet; tests only call it on page 0 after
        // setUp's wait.
        return page(page).getView().findViewById(R.id.inv_recycle);
    }

    /** The shop names shown on pager page index; none while the pager has not made the page. */
    private List<String> names(int page) {
        // Both checks are needed because the fragment and its view may not exist yet; returning an
        // empty list lets await keep polling instead of failing.
        if (page(page) == null || page(page).getView() == null) {
            return new ArrayList<>();
        }
        return TestHelper.textsOfShownRows(list(page), R.id.is_name_tv);
    }

    @Test
    public void tabsAreAllPlusTheShopTypesEachWithItsShops() throws Exception {
        TabLayout tabs = activity.findViewById(R.id.as_type_lyt);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }

        // The first tab is the fixed "all" tab, the rest follow the shop types from the stub in
        // order.
        assertEquals(Arrays.asList("全部", "KTV", "酒吧", "餐厅"), titles);
        assertEquals(Arrays.asList("星光KTV", "蓝调酒吧"), names(0));
        // Page 2 is the second type tab; it may be built later than page 0, so its rows are
        // awaited.
        TestHelper.await(() -> names(2).size() == 1);
        assertEquals(Arrays.asList("蓝调酒吧"), names(2));
    }

    @Test
    public void pickedVenueGoesBackToTheInvite() {
        // Giving the activity a caller turns a row tap into a pick that finishes with a result
        // instead of opening details.
        shadowOf(activity).setCallingActivity(new ComponentName(activity, PostInviteActivity.class));

        TestHelper.clickRowShowingText(list(0), "蓝调酒吧");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("s2", shadowOf(activity).getResultIntent().getStringExtra("shopId"));
        assertEquals("蓝调酒吧", shadowOf(activity).getResultIntent().getStringExtra("shopName"));
    }

    @Test
    public void browsedVenueOpensItsDetails() {
        // With no caller set, the same tap starts the details screen for that shop's id.
        TestHelper.clickRowShowingText(list(0), "星光KTV");
        Intent details = TestHelper.nextStartedScreenIntent(activity, StrongholdDetailsActivity.class);
        assertEquals("s1", details.getStringExtra("shopId"));
    }

    @Test
    public void searchFindsByNameAndAPageChangeClearsIt() throws Exception {
        EditText search = activity.findViewById(R.id.as_search_et);
        // The search field is hidden until the icon is tapped.
        TestHelper.click(activity, R.id.as_search_img);
        assertEquals(View.VISIBLE, search.getVisibility());

        search.setText("蓝调");
        // The keyboard search action runs the query; page 0 then shows only the names that match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHelper.await(() -> names(0).equals(Arrays.asList("蓝调酒吧")));

        ((ViewPager) activity.findViewById(R.id.as_content_view)).setCurrentItem(1);
        assertEquals(View.GONE, search.getVisibility());
        assertEquals("", search.getText().toString());
    }
}
