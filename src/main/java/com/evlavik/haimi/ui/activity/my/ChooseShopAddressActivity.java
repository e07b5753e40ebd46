/*
 * Lets the user pick a shop address: a location request starts as soon as the screen is built, and
 * it shows the located address and fills the editable address field. The sure button returns both
 * values to the caller. The LatLng field links the two paths, since the location callback sets it
 * and the sure button refuses to finish until it has been set. The caller receives RESULT_OK with
 * the extras "location" and "address".
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.StringUtils;

/**
 * 选择商家地址: 定位当前位置并带出地址，可修改，确定后返回 "location"(LatLng) 和 "address"
 */
public class ChooseShopAddressActivity extends BaseActivity {

    private TextView locationTv;
    private EditText addressEt;
    /**
     * Stays null until the first location callback, and sure() uses that null to know the location
     * is not ready yet.
     */
    private LatLng location;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_shop_address;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("商家地址");
        locationTv = (TextView) findViewById(R.id.acsa_location_tv);
        addressEt = (EditText) findViewById(R.id.acsa_address_et);
        findViewById(R.id.acsa_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        BaiduLocationTool.newInstance(this).startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                locationTv.setText("当前位置: " + StringUtils.avoidNull(bdLocation.getAddrStr()));
                // The field is filled only while it is empty, so a later location callback never
                // overwrites an address the user has already typed or edited.
                if (TextUtils.isEmpty(StringUtils.getEditString(addressEt))) {
                    addressEt.setText(StringUtils.avoidNull(bdLocation.getAddrStr()));
                }
            }
        });
    }

    private void sure() {
        String address = StringUtils.getEditString(addressEt);
        // The location is checked before the address. A user who taps early sees the "locating"
        // toast even if the field is filled.
        if (location == null) {
            showToast("正在定位，请稍候");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("请输入商家详细地址");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("location", location);
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }
}
