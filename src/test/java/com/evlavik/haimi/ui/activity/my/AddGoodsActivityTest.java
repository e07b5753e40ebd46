/*
 * Fills in the add-goods form for member 1, whose shop is s1, and checks what reaches the stub's
 * services table. Pictures come from TestHelper.answerPicturePicker with small local files: the
 * head picture through the head layout and the gallery through the last tile of the picture grid.
 * The first test submits a complete form and reads back the stored good; the second submits with
 * parts missing and checks each refusal toast in turn, with nothing stored.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddGoodsActivityTest {
    private BackendStub backend;
    private AddGoodsActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(AddGoodsActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void addPictures(String... names) throws Exception {
        GridView grid = (GridView) activity.findViewById(R.id.ag_pic_grid);
        // The add tile is taken as the grid's last child.
        View addTile = grid.getChildAt(grid.getChildCount() - 1);
        addTile.findViewById(R.id.id_pic).performClick();
        File[] pictures = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each file gets a suffix and content built from its name, so the pictures differ from
            // each other.
            pictures[i] = TestHelper.createLocalFile("-" + names[i], "image " + names[i]);
        }
        TestHelper.answerPicturePicker(activity, pictures);
    }

    @Test
    public void goodWithPicturesIsAddedToTheShop() throws Exception {
        TestHelper.click(activity, R.id.ag_head_lyt);
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile("-head.jpg", "image head.jpg"));
        TestHelper.typeText(activity, R.id.ag_name_et, "包夜套餐");
        TestHelper.typeText(activity, R.id.ag_price_et, "88");
        TestHelper.typeText(activity, R.id.ag_old_price_et, "128");
        TestHelper.click(activity, R.id.ag_time_tv);
        // The time picker is submitted unchanged; the stored start time below is 00:00.
        TestHelper.submitPickerDialog();
        addPictures("a.jpg", "b.jpg");
        ((CheckBox) activity.findViewById(R.id.ag_recomment_box)).setChecked(true);
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject good = backend.store.find("services", "name", "包夜套餐");
        assertEquals("s1", good.getString("shopId"));
        // The typed price 88 is stored as an integer, while the old price stays the string "128".
        assertEquals(88, good.getIntValue("gold"));
        assertEquals("128", good.getString("originalPrice"));
        assertEquals("00:00", good.getString("busStartHours"));
        // A checked box is stored as 1.
        assertEquals(1, good.getIntValue("isRecommend"));
        // Both gallery pictures end up in the good's image list.
        assertEquals(2, good.getJSONArray("imgList").size());
    }

    @Test
    public void missingPartsAreAskedForBeforeAnyUpload() throws Exception {
        // With nothing filled in, the head picture is the first thing asked for.
        TestHelper.click(activity, R.id.title_right);
        assertEquals("请选择商品图片", ShadowToast.getTextOfLatestToast());

        TestHelper.click(activity, R.id.ag_head_lyt);
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile("-head.jpg", "image head.jpg"));
        TestHelper.typeText(activity, R.id.ag_name_et, "包夜套餐");
        TestHelper.typeText(activity, R.id.ag_price_et, "88");
        TestHelper.typeText(activity, R.id.ag_old_price_et, "128");
        TestHelper.click(activity, R.id.ag_time_tv);
        TestHelper.submitPickerDialog();
        TestHelper.click(activity, R.id.title_right);
        // With everything but the gallery filled in, the gallery is asked for.
        assertEquals("请选择商品图片集", ShadowToast.getTextOfLatestToast());

        // An empty option row is checked ahead of the gallery: once one is added, its toast
        // replaces the gallery one even though the gallery is still empty.
        TestHelper.click(activity, R.id.add_option_tv);
        TestHelper.click(activity, R.id.title_right);
        assertEquals("请将套餐内容输入完整", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(backend.store.find("services", "name", "包夜套餐"));
    }
}
