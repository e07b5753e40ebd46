/*
 * Checks that the shop market lists the stub's goods for logged-in member 1, that tapping one
 * shows its detail fragment inside the same activity, and that the first back press removes that
 * fragment while only the second finishes the screen.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopMarketActivityTest {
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
    public void goodsOpenInPagesThatBackClosesOneByOne() throws Exception {
        ShopMarketActivity activity = Robolectric.buildActivity(ShopMarketActivity.class).setup().get();
        RecyclerView goods = activity.findViewById(R.id.inv_recycle);
        // Goods load asynchronously; waiting for all three rows keeps the order assertion from
        // seeing a partial list.
        TestHelper.await(() -> TestHelper.textsOfShownRows(goods, R.id.img_name_tv).size() == 3);
        assertEquals(Arrays.asList("精酿啤酒礼盒", "蓝牙麦克风", "金迷定制T恤"), TestHelper.textsOfShownRows(goods, R.id.img_name_tv));

        TestHelper.clickRowShowingText(goods, "蓝牙麦克风");
        TestHelper.await(() -> activity.findViewById(R.id.fhgd_name_tv) != null
                && "蓝牙麦克风".equals(TestHelper.textOf(activity, R.id.fhgd_name_tv)));

        activity.onBackPressed();
        // Idling the main looper runs the posted back-stack pop; without it the detail fragment
        // would still be found by its tag.
        ShadowLooper.shadowMainLooper().idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("HomeGoodsDetailFragment"));
        assertFalse(activity.isFinishing());
        // Nothing is left on the back stack, so this press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
