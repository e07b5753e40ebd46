/*
 * Exercises the shop withdrawal screen under Robolectric against a BackendStub that is started
 * fresh for each test and stopped afterwards. Each test logs in seed member "1" and launches the
 * screen with a "money" extra of 298. Setup then waits for the shop name, exactly one account row
 * and a non-empty App data index before any test asserts. The tests cover the balance and fee
 * labels, the account row's real-name dialog and the two screens it leads to, and the guard
 * against submitting with no account chosen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopWithdrawalActivityTest {
    private BackendStub backend;
    private ShopWithdrawalActivity activity;
    private RecyclerView accounts;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // The float extra 298 is what the balance label shows, and the first test expects it
        // rendered as "298", with no decimal part.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopWithdrawalActivity.class).putExtra("money", 298f);
        activity = Robolectric.buildActivity(ShopWithdrawalActivity.class, intent).setup().get();
        accounts = activity.findViewById(R.id.hd_recycle);
        // All three conditions must hold together, because the tests read the shop labels, click
        // row 0 of the account list and depend on the App data index being loaded.
        TestHelper.await(() -> TestHelper.textOf(activity, R.id.aw_name_tv).length() > 0 && TestHelper.countDataRows(accounts) == 1
                && App.getDataIndex().size() > 0);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void showsTheShopBalanceAndTheFeeOfTheAmountTyped() {
        assertEquals("星光KTV", TestHelper.textOf(activity, R.id.aw_name_tv));
        assertEquals("KTV", TestHelper.textOf(activity, R.id.aw_shop_type_tv));
        assertEquals("298", TestHelper.textOf(activity, R.id.aw_money_tv));

        // The typed 2500 is above the 298 balance, yet the fee line still updates: the expected
        // fee of 25 is one hundredth of 2500 for this input.
        TestHelper.typeText(activity, R.id.aw_money_et, "2500");
        assertEquals("应缴手续费:25", TestHelper.textOf(activity, R.id.aw_poundage_tv));
    }

    @Test
    public void accountRowAsksForRealNameAndOpensTheAccountScreen() {
        // The one click both shows the real-name dialog and starts ModifyAccountActivity for a
        // result with request code 0x30. The dialog's positive button then starts RealNameActivity
        // separately.
        TestHelper.rowViewAt(accounts, 0).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("绑定银行卡需要实名认证，请先完成实名认证", shadowOf(dialog).getMessage().toString());
        ShadowActivity.IntentForResult account = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ModifyAccountActivity.class.getName(), account.intent.getComponent().getClassName());
        assertEquals(0x30, account.requestCode);

        TestHelper.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(RealNameActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    @Test
    public void submitWantsAnAccountChosen() {
        // No account row has been clicked, so nothing is selected and the submit is stopped by a
        // toast.
        TestHelper.click(activity, R.id.sure_charge_tv);
        assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());
    }
}
