/*
 * Checks the goods-management list for the shop of the logged-in member 1. Setup waits until two
 * rows are shown. The test checks the title and names, then taps add and confirms that
 * AddGoodsActivity is started for a result. It inserts a service into the store as that screen
 * would, delivers RESULT_OK, and expects the list to reload with three rows.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommodityManageActivityTest {
    private BackendStub backend;
    private CommodityManageActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(CommodityManageActivity.class).setup().get();
        TestHelper.await(() -> titles().size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Reads the name text of the rows currently shown in the RecyclerView.
     */
    private List<String> titles() {
        return TestHelper.textsOfShownRows((RecyclerView) activity.findViewById(R.id.inv_recycle), R.id.ip_title_tv);
    }

    @Test
    public void listsTheShopsServicesAndReloadsAfterAnAddition() throws Exception {
        assertEquals("商品管理", TestHelper.textOf(activity, R.id.title_tv_message));
        assertEquals(Arrays.asList("小包欢唱3小时", "大包欢唱3小时"), titles());

        TestHelper.click(activity, R.id.title_right);
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddGoodsActivity.class.getName(), add.intent.getComponent().getClassName());
        // Cloned from g1 so the new row keeps g1's other fields; only the id and name are changed.
        JSONObject added = (JSONObject) backend.store.find("services", "goodId", "g1").clone();
        added.put("goodId", "g9");
        added.put("name", "生日派对套餐");
        // Inserted before the result is delivered, so the reload that follows can find it.
        backend.store.insert("services", added);
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null);
        // Idling the main looper runs the result handling before the wait starts.
        ShadowLooper.shadowMainLooper().idle();

        TestHelper.await(() -> titles().size() == 3);
        // The new service is expected last, at index 2.
        assertEquals("生日派对套餐", titles().get(2));
    }
}
