/*
 * Checks the goods editor for the logged-in shop. Setup loads the data dictionary so RESOURCE_PATH
 * is known, then gives services g1 and g3 a head picture and a one-item picture list under that
 * path. Tests open the editor for a goodId, wait until the name is filled from the backend, edit
 * fields and save. Afterwards they inspect the store: changes are saved for g1, nothing changes
 * for an empty name, and g3, treated as another shop's good, is refused.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditGoodsActivityTest {
    private BackendStub backend;
    private String picture;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // Must run before RESOURCE_PATH is read on the next line.
        TestHelper.loadDataDictionary(backend);
        // Kept so the test can check the picture list survives a save untouched.
        picture = App.getDataIndex().get("RESOURCE_PATH") + "category/g.jpg";
        for (String goodId : new String[]{"g1", "g3"}) {
            JSONObject good = backend.store.find("services", "goodId", goodId);
            good.put("imgUrl", App.getDataIndex().get("RESOURCE_PATH") + "category/head.jpg");
            good.put("imgList", new JSONArray().fluentAdd(picture));
        }
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opened as PutAwayFragment does for one of the shop's goods, once its details are shown. */
    private EditGoodsActivity open(String goodId) throws Exception {
        // The goodId extra selects which service the editor loads.
        EditGoodsActivity activity = Robolectric.buildActivity(EditGoodsActivity.class,
                new Intent().putExtra("goodId", goodId)).setup().get();
        // Returns only once the name field holds the loaded value, so callers edit a filled form.
        TestHelper.await(() -> !TestHelper.textOf(activity, R.id.ag_name_et).isEmpty());
        return activity;
    }

    @Test
    public void theGoodIsShownAndSavedWithANewHeadPicture() throws Exception {
        EditGoodsActivity activity = open("g1");
        assertEquals("小包欢唱3小时", TestHelper.textOf(activity, R.id.ag_name_et));
        assertEquals("99", TestHelper.textOf(activity, R.id.ag_price_et));
        // The time range is shown as the stored start and end hours joined by a hyphen.
        assertEquals("18:00-02:00", TestHelper.textOf(activity, R.id.ag_time_tv));

        TestHelper.typeText(activity, R.id.ag_name_et, "小包欢唱4小时");
        TestHelper.typeText(activity, R.id.ag_price_et, "109");
        TestHelper.click(activity, R.id.ag_head_lyt);
        // Answering the picker with a new local file replaces only the head picture: afterwards
        // imgUrl differs while imgList still holds the seeded picture.
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile("-newhead.jpg", "image newhead.jpg"));
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject good = backend.store.find("services", "goodId", "g1");
        assertEquals("小包欢唱4小时", good.getString("name"));
        // The price text "109" is expected to be stored as the integer gold value.
        assertEquals(109, good.getIntValue("gold"));
        assertEquals(picture, good.getJSONArray("imgList").getString(0));
        assertNotEquals(App.getDataIndex().get("RESOURCE_PATH") + "category/head.jpg", good.getString("imgUrl"));
    }

    @Test
    public void anEmptyNameIsNotSaved() throws Exception {
        EditGoodsActivity activity = open("g1");
        TestHelper.typeText(activity, R.id.ag_name_et, "");
        // An empty name is refused before any request, so the stored name is unchanged.
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("小包欢唱3小时", backend.store.find("services", "goodId", "g1").getString("name"));
    }

    @Test
    public void anotherShopsGoodIsRefused() throws Exception {
        EditGoodsActivity activity = open("g3");
        TestHelper.typeText(activity, R.id.ag_name_et, "单人鸡尾酒");
        TestHelper.click(activity, R.id.title_right);
        // This refusal comes back from the backend asynchronously, hence the wait; the stored name
        // stays as seeded.
        TestHelper.await(() -> "无权操作该商品".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertEquals("双人鸡尾酒套餐", backend.store.find("services", "goodId", "g3").getString("name"));
    }
}
