/*
 * String helpers built on one emptiness rule: isEmpty treats null, blank text and the literal
 * "null" as empty, and avoidNull and replaceString2Star turn such values into "".
 */
package com.evlavik.haimi.utils.comm;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // "null" is compared on the untrimmed string, so " null " with spaces is not treated as
        // empty.
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim()) || "null".equals(str);
    }

    public static String avoidNull(String str) {
        return isEmpty(str) ? "" : str;
    }

    public static String getEditString(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String formatMoney(double money) {
        // Locale.CHINA keeps '.' as the decimal separator; e.g. 3.456 gives "3.46".
        return String.format(Locale.CHINA, "%.2f", money);
    }

    /**
     * 保留前start位和后end位，中间用*代替
     */
    public static String replaceString2Star(String str, int start, int end) {
        // A string no longer than start+end comes back unmasked; e.g. "13812345678" with 3 and 4
        // gives "138****5678".
        if (isEmpty(str) || str.length() <= start + end) {
            return avoidNull(str);
        }
        StringBuilder builder = new StringBuilder(str.substring(0, start));
        for (int i = start; i < str.length() - end; i++) {
            builder.append('*');
        }
        return builder.append(str.substring(str.length() - end)).toString();
    }

    /**
     * 距离（米）转为显示文字
     */
    public static String getDistance(double distance) {
        if (distance < 1000) {
            return (int) distance + "m";
        }
        // e.g. 1530 m gives "1.5km".
        return String.format(Locale.CHINA, "%.1fkm", distance / 1000);
    }
}
