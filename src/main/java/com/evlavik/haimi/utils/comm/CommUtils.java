/*
 * Formats a distance in meters as a fixed short-range label or as kilometers.
 */
package com.evlavik.haimi.utils.comm;

/**
 * 通用显示工具
 */
public class CommUtils {

    /**
     * 距离(米)显示: 不足100米显示"100m以内"，否则保留一位小数的公里数
     */
    public static String showDistance(double distance) {
        // Rounds to hundreds of meters, then divides by ten: 1234 gives 12, then 1.2, shown as
        // "1.2km".
        double d = Math.round(distance / 100.0) / 10.0;
        if (distance < 100) {
            return "100m以内";
        }
        return d + "km";
    }
}
