// Stand-in for the Hyphenate chat SDK (no chat service here): its log, written to android.util.Log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
