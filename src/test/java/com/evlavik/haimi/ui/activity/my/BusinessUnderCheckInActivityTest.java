/*
 * Tests for the read-only view of a shop under review. The first test sets shop s1 to state 0 and
 * opens the screen from the Me tab as member 1. It checks that the stored details fill the form,
 * the agreement row is hidden, the name field cannot take focus and the bottom button reads
 * "后台审核中". Tapping that button still only raises the agreement toast and leaves the stored name
 * unchanged. The second test checks the toast shown to a member who has no shop.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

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

@RunWith(RobolectricTestRunner.class)
public class BusinessUnderCheckInActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Login comes first so that the screen is built for that member.
     */
    private BusinessUnderCheckInActivity open(String memberId) {
        TestHelper.logInSeedMember(backend, memberId);
        return Robolectric.buildActivity(BusinessUnderCheckInActivity.class).setup().get();
    }

    @Test
    public void theSubmittedShopIsShownLockedForReview() throws Exception {
        // State 0 is the state a new application is stored with. It is set before the screen opens
        // so the screen reads it when loading the shop.
        backend.store.find("shops", "shopId", "s1").put("shopState", 0);
        TestHelper.logInSeedMember(backend, "1");
        BusinessUnderCheckInActivity activity = TestHelper.openFromMeTab(R.id.layout_business);
        TestHelper.await(() -> "后台审核中".equals(TestHelper.textOf(activity, R.id.next_tv)));

        assertEquals("星光KTV", TestHelper.textOf(activity, R.id.ac_name_et));
        assertEquals("01080000001", TestHelper.textOf(activity, R.id.ac_phone_et));
        assertEquals("KTV", TestHelper.textOf(activity, R.id.ac_shop_type_tv));
        assertEquals("18:00-02:00", TestHelper.textOf(activity, R.id.ac_time_tv));
        assertEquals("已上传", TestHelper.textOf(activity, R.id.ac_license_1));
        assertEquals(View.GONE, activity.findViewById(R.id.ac_protocol_lyt).getVisibility());
        assertFalse(activity.findViewById(R.id.ac_name_et).isFocusable());

        TestHelper.click(activity, R.id.next_tv);
        assertEquals("请同意金迷商家入驻协议", ShadowToast.getTextOfLatestToast());
        assertEquals("星光KTV", backend.store.find("shops", "shopId", "s1").getString("name"));
    }

    @Test
    public void aMemberWithoutAShopIsTold() throws Exception {
        open("3");
        TestHelper.await(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
