/*
 * Supplies the device number HttpTool puts into requests, read as the telephony device ID through
 * the application context, with the current time in milliseconds as a fallback.
 */
package com.evlavik.haimi.utils.http;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.evlavik.haimi.base.App;

public class SystemUtil {
    /**
     * 获取手机串号，取不到时用当前时间戳代替
     */
    public static String getIMEI() {
        String appDeviceNumber;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) App.getInst().
                    getSystemService(Context.TELEPHONY_SERVICE);
            appDeviceNumber = telephonyManager.getDeviceId();
            Log.d("appDeviceNumber", appDeviceNumber);
            // An empty or null ID is replaced by the timestamp, so fallback values differ between
            // calls.
            if (TextUtils.isEmpty(appDeviceNumber)) {
                appDeviceNumber = System.currentTimeMillis() + "";
            }
            Log.d("appDeviceNumber", appDeviceNumber);
        } catch (Exception e) {
            // Any exception in the lookup also falls back to the timestamp, so the result is never
            // null or empty.
            appDeviceNumber = System.currentTimeMillis() + "";
        }

        return appDeviceNumber;
    }
}
