// Stand-in for Baidu map's SDKInitializer (not served by any registry): no map engine here, so there is nothing to initialize.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
