/*
 * Robolectric tests open the main screen's dynamic tab and check its hot feed: the rows, the ad
 * banner, the sex and city filters, likes, and the screens each part of a row starts. open() logs
 * in a seed member or none, builds MainActivity, switches to the dynamic tab and waits for the
 * single seeded row. It sets main, hot and list, which every helper reads, so it must run before
 * them. Filter tests wait for the loading dialog to close rather than for a row count, because a
 * filtered list may be empty.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "热门" tab of the dynamic page in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DynamicHotFragmentTest {
    private BackendStub backend;
    /**
     * Set by open(), and null until a test calls it.
     */
    private MainActivity main;
    private View hot;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** The member opens the dynamic tab of the main screen; the feed has 小美's picture dynamic d1. */
    private void open(String memberId) throws Exception {
        TestHelper.logInSeedMember(backend, memberId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_dynamic_tv);
        hot = TestHelper.findFragment(main, DynamicHotFragment.class).getView();
        list = hot.findViewById(R.id.fh_recyclerView);
        // One row is the seeded picture dynamic d1 by member 1.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);
    }

    private void awaitLoaded() throws Exception {
        // Polls until the most recently shown dialog is closed; this needs some dialog to have
        // been shown first.
        TestHelper.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private View row() {
        return TestHelper.rowViewAt(list, 0);
    }

    @Test
    public void feedShowsPictureDynamicsAndTheAdOpensItsPage() throws Exception {
        open("1");
        assertEquals("周末去唱歌啦", TestHelper.textOf(row(), R.id.itb_content_tv));
        assertEquals("小美", TestHelper.textOf(row(), R.id.itb_name_tv));
        // The like, gift and comment counters read 0, 3 and 2, matching the gift and comment
        // totals shown on d1's detail screen.
        assertEquals(Arrays.asList("0", "3", "2"), Arrays.asList(TestHelper.textOf(row(), R.id.fdil_dz_tv),
                TestHelper.textOf(row(), R.id.fdil_lw_tv), TestHelper.textOf(row(), R.id.fdil_ly_tv)));

        ViewGroup banner = hot.findViewById(R.id.fh_ad_view);
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        // Nothing lays the banner out here, so each poll measures and lays it out at a fixed 480
        // by 200 until its first child holds a page.
        TestHelper.await(() -> {
            banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            banner.layout(0, 0, 480, 200);
            return pages.getChildCount() > 0;
        });
        TestHelper.click(pages.getChildAt(0));
        // Tapping the first page opens WebActivity with the ad's title, show type and HTML
        // content.
        Intent web = TestHelper.nextStartedScreenIntent(main, WebActivity.class);
        assertEquals("晒出你的周末", web.getStringExtra("title"));
        assertEquals(1, web.getIntExtra("showType", -1));
        assertEquals("<p>发布动态赢礼物</p>", web.getStringExtra("content"));
    }

    @Test
    public void sexSheetFiltersTheFeed() throws Exception {
        open("1");
        TestHelper.click(hot, R.id.fh_filter_type_tv);
        // Choosing "男" in the sheet reloads the feed, and the seeded row doesn't match. Choosing
        // "全部" brings it back.
        TestHelper.clickText(TestHelper.latestDialogRootView(), "男");
        awaitLoaded();
        assertEquals("男", TestHelper.textOf(hot, R.id.fh_filter_type_tv));
        assertEquals(0, TestHelper.countDataRows(list));

        TestHelper.click(hot, R.id.fh_filter_type_tv);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "全部");
        awaitLoaded();
        assertEquals(1, TestHelper.countDataRows(list));
    }

    @Test
    public void chosenCityFiltersTheFeed() throws Exception {
        open("1");
        TestHelper.click(hot, R.id.fh_filter_tv);
        // The city filter starts ProvinceActivity for result with both the "all" and "dynamic"
        // flags set. The code is compared after masking to its low 16 bits.
        ShadowActivity.IntentForResult province = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProvinceActivity.class.getName(), province.intent.getComponent().getClassName());
        assertEquals(0x20, province.requestCode & 0xffff);
        assertTrue(province.intent.getBooleanExtra("all", false) && province.intent.getBooleanExtra("dynamic", false));

        // Hands back a result as if the province screen had returned a city, and no seeded row
        // matches that city.
        shadowOf(main).receiveResult(province.intent, Activity.RESULT_OK,
                new Intent().putExtra("cityId", "310100").putExtra("cityName", "上海"));
        awaitLoaded();
        assertEquals("上海", TestHelper.textOf(hot, R.id.fh_filter_tv));
        assertEquals(0, TestHelper.countDataRows(list));
    }

    @Test
    public void likeAndUnlikeFromTheFeed() throws Exception {
        open("2");
        TestHelper.click(row(), R.id.fdil_dz_tv);
        TestHelper.await(() -> "1".equals(TestHelper.textOf(row(), R.id.fdil_dz_tv)));
        // The like row keys the dynamic under "objid".
        assertEquals("d1", backend.store.table("likes").get(0).getString("objid"));

        TestHelper.click(row(), R.id.fdil_dz_tv);
        TestHelper.await(() -> "0".equals(TestHelper.textOf(row(), R.id.fdil_dz_tv)));
        assertTrue(backend.store.table("likes").isEmpty());
    }

    @Test
    public void rowCommentsGiftAndHeadOpenTheirScreens() throws Exception {
        open("1");
        // Both the row itself and its comment counter open d1's detail with type "0".
        TestHelper.click(row());
        Intent detail = TestHelper.nextStartedScreenIntent(main, DynamicDetailsActivity.class);
        assertEquals("d1", detail.getStringExtra("recordId"));
        assertEquals("0", detail.getStringExtra("type"));

        TestHelper.click(row(), R.id.fdil_ly_tv);
        assertEquals("d1", TestHelper.nextStartedScreenIntent(main, DynamicDetailsActivity.class).getStringExtra("recordId"));

        TestHelper.click(row(), R.id.fdil_lw_tv);
        assertEquals("1", TestHelper.nextStartedScreenIntent(main, SendGiftActivity.class).getStringExtra("memberId"));
        // The gift screen is started for result with request code 0x30, compared in its low 16
        // bits.
        assertEquals(0x30, shadowOf(main).getNextStartedActivityForResult().requestCode & 0xffff);

        TestHelper.click(row(), R.id.itb_head_img);
        // The viewer, member 1, is the author, so the avatar opens the own profile.
        TestHelper.nextStartedScreenIntent(main, ProfileActivity.class);
    }

    @Test
    public void loggedOutUserIsSentToLogIn() throws Exception {
        open(null);
        // Without a login, tapping a row opens LoginActivity instead of the detail screen.
        TestHelper.click(row());

        TestHelper.nextStartedScreenIntent(main, LoginActivity.class);
    }
}
