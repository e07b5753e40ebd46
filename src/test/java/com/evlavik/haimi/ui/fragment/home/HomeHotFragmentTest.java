/*
 * Runs the home tab's first page in MainActivity against a stubbed backend and checks the member
 * list, the filter and the banner. open logs in and waits for three listed names. names reads the
 * shown rows and sorts them, so checks do not depend on row order. clickBanner finds the banner
 * page now on screen and clicks it. Other tests go through the full sign-up flow and then a new
 * MainActivity, send a filter result back through Robolectric's activity shadow, and scroll the
 * banner by one page.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.MemberFilterModel;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.RegisterActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.home.FilterMemberActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** HomeHotFragment, the first page of the home tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeHotFragmentTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Passing null opens the page as a guest. The wait ensures the list has loaded before any row
     * is clicked.
     */
    private MainActivity open(String viewer) throws Exception {
        TestHelper.logInSeedMember(backend, viewer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.await(() -> names(main).size() == 3);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.fh_recyclerView);
    }

    private static List<String> names(MainActivity main) {
        // Copied into a new list before sorting. A member with no nickname shows as an empty
        // string, which sorts first.
        List<String> names = new ArrayList<>(TestHelper.textsOfShownRows(list(main), R.id.ih_name_tv));
        Collections.sort(names);
        return names;
    }

    /** Clicks the banner page on show. */
    private static void clickBanner(MainActivity main) {
        // The banner view's first child is the ViewPager.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.fh_ad_view)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // A ViewPager places each page at its position times its width and scrolls to the
            // current one. So the page whose left edge equals scrollX is the one on screen: page 1
            // of a 360-px-wide pager has left 360 when scrollX is 360.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no banner page on show");
    }

    @Test
    public void listsTheVisibleMembersAndOpensTheTappedOne() throws Exception {
        MainActivity main = open("1");
        assertEquals(Arrays.asList("", "小美", "阿强"), names(main));

        // Member 2's row opens MemberDetailActivity with memberId "2". The other named row opens
        // ProfileActivity instead of a member detail.
        TestHelper.clickRowShowingText(list(main), "阿强");
        Intent detail = TestHelper.nextStartedScreenIntent(main, MemberDetailActivity.class);
        assertEquals("2", detail.getStringExtra("memberId"));
        TestHelper.clickRowShowingText(list(main), "小美");
        assertEquals(ProfileActivity.class.getName(), TestHelper.nextStartedScreenName(main));
    }

    @Test
    public void memberRegisteredFromTheLoginScreenIsListedToo() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestHelper.click(login, R.id.al_register_tv);
        RegisterActivity register = TestHelper.next(login);
        // Signs up through the real screens. The code is read from the stub's "codes" table once
        // the request has stored it.
        TestHelper.typeText(register, R.id.ar_phone_et, "13800000009");
        TestHelper.click(register, R.id.ar_request_code_tv);
        TestHelper.await(() -> !TestHelper.backendRowsWhere(backend, "codes", "phone", "13800000009").isEmpty());
        String code = TestHelper.backendRowsWhere(backend, "codes", "phone", "13800000009").get(0).getString("code");
        TestHelper.typeText(register, R.id.ar_code_et, code);
        TestHelper.typeText(register, R.id.ar_pwd_et, "123456");
        TestHelper.click(register, R.id.ar_sure_tv);
        // The register screen finishes when sign-up succeeds, and only then is MainActivity built.
        TestHelper.await(register::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.await(() -> names(main).size() == 4);
        // The new member is listed without a nickname, so the sorted list now has two empty names.
        assertEquals(Arrays.asList("", "", "小美", "阿强"), names(main));
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        MainActivity main = open(null);

        TestHelper.clickRowShowingText(list(main), "阿强");
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(main));
    }

    @Test
    public void ageFilterNarrowsTheListAndClearingItRestoresIt() throws Exception {
        MainActivity main = open("1");
        TestHelper.click(main, R.id.fh_filter_tv);
        Intent filter = TestHelper.nextStartedScreenIntent(main, FilterMemberActivity.class);

        // Passes a filter result straight to MainActivity as if FilterMemberActivity had returned
        // it. Type "0" and ages 26 to 30 leave one member.
        MemberFilterModel chosen = new MemberFilterModel();
        chosen.setType("0");
        chosen.setStartAge("26");
        chosen.setEndAge("30");
        shadowOf(main).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("filter", chosen));
        TestHelper.await(() -> names(main).equals(Arrays.asList("阿强")));

        assertEquals(View.VISIBLE, main.findViewById(R.id.fh_clear_filter_img).getVisibility());
        // Clearing the filter hides nothing else but brings back all three members and resets the
        // type label to "全部靓照".
        TestHelper.click(main, R.id.fh_clear_filter_img);
        TestHelper.await(() -> names(main).size() == 3);
        assertEquals("全部靓照", TestHelper.textOf(main, R.id.fh_filter_type_tv));
    }

    @Test
    public void bannerAdsOpenTheShopOrThePage() throws Exception {
        MainActivity main = open("1");
        // Waits until the pager has an adapter, since the banner ads load asynchronously.
        TestHelper.await(() -> ((ViewPager) ((ViewGroup) main.findViewById(R.id.fh_ad_view)).getChildAt(0)).getAdapter() != null);

        // The first banner links to shop s1 and opens StrongholdDetailsActivity.
        clickBanner(main);
        Intent shop = TestHelper.nextStartedScreenIntent(main, StrongholdDetailsActivity.class);
        assertEquals("s1", shop.getStringExtra("shopId"));

        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.fh_ad_view)).getChildAt(0);
        // Jumps to the next page without a smooth scroll. Idling the main looper then settles the
        // scroll, so clickBanner finds the new page by its scrollX.
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
        ShadowLooper.shadowMainLooper().idle();
        clickBanner(main);
        // The second banner opens WebActivity with its title, showType 1 and its HTML content.
        Intent page = TestHelper.nextStartedScreenIntent(main, WebActivity.class);
        assertEquals("新人福利", page.getStringExtra("title"));
        assertEquals(1, page.getIntExtra("showType", -1));
        assertEquals("<p>注册即送金豆</p>", page.getStringExtra("content"));
    }
}
