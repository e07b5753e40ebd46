/*
 * Window dimming, and dp-to-pixel conversion with the system display metrics.
 */
package com.evlavik.haimi.utils.comm;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;

/**
 * 窗口与尺寸工具
 */
public class WindowUtils {

    /**
     * 设置窗口背景透明度(弹窗时变暗)，1.0为不透明
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The attributes must be written back with setAttributes for the new alpha to apply.
        activity.getWindow().setAttributes(lp);
    }

    public static int dp2px(float dp) {
        // Adds 0.5 before truncating to round: 5 dp at density 2.75 is 13.75, giving 14 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }
}
