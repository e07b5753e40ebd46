/*
 * A global on/off switch in front of android.util.Log for debug and error messages under one fixed
 * tag.
 */
package com.evlavik.haimi.utils.comm;

import android.util.Log;

/**
 * 日志工具，setShow(false)时不打印
 */
public class DMLog {
    private static final String TAG = "DMLog";
    private static boolean show = true;

    public static void setShow(boolean isShow) {
        show = isShow;
    }

    public static void d(String msg) {
        if (show) {
            // String.valueOf turns a null message into the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (show) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
