/*
 * Keeps one user record for the gesture lock in a preferences store, saved as a JSON string under
 * a single key.
 */
package com.evlavik.haimi.ui.lock;

import com.alibaba.fastjson.JSON;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.model.response.UserModel;

/**
 * 手势锁使用的用户保存（登录时保存，退出时清空）
 */
public class SaveObjectTool {
    private static final String KEY_USER = "lock_user";

    public static void saveObject(UserModel user) {
        // A null user removes the stored record instead of writing it.
        if (user == null) {
            App.getAppUserSharedPreferencespassword().edit().remove(KEY_USER).commit();
        } else {
            App.getAppUserSharedPreferencespassword().edit().putString(KEY_USER, JSON.toJSONString(user)).commit();
        }
    }

    public static UserModel openUserInfoResponseParam() {
        // Returns null when no record has been saved.
        String json = App.getAppUserSharedPreferencespassword().getString(KEY_USER, null);
        return json == null ? null : JSON.parseObject(json, UserModel.class);
    }
}
