/*
 * Opens MemberGiftActivity for logged-in member 1 and checks its two grids: regular gifts with
 * received counts, and a separate members' grid. It then checks the screens started by the title
 * button and by get_money.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.my.GiftActivity;
import com.evlavik.haimi.ui.activity.my.HaiDouActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberGiftActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void showsTheReceivedGiftsInTwoGridsAndLeadsOn() throws Exception {
        MemberGiftActivity activity = Robolectric.buildActivity(MemberGiftActivity.class).setup().get();
        RecyclerView normal = activity.findViewById(R.id.ag_gift_list);
        RecyclerView members = activity.findViewById(R.id.hy_gift_list);
        // Only the members' grid is awaited; both grids are read right after it.
        TestHelper.await(() -> TestHelper.textsOfShownRows(members, R.id.ig_title_tv).size() == 1);

        assertEquals(Arrays.asList("玫瑰", "麦克风"), TestHelper.textsOfShownRows(normal, R.id.ig_title_tv));
        // Counts follow the title order, 3 for the first gift and 0 for the second, so a gift with
        // none received still gets its cell.
        assertEquals(Arrays.asList("3", "0"), TestHelper.textsOfShownRows(normal, R.id.ig_title_num));
        assertEquals(Arrays.asList("跑车"), TestHelper.textsOfShownRows(members, R.id.ig_title_tv));

        TestHelper.click(activity, R.id.title_right);
        // Neither the title button nor get_money passes extras that the test checks; only the
        // started class is compared.
        assertEquals(HaiDouActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.get_money);
        assertEquals(GiftActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}
