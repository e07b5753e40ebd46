/*
 * Opens the system app-details settings screen for this app's own package, where permissions can
 * be changed; newTask adds FLAG_ACTIVITY_NEW_TASK for a context that is not an Activity.
 */
package com.evlavik.haimi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统权限设置页
 */
public class PermissionSettingPage {

    public static void start(Context context, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
