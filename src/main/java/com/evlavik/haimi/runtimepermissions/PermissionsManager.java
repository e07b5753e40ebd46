/*
 * Single shared map from permission name to a granted or denied state. Screens get the one
 * instance through getInstance and pass the arrays from an Android permission result into
 * notifyPermissionsChange.
 */
package com.evlavik.haimi.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限结果的记录，onRequestPermissionsResult 时由界面通知
 */
public class PermissionsManager {

    /**
     * Created lazily on the first getInstance call. Because that method is synchronized on the
     * class, only one instance is ever created.
     */
    private static PermissionsManager instance;

    private final Map<String, Permissions> results = new HashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * Walks both arrays in step, so grantResults must be at least as long as permissions. A later
     * result for the same name overwrites the earlier one. Example: [CAMERA] with
     * [PERMISSION_GRANTED] stores GRANTED, and any other code stores DENIED.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                results.put(permissions[i], Permissions.GRANTED);
            } else {
                results.put(permissions[i], Permissions.DENIED);
            }
        }
    }
}
