/*
 * Robolectric tests of ProvinceActivity, whose province list comes from the BackendStub. open
 * waits until 浙江省, the last of the four seeded provinces, is shown. pickCity taps a province and
 * starts CityActivity from the intent that the province screen sent. It then taps a city there,
 * hands that result back to the province screen and returns the province screen's own result. The
 * tests cover the joined province-and-city name, search filtering and clearing, and the "all" and
 * "dynamic" extras. Those extras add a whole-country row and return the city name on its own.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.app.Activity;
import android.content.Intent;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProvinceActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private ProvinceActivity open(Intent intent) throws Exception {
        ProvinceActivity activity = Robolectric.buildActivity(ProvinceActivity.class, intent).setup().get();
        // Provinces arrive asynchronously, and waiting for the last expected one avoids reading a
        // partly filled list.
        TestHelper.await(() -> TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.ipc_name_txt).contains("浙江省"));
        return activity;
    }

    /** Picks the city in CityActivity as it is opened, and hands its answer back to the province list. */
    private Intent pickCity(ProvinceActivity province, String provinceName, String cityName) {
        TestHelper.clickText(TestHelper.rootView(province), provinceName);
        ShadowActivity.IntentForResult toCity = shadowOf(province).getNextStartedActivityForResult();
        // CityActivity is built from the exact intent that ProvinceActivity tried to start, so it
        // gets the same extras as in the app's real flow.
        CityActivity city = Robolectric.buildActivity(CityActivity.class, toCity.intent).setup().get();
        TestHelper.clickText(TestHelper.rootView(city), cityName);
        Intent picked = shadowOf(city).getResultIntent();
        // The city's result code and intent are forwarded to the province's pending request, so
        // ProvinceActivity handles them as it would in the app.
        shadowOf(province).receiveResult(toCity.intent, shadowOf(city).getResultCode(), picked);
        // The province screen must set RESULT_OK itself once a city comes back. Its result intent
        // is what the screen that opened it receives.
        assertEquals(Activity.RESULT_OK, shadowOf(province).getResultCode());
        return shadowOf(province).getResultIntent();
    }

    @Test
    public void provincesComeFromTheServerAndACityReturnsWithItsProvince() throws Exception {
        ProvinceActivity province = open(new Intent());
        assertEquals(Arrays.asList("北京市", "上海市", "广东省", "浙江省"), TestHelper.textsOfShownViews(TestHelper.rootView(province), R.id.ipc_name_txt));

        Intent result = pickCity(province, "广东省", "深圳");

        assertEquals("440300", result.getStringExtra("cityId"));
        assertEquals("1", result.getStringExtra("cityType"));
        // Without the dynamic extra the name is the province followed by the city: 广东省 + 深圳.
        assertEquals("广东省深圳", result.getStringExtra("cityName"));
        assertEquals(true, province.isFinishing());
    }

    @Test
    public void searchKeepsTheMatchingProvinces() throws Exception {
        ProvinceActivity province = open(new Intent());

        TestHelper.typeText(province, R.id.ap_search_et, "江");
        TestHelper.await(() -> TestHelper.textsOfShownViews(TestHelper.rootView(province), R.id.ipc_name_txt).size() == 1);
        assertEquals(Arrays.asList("浙江省"), TestHelper.textsOfShownViews(TestHelper.rootView(province), R.id.ipc_name_txt));

        // Clearing the search must bring back all four provinces.
        TestHelper.typeText(province, R.id.ap_search_et, "");
        TestHelper.await(() -> TestHelper.textsOfShownViews(TestHelper.rootView(province), R.id.ipc_name_txt).size() == 4);
    }

    @Test
    public void wholeCountryEntryAndCityAloneForDynamics() throws Exception {
        Intent intent = new Intent().putExtra("all", true).putExtra("dynamic", true);
        ProvinceActivity province = open(intent);
        assertEquals("全国", TestHelper.textsOfShownViews(TestHelper.rootView(province), R.id.ipc_name_txt).get(0));

        // With dynamic set, the city name comes back alone: 杭州 rather than 浙江省杭州.
        assertEquals("杭州", pickCity(province, "浙江省", "杭州").getStringExtra("cityName"));

        // A second instance is built from the same intent, because the first one has already
        // finished.
        ProvinceActivity again = open(intent);
        TestHelper.clickText(TestHelper.rootView(again), "全国");
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The whole-country row returns an empty cityId with 全国 as the name.
        assertEquals("", shadowOf(again).getResultIntent().getStringExtra("cityId"));
        assertEquals("全国", shadowOf(again).getResultIntent().getStringExtra("cityName"));
    }
}
