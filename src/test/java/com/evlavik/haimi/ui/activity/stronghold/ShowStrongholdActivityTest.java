/*
 * Checks the shop list screen as it is reached from the home screen, with member 1 logged in. open
 * builds MainActivity, waits for its three shop-type buttons, taps one and takes the screen it
 * starts, then waits until that type's pager page shows shops. names reads the shop names on a
 * pager page, found by its FragmentPagerAdapter tag. The tests cover the tab and page chosen on
 * arrival and a search limited to the visible tab.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.androidkun.xtablayout.XTabLayout;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShowStrongholdActivityTest {
    private BackendStub backend;
    private ShowStrongholdActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens the screen as the home tab does: the user taps the shop type at position in its row of types. */
    private void open(int position) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup types = main.findViewById(R.id.fh_type_lyt);
        TestHelper.await(() -> types.getChildCount() == 3);
        TestHelper.click(types.getChildAt(position));
        // TestHelper.next returns the activity that the tap started from main.
        activity = TestHelper.next(main);
        // Page 0 of the pager is the all tab, so the type at position p is on page p + 1; position
        // 1, for example, opens page 2.
        TestHelper.await(() -> !names(position + 1).isEmpty());
    }

    private List<String> names(int page) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.as_content_view + ":" + page);
        return TestHelper.textsOfShownRows((RecyclerView) fragment.getView().findViewById(R.id.inv_recycle), R.id.is_name_tv);
    }

    private String title() {
        return TestHelper.textOf(activity, R.id.title_tv_message);
    }

    @Test
    public void opensOnTheChosenShopTypeWithItsShops() throws Exception {
        open(1);

        XTabLayout tabs = activity.findViewById(R.id.as_type_lyt);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("全部", "KTV", "酒吧", "餐厅"), titles);
        // Position 1 of the home row lands on page 2, the bar tab, which also sets the title.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.as_content_view)).getCurrentItem());
        assertEquals("酒吧", title());
        assertEquals(Collections.singletonList("蓝调酒吧"), names(2));
    }

    @Test
    public void searchLooksOnlyInTheShownTab() throws Exception {
        open(0);
        EditText search = activity.findViewById(R.id.as_search_et);
        // The search icon swaps the title for the search field.
        TestHelper.click(activity, R.id.as_search_img);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.title_tv_message).getVisibility());

        search.setText("蓝调");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty result looks the same before and after the search, so the loading dialog
        // closing is what marks the search as done.
        TestHelper.awaitLoadingDialogGone();
        // The bar's name finds nothing while the KTV tab on page 1 is shown.
        assertEquals(Collections.emptyList(), names(1));
        search.setText("星光");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHelper.await(() -> names(1).equals(Collections.singletonList("星光KTV")));

        // Cancelling hides the field and shows the tab's title again.
        TestHelper.click(activity, R.id.as_cancel_tv);
        assertEquals(View.GONE, search.getVisibility());
        assertEquals("KTV", title());
    }
}
