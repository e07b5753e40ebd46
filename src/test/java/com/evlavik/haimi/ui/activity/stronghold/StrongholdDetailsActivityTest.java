/*
 * Checks the shop details screen, opened with only a shopId extra, for seed shop s1 and for an
 * unknown id, with member 1 logged in. Each test builds the screen through open and waits for
 * loaded text before reading views, because the shop arrives after setup.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the rows below the shop's header are laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class StrongholdDetailsActivityTest {
    private BackendStub backend;
    private StrongholdDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void open(String shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrongholdDetailsActivity.class).putExtra("shopId", shopId);
        activity = Robolectric.buildActivity(StrongholdDetailsActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopAndOpensOneOfItsServices() throws Exception {
        open("s1");
        TestHelper.await(() -> text(R.id.title_tv_message).equals("星光KTV"));

        assertEquals("电话: 01080000001", text(R.id.hsd_phone_tv));
        // The header counts the two services listed below it.
        assertEquals("在售服务(2)", text(R.id.hsd_goods_tv));
        RecyclerView goods = activity.findViewById(R.id.asd_recycle);
        // The rows appear in seed order, the small room before the large one.
        assertEquals(Arrays.asList("小包欢唱3小时", "大包欢唱3小时"), TestHelper.textsOfShownRows(goods, R.id.isg_name_tv));

        TestHelper.clickRowShowingText(goods, "大包欢唱3小时");
        // The tapped row opens its service by goodId.
        Intent service = TestHelper.nextStartedScreenIntent(activity, ServiceDetailsActivity.class);
        assertEquals("g2", service.getStringExtra("goodId"));

        activity.findViewById(R.id.hsd_phone_tv).performClick();
        // Tapping the phone line starts a dial intent with the shop's number, which opens the
        // dialer without placing a call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01080000001", dial.getDataString());
    }

    @Test
    public void unknownShopIsRefused() throws Exception {
        open("s9");
        TestHelper.await(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The title keeps its default text when the shop cannot be loaded.
        assertEquals("商家详情", text(R.id.title_tv_message));
    }
}
