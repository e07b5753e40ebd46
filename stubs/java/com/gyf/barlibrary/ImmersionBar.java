// Stands in for the ImmersionBar status-bar library: colours the status bar like the screen's main colour.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;

public class ImmersionBar {
    private final Activity activity;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(0xFFC52AFE);
        }
    }

}
