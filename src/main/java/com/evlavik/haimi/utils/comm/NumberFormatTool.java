/*
 * Formats amounts and meter distances with DecimalFormat in the default locale.
 */
package com.evlavik.haimi.utils.comm;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class NumberFormatTool {

    /**
     * 金额: 最多两位小数，去掉末尾的0，例如 12.50 -> "12.5"
     */
    public static String floatFormat(float number) {
        return new DecimalFormat("0.##").format(number);
    }

    /**
     * 距离(米): 不足1000米显示米，否则显示一位小数的公里
     */
    public static String numberFormat(double distance) {
        if (distance < 1000) {
            // The cast truncates, so 999.9 shows "999m".
            return (int) distance + "m";
        }
        // e.g. 1530 m gives "1.5km".
        return new DecimalFormat("0.0").format(distance / 1000) + "km";
    }
}
