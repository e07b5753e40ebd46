/*
 * Exercises the coupon-code confirmation screen. Setup logs in member 1 and inserts one order in
 * state "1" with a known eight-digit code, belonging to member 2 at shop s1. Tests type a code and
 * tap lookup, wait for the order details, then tap the confirm-consumption button. They watch both
 * the shown state and the stored order change. Other tests cover the "finish" extra, empty and
 * unknown codes, and filling the field from the scanner with and without camera permission.
 */
package com.evlavik.haimi.ui.activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeConfirmActivityTest {
    private BackendStub backend;
    private JSONObject order;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // The test keeps this object, so assertions can read the state the backend writes into it:
        // "1" is shown as pending, and consuming is expected to set "2".
        order = new JSONObject();
        order.put("orderId", "o1");
        order.put("couponCode", "12345678");
        order.put("memberId", "2");
        order.put("shopId", "s1");
        order.put("shopName", "星光KTV");
        order.put("goodName", "小包欢唱3小时");
        order.put("gold", 99);
        order.put("busStartHours", "18:00");
        order.put("busEndHours", "02:00");
        order.put("orderTime", "2024-03-05 20:00:00");
        order.put("state", "1");
        backend.store.insert("orders", order);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Each test builds the screen with its own intent, so extras such as "finish" are present when
     * the activity is created.
     */
    private CodeConfirmActivity open(Intent intent) {
        return Robolectric.buildActivity(CodeConfirmActivity.class, intent).setup().get();
    }

    /**
     * Types the code, then taps lookup; the order details load asynchronously, so callers await
     * them.
     */
    private void lookUp(Activity activity, String code) throws Exception {
        TestHelper.typeText(activity, R.id.ac_code_et, code);
        TestHelper.click(activity, R.id.ac_sure_tv);
    }

    @Test
    public void aCodeShowsItsOrderWhichIsMarkedConsumed() throws Exception {
        CodeConfirmActivity activity = open(new Intent());
        lookUp(activity, "12345678");
        // The details fill together, so waiting for the state text is enough before reading the
        // other fields.
        TestHelper.await(() -> "待消费".equals(TestHelper.textOf(activity, R.id.ac_state_tv)));

        assertEquals("星光KTV", TestHelper.textOf(activity, R.id.ac_shop_name_tv));
        assertEquals("小包欢唱3小时", TestHelper.textOf(activity, R.id.ac_service_name_tv));
        // The time line joins busStartHours and busEndHours with a hyphen after a label.
        assertEquals("服务时段: 18:00-02:00", TestHelper.textOf(activity, R.id.ac_service_time_tv));
        TestHelper.click(activity, R.id.ac_sure_fee_tv);
        TestHelper.await(() -> "已消费".equals(TestHelper.textOf(activity, R.id.ac_state_tv)));

        assertEquals("2", order.getString("state"));
        // After consuming, the code field is cleared and the confirm button hidden; without
        // "finish" the screen stays open.
        assertEquals("", TestHelper.textOf(activity, R.id.ac_code_et));
        assertEquals(View.GONE, activity.findViewById(R.id.ac_sure_fee_tv).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fromTheOrderListTheScreenClosesWhenConsumed() throws Exception {
        // With "finish" set to true, consuming closes the screen with RESULT_OK instead.
        CodeConfirmActivity activity = open(new Intent().putExtra("finish", true));
        lookUp(activity, "12345678");
        // The confirm button is visible only once an order is loaded, so the test waits for it
        // before clicking.
        TestHelper.await(() -> activity.findViewById(R.id.ac_sure_fee_tv).getVisibility() == View.VISIBLE);
        TestHelper.click(activity, R.id.ac_sure_fee_tv);
        TestHelper.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void emptyOrUnknownCodesShowNoOrder() throws Exception {
        CodeConfirmActivity activity = open(new Intent());
        // An empty field is refused before any lookup.
        TestHelper.click(activity, R.id.ac_sure_tv);
        assertEquals("请输入券码", ShadowToast.getTextOfLatestToast());

        lookUp(activity, "87654321");
        // An unknown code leaves the details panel hidden and the stored order unchanged.
        TestHelper.await(() -> "券码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.ac_service_lyt).getVisibility());
        assertEquals("1", order.getString("state"));
    }

    @Test
    public void aScannedCodeFillsTheField() {
        // Camera permission is granted first, so tapping scan goes straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CodeConfirmActivity activity = open(new Intent());
        TestHelper.click(activity, R.id.ac_scan_img);
        // The scanner's answer carries the code under "code".
        TestHelper.answerScreenStartedForResult(activity, new Intent().putExtra("code", "12345678"));

        assertEquals("12345678", TestHelper.textOf(activity, R.id.ac_code_et));
    }

    @Test
    public void withoutTheCameraThereIsNoScan() {
        CodeConfirmActivity activity = open(new Intent());
        TestHelper.click(activity, R.id.ac_scan_img);
        // Denial is simulated by calling the callback directly; -1 equals
        // PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(80, new String[]{Manifest.permission.CAMERA}, new int[]{-1});

        assertEquals("请到设置界面设置拍照权限", ShadowToast.getTextOfLatestToast());
        // String.valueOf turns a missing intent into "null", so the check cannot throw.
        assertFalse(String.valueOf(shadowOf(activity).getNextStartedActivity()).contains("ScanActivity"));
    }
}
