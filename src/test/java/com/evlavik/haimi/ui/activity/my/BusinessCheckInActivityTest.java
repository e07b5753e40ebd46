/*
 * Tests for the merchant application form, run as seed member 3 with the data dictionary loaded
 * before the screen is built. The full-path test fills every field the way a user would: the head
 * picture through the picture picker, four certificate rows answered with local files, and the
 * shop-type and hours pickers. It also answers the address and city screens with intents, types
 * the text fields and ticks the agreement box. It then checks the new row in the stub's shops
 * table and that the margin screen is started for a result. The other tests check the order of the
 * first validation toasts and that the agreement opens in WebActivity.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessCheckInActivityTest {
    private BackendStub backend;
    private BusinessCheckInActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "3");
        // The dictionary is loaded before buildActivity, so it is already in the stub when the
        // screen is created and set up.
        TestHelper.loadDataDictionary(backend);
        activity = Robolectric.buildActivity(BusinessCheckInActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens a certificate row and answers its chooser with a new picture. */
    private void certificate(int row, String name) throws Exception {
        TestHelper.click(activity, row);
        // The file name ends with the given name. The path goes back under the "path" extra, the
        // same key ChooseLicenseActivity returns its image under.
        File picture = TestHelper.createLocalFile("-" + name, "image " + name);
        TestHelper.answerScreenStartedForResult(activity, new Intent().putExtra("path", picture.getPath()));
    }

    /** Whether a picker dialog (not an alert or the loading dialog) is showing. */
    private static boolean pickerShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is null before any dialog has been shown. A picker that has been
        // dismissed no longer counts because isShowing is checked.
        return dialog != null && dialog.isShowing() && !(dialog instanceof AlertDialog);
    }

    @Test
    public void aCompleteApplicationIsSentAndTheMarginIsAskedFor() throws Exception {
        // A concurrent list is used, so additions from the stub's handler and the final isEmpty
        // read need no extra locking.
        List<JSONObject> edits = new CopyOnWriteArrayList<>();
        // This records every call to backend method 1069 and answers null. The test ends by
        // requiring that none arrived, so submitting a new shop must not also send this call.
        backend.on(1069, call -> {
            edits.add(call.param);
            return null;
        });
        TestHelper.click(activity, R.id.ac_head_lyt);
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile("-head.jpg", "image head.jpg"));
        certificate(R.id.ac_fire_permit_tv, "fire.jpg");
        certificate(R.id.ac_business_license, "permit.jpg");
        certificate(R.id.ac_license, "licence.jpg");
        certificate(R.id.ac_license_1, "tax.jpg");
        TestHelper.click(activity, R.id.ac_shop_type_tv);
        // The test waits for the shop-type picker before submitting it. The hours picker that
        // follows is submitted without a wait.
        TestHelper.await(BusinessCheckInActivityTest::pickerShown);
        TestHelper.submitPickerDialog();
        TestHelper.click(activity, R.id.ac_time_tv);
        TestHelper.submitPickerDialog();
        TestHelper.click(activity, R.id.ac_address_tv);
        // The address screen answers with a coordinate and a display address. "北京市东城区" later shows
        // up as the shop's address, kept apart from the typed detail stored in locationAddr.
        TestHelper.answerScreenStartedForResult(activity, new Intent().putExtra("location", new LatLng(39.91, 116.41)).putExtra("address", "北京市东城区"));
        TestHelper.click(activity, R.id.ac_city_tv);
        TestHelper.answerScreenStartedForResult(activity, new Intent().putExtra("cityId", "110100").putExtra("cityType", "1").putExtra("cityName", "北京"));
        TestHelper.typeText(activity, R.id.ac_name_et, "夜色酒吧");
        TestHelper.typeText(activity, R.id.ac_phone_et, "01080000003");
        TestHelper.typeText(activity, R.id.ac_fee_et, "66");
        TestHelper.typeText(activity, R.id.ac_details_address_et, "东直门1号");
        ((CheckBox) activity.findViewById(R.id.ac_protocol_box)).setChecked(true);
        // Every required field is filled and the agreement box is ticked, so this click passes
        // validation and sends the application.
        TestHelper.click(activity, R.id.next_tv);
        TestHelper.await(() -> backend.store.find("shops", "memberId", "3") != null);

        JSONObject shop = backend.store.find("shops", "memberId", "3");
        assertEquals("夜色酒吧", shop.getString("name"));
        assertEquals("北京市东城区", shop.getString("address"));
        assertEquals("东直门1号", shop.getString("locationAddr"));
        assertEquals(66, shop.getIntValue("perConsumption"));
        // A new application starts at shopState 0, the same state BusinessUnderCheckInActivityTest
        // sets to show a shop under review.
        assertEquals(0, shop.getIntValue("shopState"));
        // Only the /shop/ segment is checked because the test does not fix the rest of the stored
        // image name.
        assertTrue(shop.getString("taxImg").contains("/shop/"));
        TestHelper.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(BusinessCheckInTip2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // This lets pending stub answers finish, so a late 1069 call would still be caught by the
        // check below.
        TestHelper.awaitAllPendingAnswers();
        assertTrue("the new shop was also sent as an edit", edits.isEmpty());
    }

    @Test
    public void theAgreementAndThePicturesComeFirst() {
        TestHelper.typeText(activity, R.id.ac_name_et, "夜色酒吧");
        // The agreement is checked before the pictures. With the box unticked the toast is about
        // the agreement, even though no head picture is set.
        TestHelper.click(activity, R.id.next_tv);
        assertEquals("请同意金迷商家入驻协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.ac_protocol_box)).setChecked(true);
        // With the box ticked, the next rule is the head picture, and nothing reaches the shops
        // table.
        TestHelper.click(activity, R.id.next_tv);
        assertEquals("请选择商家头像", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.find("shops", "memberId", "3"));
    }

    @Test
    public void theAgreementOpensAsAPage() {
        TestHelper.click(activity, R.id.ac_protocol_tv);
        Intent page = TestHelper.nextStartedScreenIntent(activity, WebActivity.class);
        assertEquals("金迷商家入驻协议", page.getStringExtra("title"));
    }
}
