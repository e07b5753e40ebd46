/*
 * Gets one Baidu location fix with a street address. The constructor sets the client to return
 * bd09ll coordinates with address lookup. startLocation then registers a listener that detaches
 * itself and stops the client on the first result, before passing that result to the caller's
 * LocationListener.
 */
package com.evlavik.aiya.baidu;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位: 单次定位(带地址)，结果回调一次后停止
 */
public class BaiduLocationTool {

    /**
     * Created from the application context, so the client does not keep a reference to the Context
     * passed in.
     */
    private LocationClient client;

    private BaiduLocationTool(Context context) {
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public static BaiduLocationTool newInstance(Context context) {
        return new BaiduLocationTool(context);
    }

    public void startLocation(final LocationListener listener) {
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregistering and stopping before calling back means this listener forwards only
                // the first fix. Each later startLocation call registers a new listener.
                client.unRegisterLocationListener(this);
                client.stop();
                listener.onReceiveLocation(location);
            }
        });
        client.start();
    }

    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }
}
