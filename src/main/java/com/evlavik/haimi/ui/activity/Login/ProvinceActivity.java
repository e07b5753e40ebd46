/*
 * Lets the user pick a province and then a city, and returns the choice to the caller as cityId,
 * cityType and cityName extras. On start it asks for coarse location and, once allowed, starts a
 * location tool that records the current city code and name. It builds an adapter over the
 * provinces list, fills that list from a POST request, and filters it as the search text changes.
 * Tapping a province with no id returns at once, while tapping one with an id opens CityActivity
 * with request code 16. onActivityResult then forwards the chosen city.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.CityModel;
import com.evlavik.haimi.model.response.ProvinceModel;
import com.evlavik.haimi.model.response.ProvinceResponseObject;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity {

    @Bind(R.id.ap_search_et)
    ClearEditText searchEt;
    @Bind(R.id.ap_province_list)
    ListView provinceList;

    private List<ProvinceModel> provinces;
    private BasicAdapter<ProvinceModel> mAdapter;
    /**
     * Set from the "all" extra; when true, a first entry with no province id is added, and tapping
     * it returns a result without choosing a city.
     */
    private boolean showAll;
    /**
     * Set from the "dynamic" extra; decides whether the returned cityName is the city alone or the
     * province name followed by the city name.
     */
    private boolean dynamic;
    /**
     * Name of the province last tapped, kept until CityActivity answers so onActivityResult can
     * prefix it.
     */
    private String province;

    private static final int ACCESS_COARSE_LOCATION_REQUEST_CODE = 32;

    private String cityName, cityId;
    private BaiduLocationTool baiduLocationTool;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_province;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            showAll = extras.getBoolean("all", false);
            dynamic = extras.getBoolean("dynamic", false);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Permission is asked first; initProvince must run before the listener below because
        // onChanged reads mAdapter and provinces.
        requestLocationPermission();
        initProvince();

        searchEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                String key = StringUtils.getEditString(searchEt);
                // An empty key restores the full list; any other key shows a new filtered copy,
                // rebuilt from the full list on every change.
                if (StringUtils.isEmpty(key)) {
                    mAdapter.setDataList(provinces);
                } else {
                    mAdapter.setDataList(filterProvince(key));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initProvince() {
        provinces = new ArrayList<>();
        if (showAll) {
            ProvinceModel model = new ProvinceModel();
            model.setName("全国");
            provinces.add(model);
        }
        // The adapter is built over the same provinces list that requestProvince later appends
        // into before notifying it.
        mAdapter = new BasicAdapter<ProvinceModel>(this, provinces, R.layout.item_province_city) {
            @Override
            protected void render(ViewHolder holder, final ProvinceModel item, int position) {
                holder.setText(R.id.ipc_name_txt, item.getName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row with no province id, such as the extra entry added for showAll,
                        // ends the screen here with an empty cityId and the row's own name.
                        if (StringUtils.isEmpty(item.getProvinceId())) {
                            Intent intent = new Intent();
                            intent.putExtra("cityId", "");
                            intent.putExtra("cityType", "1");
                            intent.putExtra("cityName", item.getName());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("city", (Serializable) item.getLstCity());
                            bundle.putString("province", item.getName());
                            province = item.getName();
                            // Request code 16 is the one case onActivityResult handles; the
                            // province's city list travels as a serializable extra.
                            goForResult(CityActivity.class, bundle, 16);
                        }
                    }
                });
            }
        };
        provinceList.setAdapter(mAdapter);
        requestProvince();
    }

    private void requestProvince() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.1:8080/aiya_interface/do?c=1037", new HttpTool.HttpCallBack<ProvinceResponseObject>() {
            @Override
            public void onSuccess(ProvinceResponseObject resp) {
                hideLoading();

                // A null or empty province list leaves the current entries, including any extra
                // first entry, as they are.
                if (resp.getLstProvince() != null && resp.getLstProvince().size() > 0) {
                    provinces.addAll(resp.getLstProvince());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private List<ProvinceModel> filterProvince(String key) {
        List<ProvinceModel> filterData = new ArrayList<>();
        for (ProvinceModel data : provinces) {
            // Plain substring test, case-sensitive, over every loaded name: with key "an",
            // "Hainan" is kept but "Anhui" is not, since its capital A differs.
            if (data.getName().contains(key)) {
                filterData.add(data);
            }
        }

        return filterData;
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Before Android 6.0 the permission is granted at install, so location starts straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only coarse location is checked and requested.
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                initBaidu();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_COARSE_LOCATION_REQUEST_CODE);
            }
        } else {
            initBaidu();
        }
    }

    private void initBaidu() {
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each fix overwrites the stored city code and name with the latest values.
                cityId = location.getCityCode();
                cityName = location.getCity();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == ACCESS_COARSE_LOCATION_REQUEST_CODE) {
            // Only one permission was requested, so its result is at index 0; an empty array, as
            // when the request is cancelled, counts as denied and shows a settings hint.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initBaidu();
            } else {
                showToast("请到设置界面设置定位权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 16:
                    CityModel city = (CityModel) data.getSerializableExtra("city");
                    Intent intent = new Intent();
                    intent.putExtra("cityId", city.getCityId());
                    intent.putExtra("cityType", "1");
                    // Example: province "Hubei" and city "Wuhan" give "Wuhan" when dynamic is set
                    // and "HubeiWuhan" otherwise, with no separator; cityType is "1" in both
                    // paths.
                    if (dynamic) {
                        intent.putExtra("cityName", city.getCityName());
                    } else {
                        intent.putExtra("cityName", province + city.getCityName());
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

}
