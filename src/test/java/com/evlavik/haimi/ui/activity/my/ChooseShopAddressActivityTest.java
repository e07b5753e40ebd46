/*
 * Checks the shop-address picker. When a location fix is supplied before the screen is built and
 * an address is typed, confirming finishes the screen with RESULT_OK and returns the typed text
 * plus a LatLng built from the fix. With no fix, or with no address, confirming only shows a toast
 * and the screen stays open.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseShopAddressActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void locatedShopAddressGoesBackToTheCheckIn() {
        // The fix is given before the activity is built, and the second test likewise builds a new
        // activity after giving one instead of reusing the first.
        TestHelper.giveLocationFix(39.90, 116.40);
        ChooseShopAddressActivity activity = Robolectric.buildActivity(ChooseShopAddressActivity.class).setup().get();
        TestHelper.typeText(activity, R.id.acsa_address_et, "朝阳区建国路1号");
        TestHelper.click(activity, R.id.acsa_sure_tv);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The address comes back under the "address" extra and the coordinates under "location".
        assertEquals("朝阳区建国路1号", shadowOf(activity).getResultIntent().getStringExtra("address"));
        LatLng location = shadowOf(activity).getResultIntent().getParcelableExtra("location");
        // Compared within 0.0001 because the doubles travel through a Parcelable LatLng.
        assertEquals(39.90, location.latitude, 0.0001);
        assertEquals(116.40, location.longitude, 0.0001);
    }

    @Test
    public void noFixOrNoAddressIsNotAccepted() {
        ChooseShopAddressActivity activity = Robolectric.buildActivity(ChooseShopAddressActivity.class).setup().get();
        TestHelper.typeText(activity, R.id.acsa_address_et, "朝阳区建国路1号");
        TestHelper.click(activity, R.id.acsa_sure_tv);
        // Without a fix the locating toast is shown even though an address was typed.
        assertEquals("正在定位，请稍候", ShadowToast.getTextOfLatestToast());

        TestHelper.giveLocationFix(39.90, 116.40);
        activity = Robolectric.buildActivity(ChooseShopAddressActivity.class).setup().get();
        TestHelper.click(activity, R.id.acsa_sure_tv);
        // With a fix but an empty field, the address prompt is shown instead.
        assertEquals("请输入商家详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
