/*
 * Robolectric test of CityActivity, which is launched with a serialized list of two CityModel
 * entries under "city" and a province name under "province". The test checks the header and the
 * rows, types a search term, waits until one row remains and taps it. The activity is then
 * expected to finish with RESULT_OK and to return the tapped CityModel under the "city" extra.
 * Each test starts a fresh BackendStub through TestHelper and stops it afterwards.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.CityModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opened as ProvinceActivity opens it: the province's cities and its name. */
    private CityActivity open() {
        // Two cities are parsed with fastjson. Typing 深 should leave only the second one, whose
        // cityId 440300 is what the test later expects back.
        String json = "[{\"cityId\":\"440100\",\"cityName\":\"广州\"},{\"cityId\":\"440300\",\"cityName\":\"深圳\"}]";
        // The list is copied into an ArrayList, whose type is Serializable, so the cast below
        // selects the Serializable overload of putExtra.
        ArrayList<CityModel> cities = new ArrayList<>(JSON.parseArray(json, CityModel.class));
        Intent intent = new Intent().putExtra("city", (Serializable) cities).putExtra("province", "广东省");
        return Robolectric.buildActivity(CityActivity.class, intent).setup().get();
    }

    @Test
    public void searchNarrowsTheCitiesAndTheTappedCityIsReturned() throws Exception {
        CityActivity city = open();
        assertEquals("广东省", TestHelper.textOf(city, R.id.ac_province_tv));
        assertEquals(Arrays.asList("广州", "深圳"), TestHelper.textsOfShownViews(TestHelper.rootView(city), R.id.ipc_name_txt));

        TestHelper.typeText(city, R.id.ac_search_et, "深");
        // Filtering is not assumed to update the list at once, so the test polls until exactly one
        // row is shown before it taps a city by its text.
        TestHelper.await(() -> TestHelper.textsOfShownViews(TestHelper.rootView(city), R.id.ipc_name_txt).size() == 1);
        TestHelper.clickText(TestHelper.rootView(city), "深圳");

        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        CityModel picked = (CityModel) shadowOf(city).getResultIntent().getSerializableExtra("city");
        assertEquals("440300", picked.getCityId());
        assertEquals(true, city.isFinishing());
    }
}
