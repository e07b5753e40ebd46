/*
 * Checks the rankings page of MainActivity's home tab against a stubbed backend. setUp logs in
 * member 1 and waits until both top lists show three names. The Config qualifier gives a screen
 * tall enough for both lists to lay out their rows. names keeps the shown order, so the checks
 * test ranking order. open taps a header and returns the next started activity.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.home.HomeTopKingctivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** HomeTopKingFragment, the "榜单" page of the home tab of MainActivity (a phone tall enough for both top lists). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeTopKingFragmentTest {
    private BackendStub backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both lists load independently, so the wait requires both to be full.
        TestHelper.await(() -> names(R.id.fh_top_nice_recyclerView).size() == 3 && names(R.id.fh_top_rich_recyclerView).size() == 3);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private List<String> names(int list) {
        return TestHelper.textsOfShownRows((RecyclerView) main.findViewById(list), R.id.itb_name_tv);
    }

    private Intent open(int id) {
        TestHelper.click(main, id);
        // Read from the activity shadow directly, so null comes back if nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheTopThreeOfEachRankingAndLeadsToTheFullOnes() {
        assertEquals(Arrays.asList("小美", "阿强", ""), names(R.id.fh_top_nice_recyclerView));
        assertEquals(Arrays.asList("阿强", "小美", ""), names(R.id.fh_top_rich_recyclerView));

        // The first header opens HomeTopKingctivity with type 0 and the second with type 1.
        Intent charm = open(R.id.fh_top_nice);
        assertEquals(HomeTopKingctivity.class.getName(), charm.getComponent().getClassName());
        assertEquals(0, charm.getIntExtra("type", -1));
        assertEquals(1, open(R.id.fh_top_rich).getIntExtra("type", -1));

        TestHelper.clickRowShowingText(main.findViewById(R.id.fh_top_rich_recyclerView), "阿强");
        Intent detail = TestHelper.nextStartedScreenIntent(main, MemberDetailActivity.class);
        assertEquals("2", detail.getStringExtra("memberId"));
    }

    @Test
    public void openingTheTabReloadsTheRankings() throws Exception {
        // Edits member 3's row in the stub directly. The tab click must fetch the rankings again
        // for the edit to show, and member 3 then heads the first list under the new nickname.
        backend.store.find("members", "memberId", "3").put("nickName", "小新");
        backend.store.find("members", "memberId", "3").put("meiLiNum", "99");

        TestHelper.click(main, R.id.fh_gz_lyt);
        TestHelper.await(() -> names(R.id.fh_top_nice_recyclerView).equals(Arrays.asList("小新", "小美", "阿强")));
    }
}
