/*
 * Saves the logged-in UserModel as fastjson text under one key in the app's user
 * SharedPreferences, and can load or delete it.
 */
package com.evlavik.haimi.base;

import com.alibaba.fastjson.JSON;
import com.evlavik.haimi.model.response.UserModel;

/**
 * 本地保存登录用户
 */
public class SaveUserTool {
    private static final String KEY_USER = "user";

    public static void saveObject(UserModel user) {
        // Saving null is the same as deleting.
        if (user == null) {
            deleteUserInfo();
        } else {
            // commit writes synchronously, so an immediate openUserInfoResponseParam reads the new
            // value.
            App.getAppUserSharedPreferences().edit().putString(KEY_USER, JSON.toJSONString(user)).commit();
        }
    }

    public static UserModel openUserInfoResponseParam() {
        String json = App.getAppUserSharedPreferences().getString(KEY_USER, null);
        // Returns null when no user has been saved.
        return json == null ? null : JSON.parseObject(json, UserModel.class);
    }

    public static void deleteUserInfo() {
        App.getAppUserSharedPreferences().edit().remove(KEY_USER).commit();
    }
}
