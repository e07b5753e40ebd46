/*
 * Robolectric tests for reviewing a shop after an order. The screen is started with "shopId",
 * "orderId" and "shopName" extras. A posted review is stored in the stub backend's "shopComments"
 * under the order id, together with the shop id, the text and any uploaded image names. Picked
 * photos are added through the grid and uploaded on submit. An empty text is refused on the
 * screen. A second review is refused by the backend when an order record for the same id is
 * already marked as reviewed.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopCommentActivityTest {
    private BackendStub backend;
    private ShopCommentActivity activity;
    private GridView pics;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        TestHelper.loadDataDictionary(backend);
        // The shop name here is only shown in the header. The shop and order ids are what the
        // submitted review carries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCommentActivity.class)
                .putExtra("shopId", "s2").putExtra("orderId", "or1").putExtra("shopName", "蓝调酒吧");
        activity = Robolectric.buildActivity(ShopCommentActivity.class, intent).setup().get();
        // The photo grid, whose first cell holds the view that starts the picker.
        pics = activity.findViewById(R.id.ac_pic_grid);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Returns the stored review for order "or1", or null when none has been saved. Tests use the
     * null to prove nothing was sent.
     */
    private JSONObject review() {
        return backend.store.find("shopComments", "orderId", "or1");
    }

    @Test
    public void reviewIsPostedForTheOrdersShop() throws Exception {
        assertEquals("蓝调酒吧", TestHelper.textOf(activity, R.id.ac_shop_name_tv));
        TestHelper.typeText(activity, R.id.ac_content_et, "气氛很好");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("s2", review().getString("shopId"));
        assertEquals("气氛很好", review().getString("content"));
    }

    @Test
    public void pickedPhotosAreUploadedWithTheReview() throws Exception {
        // getView builds the first cell directly, and clicking its picture view opens the picker.
        // One picked file brings the grid to two cells.
        pics.getAdapter().getView(0, null, pics).findViewById(R.id.id_pic).performClick();
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile(".jpg", "table photo"));
        assertEquals(2, pics.getAdapter().getCount());

        TestHelper.typeText(activity, R.id.ac_content_et, "酒不错");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        // "imgArr" holds one file name, not a full URL. Joined to RESOURCE_PATH plus "category/",
        // it serves the picked file's bytes.
        JSONArray imgs = review().getJSONArray("imgArr");
        assertEquals(1, imgs.size());
        String url = App.getDataIndex().get("RESOURCE_PATH") + "category/" + imgs.getString(0);
        assertEquals("table photo", TestHelper.fetchUploadedFile(url));
    }

    @Test
    public void emptyReviewIsNotSent() {
        TestHelper.click(activity, R.id.title_right);
        // Runs pending main-thread work so that any posted reaction to the tap happens before the
        // checks.
        ShadowLooper.shadowMainLooper().idle();

        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(review());
        // After the local refusal, the submit view still takes taps, so the member can fix the
        // text and send again.
        assertTrue(activity.findViewById(R.id.title_right).isClickable());
    }

    @Test
    public void aSecondReviewOfTheOrderIsRefused() throws Exception {
        // An order record for "or1" with "isComment" set to "1" is stored directly, so the backend
        // treats the order as already reviewed.
        JSONObject order = new JSONObject();
        order.put("orderId", "or1");
        order.put("memberId", "1");
        order.put("shopId", "s2");
        order.put("state", "2");
        order.put("isComment", "1");
        backend.store.insert("orders", order);
        TestHelper.typeText(activity, R.id.ac_content_et, "再评一次");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));

        // The refusal keeps the screen open, and no review is stored.
        assertFalse(activity.isFinishing());
        assertNull(review());
    }
}
