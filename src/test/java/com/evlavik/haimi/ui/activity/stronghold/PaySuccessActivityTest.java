/*
 * Checks the screen shown after a coupon purchase. It is opened with the shop name, coupon code,
 * shop type, a float amount of money and an order id as extras, with member 1 logged in and a
 * location fix given before the activity is built. The tests read the coupon texts, the
 * nearby-shop list filled from the backend, the SMS share intent and the QR code dialog.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {
    private BackendStub backend;
    private PaySuccessActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        TestHelper.giveLocationFix(39.90, 116.40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("shopName", "星光KTV")
                .putExtra("code", "20240301")
                .putExtra("shopType", "KTV")
                .putExtra("money", 5f)
                .putExtra("orderId", "1001");
        activity = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Takes a root view, so the same lookup works for the window and for list rows built by the
     * adapter.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCouponAndNearbyShopsOfTheSameType() throws Exception {
        assertEquals("星光KTV", text(activity.getWindow().getDecorView(), R.id.as_name_tv));
        assertEquals("20240301", text(activity.getWindow().getDecorView(), R.id.as_code_tv));
        // The money extra is the float 5f, which is shown as 5.0.
        assertEquals("消费成功后您将获得5.0金币", text(activity.getWindow().getDecorView(), R.id.as_return_tv));

        ListView list = activity.findViewById(R.id.aps_address_list);
        // The nearby list fills after setup, so the test waits for rows.
        TestHelper.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built directly from the adapter instead of being found on screen.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("星光KTV", text(row, R.id.is_name_tv));
        // The distance and the address share one view, with the distance first.
        assertEquals("0m建国路1号", text(row, R.id.is_distance_tv));
        assertEquals("120人消费", text(row, R.id.is_hot_tv));

        // Clicking the row opens that shop's details by its id.
        list.performItemClick(row, 0, 0);
        Intent details = TestHelper.nextStartedScreenIntent(activity, StrongholdDetailsActivity.class);
        assertEquals("s1", details.getStringExtra("shopId"));
    }

    @Test
    public void shareSendsTheCouponBySms() {
        TestHelper.click(activity, R.id.as_share_tv);

        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        // The message body combines the shop name, order id and coupon code from the extras.
        assertEquals("【金迷】星光KTV商家订单为1001，消费劵码为20240301，请在结账时出示", sms.getStringExtra("sms_body"));
    }

    @Test
    public void qrCodeShowsTheCodeAsAnImage() {
        TestHelper.click(activity, R.id.as_qr_code_img);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView code = dialog.findViewById(R.id.code_img);
        // The code is drawn as a bitmap 800 pixels wide.
        assertEquals(800, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
    }
}
