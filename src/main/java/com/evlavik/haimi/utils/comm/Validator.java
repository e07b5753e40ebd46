/*
 * Accepts only eleven-digit numbers that start with 1 followed by 3 to 9; null is rejected.
 */
package com.evlavik.haimi.utils.comm;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class Validator {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidatedPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
