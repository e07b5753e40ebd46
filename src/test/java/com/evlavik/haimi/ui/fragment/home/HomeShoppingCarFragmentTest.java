/*
 * Runs the cart page of ShopMarketActivity against a stubbed backend seeded with two cart rows.
 * setUp logs in member 1, inserts the rows before the activity is built and opens the cart with
 * the title button. It then waits for two list rows, so every test starts from the same cart.
 * inRow finds a row by the good's name. The tests check totals, changes to the count, deleting and
 * paying, both on screen and in the stub's "cart" table.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.home.ShopMarketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** HomeShoppingCarFragment, opened from the "购物车" button of ShopMarketActivity's goods list. */
@RunWith(RobolectricTestRunner.class)
public class HomeShoppingCarFragmentTest {
    private BackendStub backend;
    private ShopMarketActivity activity;
    private View cart;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // Row c1 holds two of p1 and c2 one of p2. Three units in all: this is where "付款(3)" after
        // selecting all comes from.
        put("c1", "p1", "p1-1", 2);
        put("c2", "p2", "p2-1", 1);
        activity = Robolectric.buildActivity(ShopMarketActivity.class).setup().get();
        // The cart is shown as a fragment, found by its tag on the next line.
        TestHelper.click(activity, R.id.title_right);
        cart = fragment("HomeShoppingCarFragment").getView();
        TestHelper.await(() -> list().getCount() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void put(String id, String proId, String skuId, int num) {
        JSONObject row = new JSONObject();
        row.put("shopcartId", id);
        row.put("memberId", "1");
        row.put("proId", proId);
        row.put("skuId", skuId);
        row.put("num", num);
        backend.store.insert("cart", row);
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private ListView list() {
        return cart.findViewById(R.id.listview);
    }

    /** A view of the cart row showing the good's name. */
    private View inRow(String name, int id) {
        ShadowLooper.shadowMainLooper().idle();
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (name.equals(TestHelper.textOf(row, R.id.icart_name_tv))) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no cart row for " + name);
    }

    private void click(View view) {
        TestHelper.click(view);
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenGoodsAreTotalledAndGoToTheOrder() {
        // Checking c1 counts its two units at 59.00 each, 118.00 in all. The pay button shows the
        // unit count, not the row count.
        click(inRow("金迷定制T恤", R.id.icart_check_cb));
        assertEquals("¥  118.00", text(R.id.tv_total_price));
        assertEquals("付款(2)", text(R.id.tv_go_to_pay));

        click(cart.findViewById(R.id.tv_go_to_pay));
        // The order gets only the checked rows, passed as a JSON string to OrderConfirmFragment.
        JSONObject order = JSON.parseObject(fragment("OrderConfirmFragment").getArguments().getString("goodsList"));
        assertEquals(118, order.getDoubleValue("totalPrice"), 0.001);
        assertEquals(1, order.getJSONArray("goodsList").size());
        assertEquals("c1", order.getJSONArray("goodsList").getJSONObject(0).getString("shopcartId"));
    }

    @Test
    public void plusAndMinusAreKept() throws Exception {
        // Each plus or minus is saved to the backend, so the test waits on the stub's row, not the
        // screen.
        click(inRow("蓝牙麦克风", R.id.icart_add_tv));
        TestHelper.await(() -> backend.store.find("cart", "shopcartId", "c2").getIntValue("num") == 2);
        click(inRow("蓝牙麦克风", R.id.icart_reduce_tv));
        TestHelper.await(() -> backend.store.find("cart", "shopcartId", "c2").getIntValue("num") == 1);
        assertEquals("1", ((TextView) inRow("蓝牙麦克风", R.id.icart_num_tv)).getText().toString());
    }

    @Test
    public void clearDeletesTheChosenGoodsFromTheCart() throws Exception {
        click(inRow("蓝牙麦克风", R.id.icart_check_cb));
        // The cart page's own title button deletes the checked rows. After c2 is deleted nothing
        // is checked, so the total falls to 0.00.
        click(cart.findViewById(R.id.title_right));

        TestHelper.await(() -> list().getCount() == 1);
        assertNull(backend.store.find("cart", "shopcartId", "c2"));
        assertEquals("¥  0.00", text(R.id.tv_total_price));
    }

    @Test
    public void selectAllThenDeleteEmptiesTheCart() throws Exception {
        click(cart.findViewById(R.id.all_chekbox));
        assertEquals("付款(3)", text(R.id.tv_go_to_pay));

        click(cart.findViewById(R.id.tv_delete));
        // The list empties at once, while the stub's table is cleared asynchronously and so is
        // awaited.
        assertEquals(0, list().getCount());
        TestHelper.await(() -> backend.store.table("cart").isEmpty());
    }

    @Test
    public void nothingChosenIsToldSo() {
        // With nothing checked, both delete and pay only show a toast, and both seeded rows stay
        // in the stub.
        click(cart.findViewById(R.id.title_right));
        assertEquals("请选择要删除的商品~", ShadowToast.getTextOfLatestToast());
        click(cart.findViewById(R.id.tv_go_to_pay));
        assertEquals("请选择要付款的商品~", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.store.table("cart").size());
    }
}
