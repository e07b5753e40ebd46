/*
 * Exercises the manage-addresses page reached from the chooser. The tests cover switching the
 * default, deleting, deleting a row the stub no longer has, and opening a row for editing.
 * CHAOYANG and HAIDIAN are the row texts of seed addresses ad1 and ad2. setUp waits until the
 * manage list shows HAIDIAN (the default) first, then CHAOYANG. Helpers find a row by its shown
 * text and read isDefault straight from the stub's table, so each test checks the list and the
 * stored rows together.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.home.ShopMarketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerUpdateAddressFragmentTest {
    /**
     * Row texts are city plus detail, for example 北京市 + 朝阳区建国路1号 for ad1.
     */
    private static final String CHAOYANG = "北京市朝阳区建国路1号", HAIDIAN = "北京市海淀区中关村大街2号";
    private BackendStub backend;
    private ShopMarketActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = OrderManagerSupport.confirm(1);
        TestHelper.click(OrderManagerSupport.view(activity, OrderConfirmFragment.class), R.id.fomc_add_address_ll);
        TestHelper.await(() -> OrderManagerSupport.addresses(OrderManagerSupport.view(activity, OrderManagerChooseAddressFragment.class), R.id.ioca_address_tv).size() == 2);
        TestHelper.click(OrderManagerSupport.view(activity, OrderManagerChooseAddressFragment.class), R.id.title_right);
        TestHelper.await(() -> OrderManagerSupport.addresses(manage(), R.id.ioca_address_tv).equals(Arrays.asList(HAIDIAN, CHAOYANG)));
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private View manage() {
        return OrderManagerSupport.view(activity, OrderManagerUpdateAddressFragment.class);
    }

    /** The row of the shown list that shows this address. */
    private View row(String address) {
        // The lookup is limited to the list, and the matched text view's parent is the row holding
        // the buttons.
        TextView shown = TestHelper.findShownViewWithText(manage().findViewById(R.id.fomc_recyclerView), address);
        return (View) shown.getParent();
    }

    /**
     * Reads the stored flag rather than the screen, so a change counts only once the stub has it.
     */
    private String isDefault(String addrId) {
        return backend.store.find("addresses", "addrId", addrId).getString("isDefault");
    }

    /**
     * performClick toggles the checkbox and fires its listener, as a user's tap would.
     */
    private void checkDefault(String address) {
        ((CheckBox) row(address).findViewById(R.id.ioca_default_cb)).performClick();
    }

    @Test
    public void anotherDefaultIsSavedAndOnlyOneChangeGoesOutEveryTwoSeconds() throws Exception {
        // Trace: tapping Chaoyang stores ad1 = "1" and ad2 = "0", and the list reorders with
        // Chaoyang first, labelled as default and Haidian offered as "设为默认".
        checkDefault(CHAOYANG);
        TestHelper.await(() -> "1".equals(isDefault("ad1")));
        assertEquals("0", isDefault("ad2"));
        TestHelper.await(() -> OrderManagerSupport.addresses(manage(), R.id.ioca_address_tv).equals(Arrays.asList(CHAOYANG, HAIDIAN)));
        assertEquals(Arrays.asList("默认地址", "设为默认"), OrderManagerSupport.addresses(manage(), R.id.ioca_default_cb));

        // A second tap within two seconds sends nothing, so both stored flags are unchanged after
        // the dialog closes.
        checkDefault(HAIDIAN);
        TestHelper.awaitLoadingDialogGone();
        assertEquals("1", isDefault("ad1"));
        assertEquals("0", isDefault("ad2"));

        // Advances the looper clock past the two-second window without a real wait.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        // Once the window has passed, this tap reaches the stub, and ad1's flag becomes "0".
        checkDefault(CHAOYANG);
        TestHelper.awaitLoadingDialogGone();
        assertEquals("0", isDefault("ad1"));
    }

    @Test
    public void deletingRemovesTheAddressAlsoFromTheChoice() throws Exception {
        // Deleting removes ad1 from the stub, and the manage list drops to Haidian alone.
        TestHelper.click(row(CHAOYANG), R.id.ioca_delete_tv);
        TestHelper.awaitLoadingDialogGone();
        assertNull(backend.store.find("addresses", "addrId", "ad1"));
        assertEquals(Collections.singletonList(HAIDIAN), OrderManagerSupport.addresses(manage(), R.id.ioca_address_tv));

        // After going back, the chooser also lists only Haidian, so it reloads instead of keeping
        // its earlier rows.
        TestHelper.click(manage(), R.id.actionbar_back);
        TestHelper.await(() -> OrderManagerSupport.addresses(OrderManagerSupport.view(activity, OrderManagerChooseAddressFragment.class), R.id.ioca_address_tv)
                .equals(Collections.singletonList(HAIDIAN)));
    }

    @Test
    public void deletingAnAddressAlreadyGoneIsRefused() throws Exception {
        // ad1 leaves the stub while its row is still on screen, so the delete asks for a row that
        // no longer exists.
        backend.store.table("addresses").remove(backend.store.find("addresses", "addrId", "ad1"));

        TestHelper.click(row(CHAOYANG), R.id.ioca_delete_tv);
        TestHelper.await(() -> "收货地址不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editOpensTheAddressFilledIn() {
        // Editing replaces the manage page with the form filled in from ad1: name, city, detail
        // and postal code. The default box is unchecked because ad1 is not the default.
        TestHelper.click(row(CHAOYANG), R.id.ioca_update_tv);

        View edit = OrderManagerSupport.view(activity, OrderManagerAddAdressFragment.class);
        assertEquals("修改收货地址", TestHelper.textOf(edit, R.id.title_tv_message));
        assertEquals("小美", TestHelper.textOf(edit, R.id.fomc_add_name_et));
        assertEquals("北京市", TestHelper.textOf(edit, R.id.fomc_add_city_et));
        assertEquals("朝阳区建国路1号", TestHelper.textOf(edit, R.id.fomc_add_addresslast_et));
        assertEquals("100020", TestHelper.textOf(edit, R.id.fomc_add_code_et));
        assertFalse(((CheckBox) edit.findViewById(R.id.fomc_add_default_cb)).isChecked());
        assertNull(OrderManagerSupport.view(activity, OrderManagerUpdateAddressFragment.class));
    }
}
