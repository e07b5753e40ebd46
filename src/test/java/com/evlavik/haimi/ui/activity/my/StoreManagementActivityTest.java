/*
 * Covers the store management screen for member "1". Before launch, the test gives that member's
 * shop "s1" in the BackendStub a fireImgurl, and setup waits until the shop name label has text.
 * The tests check the shop details shown and that the fire_preview tap opens
 * PicturePreviewActivity with that URL as a one-element "imgs" list. The title's right button
 * fetches the support phone into a dialog whose confirm button starts an ACTION_DIAL intent, and
 * an empty SERVICE_PHONE gives a toast instead.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreManagementActivityTest {
    private BackendStub backend;
    private StoreManagementActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // This is set before the activity is built, so the shop the screen loads carries this
        // image URL for the preview test.
        backend.store.find("shops", "shopId", "s1").put("fireImgurl", backend.url() + "/fire.jpg");
        activity = Robolectric.buildActivity(StoreManagementActivity.class).setup().get();
        TestHelper.await(() -> TestHelper.textOf(activity, R.id.am_name_tv).length() > 0);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void showsMyShopAndPreviewsALicence() {
        assertEquals("星光KTV", TestHelper.textOf(activity, R.id.am_name_tv));
        assertEquals("北京市朝阳区建国路1号", TestHelper.textOf(activity, R.id.am_address_tv));
        assertEquals("18:00-02:00", TestHelper.textOf(activity, R.id.am_time_tv));
        assertEquals("88", TestHelper.textOf(activity, R.id.am_fee_tv));

        TestHelper.click(activity, R.id.fire_preview);
        Intent preview = TestHelper.nextStartedScreenIntent(activity, PicturePreviewActivity.class);
        // The extra is compared as a whole list, so it must hold exactly this one URL.
        assertEquals(Arrays.asList(backend.url() + "/fire.jpg"), preview.getSerializableExtra("imgs"));
    }

    @Test
    public void supportPhoneIsFetchedAndDialled() throws Exception {
        TestHelper.click(activity, R.id.title_right);
        // The phone number comes from the backend, so the dialog is awaited rather than read
        // straight after the click.
        Dialog dialog = TestHelper.awaitShownDialog();
        assertEquals("4000000000", ((TextView) dialog.findViewById(R.id.dm_phone_tv)).getText().toString());

        TestHelper.click(dialog.findViewById(R.id.sure_tv));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void noSupportPhoneIsSaid() {
        // With SERVICE_PHONE emptied in the App data index, the click gives a toast at once, and
        // the toast is checked without an await.
        App.getDataIndex().put("SERVICE_PHONE", "");
        TestHelper.click(activity, R.id.title_right);
        assertEquals("暂无客服电话", ShadowToast.getTextOfLatestToast());
    }
}
