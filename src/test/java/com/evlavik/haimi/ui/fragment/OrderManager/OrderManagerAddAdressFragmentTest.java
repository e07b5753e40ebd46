/*
 * Drives the add and edit address form of the order flow under Robolectric against a backend stub.
 * Each test starts at the order confirmation for one shirt and opens the address chooser. From
 * there it fills in a new address, saves a form that is missing fields one at a time, or edits a
 * seeded address through the manage page. Results are checked on two sides: the toast and the
 * chooser's rows on screen, and the rows of the stub's "addresses" table. setUp must end with the
 * chooser showing both seeded addresses, because every test starts by clicking inside it.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.ui.activity.home.ShopMarketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerAddAdressFragmentTest {
    /**
     * The stub whose store holds the tables the assertions read; each test starts its own and
     * tearDown stops it.
     */
    private BackendStub backend;
    private ShopMarketActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // The row counts below (2 before a save, 3 after a successful add) depend on what the stub
        // holds for this logged-in member.
        TestHelper.logInSeedMember(backend, "1");
        activity = OrderManagerSupport.confirm(1);
        // Tapping the address row of the confirmation replaces it with the chooser, which then
        // loads its list.
        TestHelper.click(OrderManagerSupport.view(activity, OrderConfirmFragment.class), R.id.fomc_add_address_ll);
        // Setup only ends once both seeded addresses are listed, so a test never clicks into a
        // half-loaded chooser.
        TestHelper.await(() -> OrderManagerSupport.addresses(choose(), R.id.ioca_address_tv).size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Looked up afresh on each call, because the shown fragment changes as the flow moves; the
     * support lookup returns null while the chooser is hidden.
     */
    private View choose() {
        return OrderManagerSupport.view(activity, OrderManagerChooseAddressFragment.class);
    }

    private View form() {
        return OrderManagerSupport.view(activity, OrderManagerAddAdressFragment.class);
    }

    /**
     * Idling the main looper runs the work the click posted, so a validation toast is already
     * there when a caller asserts on it without waiting.
     */
    private void save() {
        TestHelper.click(form(), R.id.fomc_add_save_tv);
        ShadowLooper.shadowMainLooper().idle();
    }

    /** Picks the city in ProvinceActivity, which the city field opens for a result. */
    private void pickCity(String cityId, String cityName) {
        // The city field does not take typed text: tapping it starts ProvinceActivity for a
        // result, and the test answers that request itself.
        TestHelper.click(form(), R.id.fomc_add_city_et);
        ShadowActivity.IntentForResult province = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProvinceActivity.class.getName(), province.intent.getComponent().getClassName());
        assertTrue(province.intent.getBooleanExtra("all", false));
        // The form keeps both extras; the add test later finds the id stored as areaId and the
        // name as addr.
        shadowOf(activity).receiveResult(province.intent, Activity.RESULT_OK,
                new Intent().putExtra("cityId", cityId).putExtra("cityName", cityName));
        ShadowLooper.shadowMainLooper().idle();
    }

    @Test
    public void newAddressIsSavedAndOfferedForTheOrder() throws Exception {
        // The chooser's add button swaps in the empty form.
        TestHelper.click(choose(), R.id.fomc_add_address_tv);
        TestHelper.typeText(form(), R.id.fomc_add_name_et, "阿强");
        TestHelper.typeText(form(), R.id.fomc_add_phone_et, "13800000002");
        pickCity("310100", "上海市");
        TestHelper.typeText(form(), R.id.fomc_add_addresslast_et, "黄浦区南京东路8号");
        TestHelper.typeText(form(), R.id.fomc_add_code_et, "200001");
        ((CheckBox) form().findViewById(R.id.fomc_add_default_cb)).setChecked(true);
        save();
        TestHelper.await(() -> "添加收货地址成功".equals(ShadowToast.getTextOfLatestToast()));

        // Worked example: 阿强 with city 310100/上海市 is stored with addr 上海市, areaId 310100 and
        // isDefault "1".
        JSONObject added = backend.store.find("addresses", "name", "阿强");
        assertEquals("上海市", added.getString("addr"));
        assertEquals("310100", added.getString("areaId"));
        assertEquals("1", added.getString("isDefault"));
        // ad2 was the default before this save; after it, ad2 reads "0", so only one address holds
        // the flag.
        assertEquals("0", backend.store.find("addresses", "addrId", "ad2").getString("isDefault"));
        // The chooser is shown again and reloads its list; the null check covers the moment before
        // it is back.
        TestHelper.await(() -> choose() != null && OrderManagerSupport.addresses(choose(), R.id.ioca_address_tv).size() == 3);
        // The row text is city name plus detail (上海市 + 黄浦区南京东路8号), and the new default is listed
        // first.
        assertEquals("上海市黄浦区南京东路8号", OrderManagerSupport.addresses(choose(), R.id.ioca_address_tv).get(0));
    }

    @Test
    public void eachMissingOrWrongFieldIsNamedAndNothingIsSaved() {
        TestHelper.click(choose(), R.id.fomc_add_address_tv);
        save();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        TestHelper.typeText(form(), R.id.fomc_add_name_et, "阿强");
        save();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        TestHelper.typeText(form(), R.id.fomc_add_phone_et, "12345");
        save();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        TestHelper.typeText(form(), R.id.fomc_add_phone_et, "13800000002");
        save();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        pickCity("310100", "上海市");
        save();
        assertEquals("请输入详情地址", ShadowToast.getTextOfLatestToast());
        // None of the five rejected saves reached the stub, so the table still holds only the two
        // seeded rows.
        assertEquals(2, backend.store.table("addresses").size());
    }

    @Test
    public void editedAddressKeepsItsIdAndCity() throws Exception {
        // The chooser's title-right button opens the manage page, where each row has its own edit
        // button.
        TestHelper.click(choose(), R.id.title_right);
        View manage = OrderManagerSupport.view(activity, OrderManagerUpdateAddressFragment.class);
        TestHelper.await(() -> TestHelper.findShownViewWithText(manage, "北京市朝阳区建国路1号") != null);
        // The matched text view sits directly in the row, so its parent holds the row's edit
        // button.
        View row = (View) TestHelper.findShownViewWithText(manage, "北京市朝阳区建国路1号").getParent();
        TestHelper.click(row, R.id.ioca_update_tv);

        // Only the detail is changed; name, city and code stay as the form was filled in from ad1.
        TestHelper.typeText(form(), R.id.fomc_add_addresslast_et, "朝阳区建国路9号");
        save();
        TestHelper.await(() -> "修改收货地址成功".equals(ShadowToast.getTextOfLatestToast()));

        // The save updates ad1 in place: its id stays, the untouched city (北京市, 110100) is kept,
        // only info changes, and the count of 2 shows no new row was added.
        JSONObject edited = backend.store.find("addresses", "addrId", "ad1");
        assertEquals("朝阳区建国路9号", edited.getString("info"));
        assertEquals("北京市", edited.getString("addr"));
        assertEquals("110100", edited.getString("areaId"));
        assertEquals(2, backend.store.table("addresses").size());
        // The test ends only after the loading dialog has closed, so no request is left running
        // when tearDown stops the stub.
        TestHelper.awaitLoadingDialogGone();
    }
}
