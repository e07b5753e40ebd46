/*
 * Checks the address chooser that the order confirmation opens. The tests cover its title, its
 * rows and default tag, and that picking a row hands that address back to the confirmation and on
 * into the pay intent. They also check that its title-right and add buttons open the manage and
 * add pages. setUp logs in seed member 1, confirms one shirt, opens the chooser and waits until
 * both seeded addresses are listed.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.home.ShopMarketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerChooseAddressFragmentTest {
    private BackendStub backend;
    private ShopMarketActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = OrderManagerSupport.confirm(1);
        TestHelper.click(OrderManagerSupport.view(activity, OrderConfirmFragment.class), R.id.fomc_add_address_ll);
        // The null check covers polls made before the chooser fragment is shown.
        TestHelper.await(() -> choose() != null && OrderManagerSupport.addresses(choose(), R.id.ioca_address_tv).size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private View choose() {
        return OrderManagerSupport.view(activity, OrderManagerChooseAddressFragment.class);
    }

    @Test
    public void listsTheAddressesAndThePickedOneIsUsedForTheOrder() throws Exception {
        assertEquals("选择收货地址", TestHelper.textOf(choose(), R.id.title_tv_message));
        // The default address (Haidian) is listed ahead of the other one.
        assertEquals(Arrays.asList("北京市海淀区中关村大街2号", "北京市朝阳区建国路1号"), OrderManagerSupport.addresses(choose(), R.id.ioca_address_tv));
        // Only one row shows the default tag, so the tag texts form a one-item list.
        assertEquals(Collections.singletonList("默认"), OrderManagerSupport.addresses(choose(), R.id.ioca_default_tv));

        // Picking a row closes the chooser and shows the confirmation again with that address.
        TestHelper.clickRowShowingText((RecyclerView) choose().findViewById(R.id.fomc_recyclerView), "北京市朝阳区建国路1号");
        View confirm = OrderManagerSupport.view(activity, OrderConfirmFragment.class);
        assertNotNull(confirm);
        assertEquals("北京市朝阳区建国路1号", TestHelper.textOf(confirm, R.id.fomc_address_tv));

        // Paying starts a screen for a result; its goodsList extra is JSON whose addrId is ad1,
        // the Chaoyang row picked above.
        TestHelper.click(confirm, R.id.tv_go_to_pay);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("ad1", JSON.parseObject(pay.intent.getStringExtra("goodsList")).getString("addrId"));
    }

    @Test
    public void manageAndAddOpenTheirPages() throws Exception {
        TestHelper.click(choose(), R.id.title_right);
        assertEquals("管理收货地址", TestHelper.textOf(OrderManagerSupport.view(activity, OrderManagerUpdateAddressFragment.class), R.id.title_tv_message));
        // The manage page's load is waited out before going back, so the chooser is the shown page
        // again when its add button is tapped.
        TestHelper.awaitLoadingDialogGone();
        TestHelper.click(OrderManagerSupport.view(activity, OrderManagerUpdateAddressFragment.class), R.id.actionbar_back);

        TestHelper.click(choose(), R.id.fomc_add_address_tv);
        // The form shared for add and edit sets its title by mode; opened from the add button it
        // reads as the add page.
        assertEquals("新增收货地址", TestHelper.textOf(OrderManagerSupport.view(activity, OrderManagerAddAdressFragment.class), R.id.title_tv_message));
    }
}
