/*
 * Tests the collected-venues list opened from the Me tab for member "1". setUp gives a location
 * and adds collect co2 for shop s1, so two rows are listed with names and shop types in
 * nearest-first order. Tapping a row opens StrongholdDetailsActivity with its shopId. The title
 * button switches between edit and done and shows the delete control. Deleting a checked row
 * removes only its collect, and deleting with nothing checked is refused locally.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    private BackendStub backend;
    private MyCollectionActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // The location is set before the screen opens; the order asserted in the first test
        // depends on distances from this point.
        TestHelper.giveLocationFix(39.90, 116.40);
        JSONObject collect = new JSONObject();
        collect.put("collectsId", "co2");
        collect.put("memberId", "1");
        collect.put("shopId", "s1");
        // co2 joins the seed's co1 for this member, giving the two rows that setUp waits for.
        backend.store.insert("collects", collect);
        activity = TestHelper.openFromMeTab(R.id.layout_collect);
        list = activity.findViewById(R.id.ac_collect_list);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void listsTheCollectedVenuesNearestFirst() {
        assertEquals(Arrays.asList("星光KTV", "蓝调酒吧"), TestHelper.textsOfDataRows(list, R.id.is_name_tv));
        assertEquals(Arrays.asList("KTV", "酒吧"), TestHelper.textsOfDataRows(list, R.id.is_shop_type_tv));
        assertEquals("编辑", TestHelper.textOf(activity, R.id.title_right));

        // Row 1 is "蓝调酒吧", whose shopId is s2.
        TestHelper.rowViewAt(list, 1).performClick();
        Intent details = TestHelper.nextStartedScreenIntent(activity, StrongholdDetailsActivity.class);
        assertEquals("s2", details.getStringExtra("shopId"));
    }

    @Test
    public void checkedVenuesAreDeletedInEditMode() throws Exception {
        TestHelper.click(activity, R.id.title_right);
        assertEquals("完成", TestHelper.textOf(activity, R.id.title_right));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ac_delete_tv).getVisibility());
        // Checks row 1, the s2 venue, whose collect is co1; row 0, shop s1, belongs to co2.
        TestHelper.click(TestHelper.rowViewAt(list, 1).findViewById(R.id.is_choose_box));

        TestHelper.click(activity, R.id.ac_delete_tv);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);

        assertEquals(Arrays.asList("星光KTV"), TestHelper.textsOfDataRows(list, R.id.is_name_tv));
        // Only the checked row's collect is gone, and co2 is still stored for member "1".
        assertNull(backend.store.find("collects", "collectsId", "co1"));
        assertEquals("co2", backend.store.find("collects", "memberId", "1").getString("collectsId"));
    }

    @Test
    public void deleteWithNothingCheckedSendsNothing() {
        TestHelper.click(activity, R.id.title_right);
        TestHelper.click(activity, R.id.ac_delete_tv);

        // The toast is read at once with no await, so the empty check must run before any request.
        assertEquals("请选择删除项", ShadowToast.getTextOfLatestToast());
        // Both of member "1"'s collects are still in the store.
        assertEquals(2, TestHelper.backendRowsWhere(backend, "collects", "memberId", "1").size());
    }
}
