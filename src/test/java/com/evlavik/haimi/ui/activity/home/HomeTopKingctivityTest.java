/*
 * Tests the ranking screen, whose ViewPager holds three pages, each a fragment with its own list.
 * open logs in a viewer (null means a guest) and starts the screen with type 0 (charm) or type 1
 * (wealth). It then waits until every page shows three name rows. list finds a page's fragment by
 * its pager tag. The tests check the title, the order and numbers of the rows, tab switching,
 * where a tapped row leads, and the loading footer while a later page is pending.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class HomeTopKingctivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Nobody is logged in here; open logs in, so each test can choose its viewer, including a
        // guest.
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens the ranking as HomeTopKingFragment does (type 0 charm, 1 wealth), once page page has its rows. */
    private HomeTopKingctivity open(String viewer, int type) throws Exception {
        TestHelper.logInSeedMember(backend, viewer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTopKingctivity.class).putExtra("type", type);
        HomeTopKingctivity activity = Robolectric.buildActivity(HomeTopKingctivity.class, intent).setup().get();
        // Each page loads its ranks asynchronously, so the test waits for all three pages in turn.
        for (int page = 0; page < 3; page++) {
            RecyclerView list = list(activity, page);
            TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.itb_name_tv).size() == 3);
        }
        return activity;
    }

    private static RecyclerView list(HomeTopKingctivity activity, int page) {
        // The tag is built from the pager's id and the page position. A page the pager has not
        // created yet has no fragment here.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.fhtg_content + ":" + page);
        return fragment.getView().findViewById(R.id.fhdk_recyclerView);
    }

    @Test
    public void dayAndMonthTabsRankOnlyTheirGiftsTheOverallTabAll() throws Exception {
        // A gift send of 3 from member 1 to member 2, stamped now so that it falls inside both the
        // day and the month ranges.
        JSONObject today = new JSONObject();
        today.put("sendId", "1");
        today.put("memberId", "2");
        today.put("giftId", "gf1");
        today.put("num", 3);
        today.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        backend.store.insert("giftSends", today);
        // Gives member 1 a wealth count of 8, which only the overall page shows.
        backend.store.find("members", "memberId", "1").put("caiFuNum", "8");
        HomeTopKingctivity activity = open("1", 1);

        assertEquals("土豪榜", TestHelper.textOf(activity, R.id.title_tv_message));
        // Pages 0 and 1 count only the seeded gift: the sender shows 3 and everyone else 0. The
        // third row has an empty name.
        for (int page = 0; page < 2; page++) {
            assertEquals(Arrays.asList("小美", "阿强", ""), TestHelper.textsOfShownRows(list(activity, page), R.id.itb_name_tv));
            assertEquals(Arrays.asList("3", "0", "0"), TestHelper.textsOfShownRows(list(activity, page), R.id.itb_age_sex1_tv));
        }
        // The overall page ranks by stored totals, 20 first and then 8.
        assertEquals(Arrays.asList("阿强", "小美", ""), TestHelper.textsOfShownRows(list(activity, 2), R.id.itb_name_tv));
        assertEquals(Arrays.asList("20", "8", "0"), TestHelper.textsOfShownRows(list(activity, 2), R.id.itb_age_sex1_tv));
        ViewPager pager = activity.findViewById(R.id.fhtg_content);
        // The tab layouts switch pages: video_lyt goes to page 2 and gz_lyt goes to page 1.
        TestHelper.click(activity, R.id.fhtg_video_lyt);
        assertEquals(2, pager.getCurrentItem());
        TestHelper.click(activity, R.id.fhtg_gz_lyt);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void charmRankingListsTheMostCharmingFirst() throws Exception {
        HomeTopKingctivity activity = open("1", 0);

        // Type 0 titles the screen 魅力榜. Its overall page orders rows by charm, here 10 then 0.
        assertEquals("魅力榜", TestHelper.textOf(activity, R.id.title_tv_message));
        assertEquals(Arrays.asList("小美", "阿强", ""), TestHelper.textsOfShownRows(list(activity, 2), R.id.itb_name_tv));
        assertEquals(Arrays.asList("10", "0", "0"), TestHelper.textsOfShownRows(list(activity, 2), R.id.itb_age_sex1_tv));
    }

    @Test
    public void tappedMemberOpensTheirPageOrTheOwnProfile() throws Exception {
        HomeTopKingctivity activity = open("1", 1);

        // Tapping another member opens MemberDetailActivity with their id, while tapping the
        // viewer's own row opens ProfileActivity.
        TestHelper.clickRowShowingText(list(activity, 1), "阿强");
        Intent detail = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        assertEquals("2", detail.getStringExtra("memberId"));
        TestHelper.clickRowShowingText(list(activity, 2), "小美");
        assertEquals(ProfileActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    @Test
    public void tappedMemberAsksAGuestToLogIn() throws Exception {
        HomeTopKingctivity activity = open(null, 1);

        // For a guest, any tapped row leads to LoginActivity instead.
        TestHelper.clickRowShowingText(list(activity, 0), "阿强");
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    @Test
    public void theMonthsNextPageShowsLoadingUntilItsAnswerComes() throws Exception {
        // Seeds ten extra members, 4 through 13, so that the month page fills its first 10 data
        // rows and asks for a second page.
        for (int i = 4; i <= 13; i++) {
            JSONObject member = new JSONObject();
            member.put("memberId", String.valueOf(i));
            member.put("nickName", "会员" + i);
            member.put("type", "0");
            backend.store.insert("members", member);
        }
        // Takes the existing handler for 1027 out of the stub's private map, so the replacement
        // can pass every other call through to it.
        Field handlers = BackendStub.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        BackendStub.Handler ranking = ((Map<Integer, BackendStub.Handler>) handlers.get(backend)).get(1027);
        CountDownLatch answer = new CountDownLatch(1);
        AtomicBoolean asked = new AtomicBoolean();
        // Only calls with queryType "2" that ask for a page above 1 are held. Each one marks
        // asked, blocks until released (at most 10 s), and is then refused with 10002.
        backend.on(1027, call -> {
            if ("2".equals(call.param.getString("queryType")) && call.body.getJSONObject("pagination").getIntValue("page") > 1) {
                asked.set(true);
                try {
                    // Keeping the request open is what lets the loading footer be seen before any
                    // answer arrives.
                    answer.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                throw new BackendStub.Refusal("10002", "网络错误");
            }
            return ranking.handle(call);
        });
        TestHelper.logInSeedMember(backend, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTopKingctivity.class).putExtra("type", 1);
        HomeTopKingctivity activity = Robolectric.buildActivity(HomeTopKingctivity.class, intent).setup().get();
        // Waits for the first page of 10 rows before looking for the next request.
        TestHelper.await(() -> TestHelper.countDataRows(list(activity, 1)) == 10);

        RecyclerView month = list(activity, 1);
        // Keeps laying the list out until reaching its end has sent the held request.
        TestHelper.await(() -> {
            TestHelper.layOutList(month);
            return asked.get();
        });
        // Runs the posted UI updates so the footer row is in the adapter before the list is laid
        // out again.
        ShadowLooper.idleMainLooper();
        TestHelper.layOutList(month);
        assertNotNull(TestHelper.findShownViewWithText(month, "正在加载中..."));

        // Releases the held call. The stub then refuses it, and the footer has to switch to the
        // retry text.
        answer.countDown();
        TestHelper.await(() -> {
            TestHelper.layOutList(month);
            return TestHelper.findShownViewWithText(month, "加载失败，请点我重试") != null;
        });
    }
}
