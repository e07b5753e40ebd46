/*
 * Checks the service detail screen for seed services of shop s1, opened with only a goodId extra
 * and with member 1 logged in. A test that changes the stored service must do so before open,
 * because the screen loads the service during setup. The first test waits for the price to appear,
 * reads the service fields and its one option, and then books it. The second checks that an
 * unknown id gets a toast and cannot be booked.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.ServiceListResponseParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailsActivityTest {
    private BackendStub backend;
    private ServiceDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void open(String goodId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class).putExtra("goodId", goodId);
        activity = Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServiceAndBooksIt() throws Exception {
        // The option list gets one entry whose price is the string 298.
        backend.store.find("services", "goodId", "g2").put("detailList",
                JSON.parseArray("[{\"name\":\"欢唱\",\"sku\":\"大包3小时\",\"price\":\"298\"}]"));
        open("g2");
        // The current price of 199 appears once the service has loaded.
        TestHelper.await(() -> text(R.id.ad_money_tv).equals("199"));

        // The old price and the option price both show as ¥ followed by the stored 298.
        assertEquals("¥298", text(R.id.ad_old_money_tv));
        assertEquals("18:00-02:00", text(R.id.service_time_tv));
        assertEquals("需提前一天预约", text(R.id.service_appointment_tv));
        assertEquals("含啤酒一打", text(R.id.service_info_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.pic_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.option_content_tv).getVisibility());
        ListView options = activity.findViewById(R.id.option_list);
        // The option row is built from the adapter rather than found on screen.
        View option = options.getAdapter().getView(0, null, options);
        assertEquals("大包3小时", TestHelper.textOf(option, R.id.sku_tv));
        assertEquals("¥298", TestHelper.textOf(option, R.id.money_tv));

        TestHelper.click(activity, R.id.ad_order_tv);
        Intent book = TestHelper.nextStartedScreenIntent(activity, OnlineBookActivity.class);
        // The booking screen receives the whole service record as a serializable extra.
        ServiceListResponseParam info = (ServiceListResponseParam) book.getSerializableExtra("info");
        assertEquals("g2", info.getGoodId());
        assertEquals("大包欢唱3小时", info.getName());
    }

    @Test
    public void unknownServiceIsRefusedAndCannotBeBooked() throws Exception {
        open("g9");
        TestHelper.await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));

        TestHelper.click(activity, R.id.ad_order_tv);
        // With no service loaded, tapping order starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
