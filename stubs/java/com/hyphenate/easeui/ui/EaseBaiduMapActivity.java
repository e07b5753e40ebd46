// Stand-in for EaseUI of the Hyphenate chat SDK (no Baidu map here): shows the last known location and sends it back (latitude, longitude, address).
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class EaseBaiduMapActivity extends Activity {
    private Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the platform's cached fix is used, never a fresh one like the fix EaseUI's Baidu
        // locator gets, so the location may be null or old.
        location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        textView.setPadding(24, 24, 24, 24);
        textView.setText(location == null ? "未获取到位置" : address());
        Button sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (location == null) {
                    Toast.makeText(EaseBaiduMapActivity.this, "未获取到位置", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("latitude", location.getLatitude());
                intent.putExtra("longitude", location.getLongitude());
                intent.putExtra("address", address());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        root.addView(textView);
        root.addView(sendButton);
        setContentView(root);
    }

    /**
     * The address is just "lat,lng", for example "31.2,121.5", not a street address as in EaseUI.
     */
    private String address() {
        return location.getLatitude() + "," + location.getLongitude();
    }
}
