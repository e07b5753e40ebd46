/*
 * Checks the listed services of member 1's shop on the commodity screen. Two services, g1 and g2,
 * load in setUp, and the tests take one offline, delete the other and edit one. Taking offline and
 * deleting each go through a confirm dialog, while editing starts EditGoodsActivity for a result.
 * Each test checks both the list and the backend's services table.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.Activity;
import android.content.Intent;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.my.CommodityManageActivity;
import com.evlavik.haimi.ui.activity.my.EditGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The listed services of seed member 1's shop s1, in CommodityManageActivity. */
@RunWith(RobolectricTestRunner.class)
public class PutAwayFragmentTest {
    private BackendStub backend;
    private CommodityManageActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(CommodityManageActivity.class).setup().get();
        // Both listed services must be on screen before a test clicks a row.
        TestHelper.await(() -> names().size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private List<String> names() {
        return TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.ip_title_tv);
    }

    @Test
    public void servicesAreTakenOfflineOrDeletedAfterConfirming() throws Exception {
        assertEquals(Arrays.asList("小包欢唱3小时", "大包欢唱3小时"), names());

        // The first "下架" button is g1's. Confirming sets g1's state to 2 and drops it from the
        // list, leaving only g2.
        TestHelper.clickText(TestHelper.rootView(activity), "下架");
        TestHelper.clickText(TestHelper.latestDialogRootView(), "确定");
        TestHelper.await(() -> names().size() == 1);
        assertEquals("2", backend.store.find("services", "goodId", "g1").getString("state"));

        // With g1 gone, the only "删除" button left is g2's, so the order of these two steps decides
        // which record is deleted.
        TestHelper.clickText(TestHelper.rootView(activity), "删除");
        TestHelper.clickText(TestHelper.latestDialogRootView(), "确定");
        TestHelper.await(() -> names().isEmpty());
        assertNull(backend.store.find("services", "goodId", "g2"));
    }

    @Test
    public void anEditedServiceIsShownAgain() throws Exception {
        TestHelper.clickText(TestHelper.rootView(activity), "编辑");
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditGoodsActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("g1", edit.intent.getStringExtra("goodId"));

        // The rename happens in the backend before the result returns, so the new name can only
        // appear if the list reloads from the backend.
        backend.store.find("services", "goodId", "g1").put("name", "小包欢唱4小时");
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());

        TestHelper.await(() -> names().contains("小包欢唱4小时"));
        // Still two rows, because the edit replaced g1's name rather than adding a row.
        assertEquals(2, names().size());
    }
}
