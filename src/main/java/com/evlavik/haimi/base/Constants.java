/*
 * Holds app-wide constants: SharedPreferences key names and a shared, mutable list of Baidu push
 * tags.
 */
package com.evlavik.haimi.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 常量
 */
public class Constants {
    /**
     * 百度推送的标签
     */
    public static List<String> tags = new ArrayList<>();

    /**
     * Names used for app info stored in SharedPreferences.
     */
    public static class Keys {
        /**
         * 应用信息的SharedPreferences名
         */
        public static final String APP_INFO = "app_info";
        /**
         * 启动次数
         */
        public static final String START_COUNT = "start_count";
    }
}
