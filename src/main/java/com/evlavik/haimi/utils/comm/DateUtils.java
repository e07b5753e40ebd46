/*
 * Turns server time strings into display labels. parse reads the fixed server pattern and returns
 * null for empty or unparseable input; each public method then falls back to the raw text, or ""
 * for empty input, and otherwise compares the time with the device clock. A new SimpleDateFormat
 * is built on every call, so no formatter state is shared.
 */
package com.evlavik.haimi.utils.comm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示工具，服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static Date parse(String time) {
        if (StringUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 距现在多久: 刚刚 / x分钟前 / x小时前 / x天前 / 日期
     */
    public static String showDistanceTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return StringUtils.avoidNull(time);
        }
        // Whole minutes elapsed, truncated: 90 minutes gives "1小时前", 3 days gives "3天前", and 30
        // days or more falls back to the date; a future time gives a negative count and so "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 按当前时间显示: 今天 HH:mm / 昨天 HH:mm / 今年 MM-dd HH:mm / 更早 yyyy-MM-dd
     */
    public static String getTimeByCurrentTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return StringUtils.avoidNull(time);
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format(date, "yyyy-MM-dd");
        }
        // Both times are in the same year here, so the day-of-year difference counts calendar
        // days; a future date gives a negative value and takes the month-day form, and yesterday
        // across a new year shows the full date.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format(date, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + format(date, "HH:mm");
        }
        return format(date, "MM-dd HH:mm");
    }

    /**
     * Returns the same result as getTimeByCurrentTime.
     */
    public static String getTimeCurrentTime(String time) {
        return getTimeByCurrentTime(time);
    }

    /**
     * 列表时间: 今天只显示 HH:mm，其余显示 yyyy-MM-dd
     */
    public static String showTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return StringUtils.avoidNull(time);
        }
        // Compares formatted calendar days, so any time today shows HH:mm and a time on any other
        // day, past or future, shows the date.
        if (format(date, "yyyy-MM-dd").equals(format(new Date(), "yyyy-MM-dd"))) {
            return format(date, "HH:mm");
        }
        return format(date, "yyyy-MM-dd");
    }
}
