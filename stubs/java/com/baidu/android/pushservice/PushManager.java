// Stand-in for Baidu push's PushManager (not served by any registry): push is a service out of reach here, so tag and
// stop calls have nothing to act on.
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {

    public static void delTags(Context context, List<String> tags) {
    }

    public static void stopWork(Context context) {
    }
}
