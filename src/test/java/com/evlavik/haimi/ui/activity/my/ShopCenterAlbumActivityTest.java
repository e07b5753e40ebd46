/*
 * Robolectric tests for the shop album of seed member "1", whose shop is "s1". setUp adds a second
 * image, "im2", to the stub backend's "shopImages" so the album opens with two rows. One test
 * deletes the first picture after a confirm dialog. Another uploads a picked local file and checks
 * the new image's URL and content. The others cover tapping a picture to open a preview of all
 * images, and member "3" being refused for having no shop.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopCenterAlbumActivityTest {
    private BackendStub backend;
    private ShopCenterAlbumActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        TestHelper.loadDataDictionary(backend);
        // The extra image is stored before the screen is built, so the first load sees two images
        // for "s1": the seeded one and this one.
        JSONObject image = new JSONObject();
        image.put("imgId", "im2");
        image.put("shopId", "s1");
        image.put("imgUrl", backend.url() + "/im2.jpg");
        backend.store.insert("shopImages", image);
        activity = Robolectric.buildActivity(ShopCenterAlbumActivity.class).setup().get();
        list = activity.findViewById(R.id.aa_pic_list);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void deletingAShopPictureAfterConfirming() throws Exception {
        // The delete icon does not delete directly. It opens an alert dialog, and only its
        // positive button goes ahead.
        TestHelper.rowViewAt(list, 0).findViewById(R.id.id_delete_img).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TestHelper.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);

        // Only "im2" remains for "s1", which shows the first row was the seeded image and the
        // delete reached the backend.
        assertEquals(1, TestHelper.backendRowsWhere(backend, "shopImages", "shopId", "s1").size());
        assertEquals("im2", TestHelper.backendRowsWhere(backend, "shopImages", "shopId", "s1").get(0).getString("imgId"));
    }

    @Test
    public void uploadedPicturesJoinTheShopAlbum() throws Exception {
        TestHelper.click(activity, R.id.aa_upload_tv);
        // answerPicturePicker delivers the local ".jpg" as the chosen picture. The upload then
        // reports success and the list reloads to three rows.
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile(".jpg", "front door"));
        TestHelper.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        TestHelper.await(() -> TestHelper.countDataRows(list) == 3);

        List<JSONObject> images = TestHelper.backendRowsWhere(backend, "shopImages", "shopId", "s1");
        // The new image is the third "s1" row in the backend. Its URL starts with the dictionary's
        // RESOURCE_PATH plus "shop/" and serves the bytes written to the local file.
        String url = images.get(2).getString("imgUrl");
        assertTrue(url, url.startsWith(App.getDataIndex().get("RESOURCE_PATH") + "shop/"));
        assertEquals("front door", TestHelper.fetchUploadedFile(url));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingAPictureOpensThePreviewOfAll() {
        TestHelper.rowViewAt(list, 1).performClick();

        Intent preview = TestHelper.nextStartedScreenIntent(activity, PicturePreviewActivity.class);
        // The preview gets the tapped position, 1, and the whole list of URLs. Entry 1 is the
        // image added in setUp.
        assertEquals(1, preview.getIntExtra("position", -1));
        assertEquals(backend.url() + "/im2.jpg", ((List<String>) preview.getSerializableExtra("imgs")).get(1));
    }

    @Test
    public void memberWithoutAShopIsRefused() throws Exception {
        // Logging in again inside the test replaces the member from setUp. This member has no
        // shop, so opening the album only toasts.
        TestHelper.logInSeedMember(backend, "3");
        Robolectric.buildActivity(ShopCenterAlbumActivity.class).setup();
        TestHelper.await(() -> "您还没有店铺".equals(ShadowToast.getTextOfLatestToast()));
    }
}
