// Stand-in for the Hyphenate chat SDK (no chat service here): activity helper.
package com.hyphenate.util;

import android.app.Activity;
import android.content.Context;

public class EasyUtils {

    public static boolean isSingleActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
