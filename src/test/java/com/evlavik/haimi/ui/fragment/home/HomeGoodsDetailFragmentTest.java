/*
 * Opens one good's detail page from ShopMarketActivity's goods list and checks its spec popup
 * against a stubbed backend. open logs in, waits for the three goods, taps the first one and waits
 * for the detail page to show its name. popup then taps a button and takes the newest popup
 * window, and chooseSpec taps a grid cell. These calls must run in that order, since the popup
 * exists only after its button is tapped. The tests check adding to the cart, buying at once,
 * stock limits and a guest being sent to login, all checked against the stub's "cart" table.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.ShopMarketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomeGoodsDetailFragment, opened from the goods list of ShopMarketActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeGoodsDetailFragmentTest {
    private BackendStub backend;
    /**
     * Set by open and used by fragment to look up fragments by tag.
     */
    private ShopMarketActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens good p1 from the market list, once its detail is shown. */
    private View open(String viewer) throws Exception {
        TestHelper.logInSeedMember(backend, viewer);
        activity = Robolectric.buildActivity(ShopMarketActivity.class).setup().get();
        // The list loads asynchronously, so the row click waits until all three names are shown.
        TestHelper.await(() -> TestHelper.textsOfShownRows(activity.findViewById(R.id.inv_recycle), R.id.img_name_tv).size() == 3);
        TestHelper.clickRowShowingText(activity.findViewById(R.id.inv_recycle), "金迷定制T恤");
        View detail = fragment("HomeGoodsDetailFragment").getView();
        // Waiting for the name text ensures the detail data has arrived before the tests read
        // prices.
        TestHelper.await(() -> "金迷定制T恤".equals(TestHelper.textOf(detail, R.id.fhgd_name_tv)));
        return detail;
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The spec popup, opened by the button id of the detail page. */
    private View popup(View detail, int id) {
        TestHelper.click(detail.findViewById(id));
        // Takes the most recent popup from Robolectric's application shadow, so it must be called
        // right after the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void chooseSpec(View popup, int index) {
        GridView specs = TestHelper.findViewOfType(popup, GridView.class);
        // The grid's adapter supplies the cell view, and the index doubles as position and id.
        // Idling the main looper lets the popup update before the test reads it.
        specs.performItemClick(specs.getAdapter().getView(index, null, specs), index, index);
        ShadowLooper.shadowMainLooper().idle();
    }

    @Test
    public void showsTheGood() throws Exception {
        View detail = open("1");

        assertEquals("¥59.00", TestHelper.textOf(detail, R.id.fhgd_money_tv));
        assertEquals("月销：35件", TestHelper.textOf(detail, R.id.fhgd_number_tv));
    }

    @Test
    public void chosenSpecAndNumberGoIntoTheCart() throws Exception {
        // The cart button opens the popup in add-to-cart mode. Spec 0 is sku p1-1, and one tap on
        // add raises the count from 1 to 2.
        View popup = popup(open("1"), R.id.fh_gwc_tv);
        chooseSpec(popup, 0);
        TestHelper.click(popup, R.id.pgd_add_tv);
        assertEquals("2", TestHelper.textOf(popup, R.id.pgd_goodnum_tv));
        TestHelper.click(popup, R.id.pgd_buy_btn);

        // The buy button in this mode stores the row and then shows the cart fragment. Each part
        // is null-checked because the fragment and its view appear asynchronously.
        TestHelper.await(() -> fragment("HomeShoppingCarFragment") != null && fragment("HomeShoppingCarFragment").getView() != null
                && ((ListView) fragment("HomeShoppingCarFragment").getView().findViewById(R.id.listview)).getCount() == 1);
        JSONObject row = backend.store.find("cart", "memberId", "1");
        assertEquals("p1-1", row.getString("skuId"));
        assertEquals(2, row.getIntValue("num"));
    }

    @Test
    public void buyNowOpensTheOrderForTheChosenSpec() throws Exception {
        // Buying at once with spec 1 (sku p1-2) gives a one-item order: one unit at 59 makes
        // totalPrice 59. It goes to OrderConfirmFragment as a JSON string, and the cart table
        // stays empty.
        View popup = popup(open("1"), R.id.fh_ljgm);
        chooseSpec(popup, 1);
        assertEquals("¥59.00", TestHelper.textOf(popup, R.id.pgd_money_tv));
        TestHelper.click(popup, R.id.pgd_buy_btn);

        Bundle order = fragment("OrderConfirmFragment").getArguments();
        JSONObject shop = JSON.parseObject(order.getString("goodsList"));
        assertEquals("s1", shop.getString("shopId"));
        assertEquals(59, shop.getDoubleValue("totalPrice"), 0.001);
        assertEquals("p1-2", shop.getJSONArray("goodsList").getJSONObject(0).getString("skuId"));
        assertEquals(1, shop.getJSONArray("goodsList").getJSONObject(0).getIntValue("num"));
        assertTrue(backend.store.table("cart").isEmpty());
    }

    @Test
    public void specIsNeededAndTheStockLimitsTheNumber() throws Exception {
        View popup = popup(open("1"), R.id.fh_gwc_tv);
        // Tapping add before choosing a spec gives a toast and leaves the count unchanged.
        TestHelper.click(popup, R.id.pgd_add_tv);
        assertEquals("请先选择规格", ShadowToast.getTextOfLatestToast());

        chooseSpec(popup, 1);
        // With spec 1 the count starts at 1, so four taps reach 5. The fifth tap is refused with
        // the stock toast, and nothing is written to the cart.
        for (int i = 0; i < 5; i++) {
            TestHelper.click(popup, R.id.pgd_add_tv);
        }
        assertEquals("5", TestHelper.textOf(popup, R.id.pgd_goodnum_tv));
        assertEquals("该商品最多可以购买5,没有更多库存了", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.table("cart").isEmpty());
    }

    @Test
    public void moreThanTheStockInTheCartIsRefused() throws Exception {
        // Seeds member 1's cart with 20 of sku p1-1 before the page opens, so adding more of that
        // sku is refused with the out-of-stock toast.
        JSONObject held = new JSONObject();
        held.put("shopcartId", "c1");
        held.put("memberId", "1");
        held.put("proId", "p1");
        held.put("skuId", "p1-1");
        held.put("num", 20);
        backend.store.insert("cart", held);
        View popup = popup(open("1"), R.id.fh_gwc_tv);
        chooseSpec(popup, 0);
        TestHelper.click(popup, R.id.pgd_buy_btn);

        TestHelper.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, held.getIntValue("num"));
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        // A guest still sees the detail, but the cart button starts LoginActivity.
        View detail = open(null);

        TestHelper.click(detail, R.id.fh_gwc_tv);
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}
