/*
 * Parses and formats dates through one shared SimpleDateFormat, and tests whether the current time
 * of day falls inside an "HH:mm-HH:mm" window. SimpleDateFormat is not thread-safe and its pattern
 * changes on every call, so parse and format hold its lock around both applyPattern and the
 * conversion.
 */
package com.stone.myapplication.interfaces;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    private static final SimpleDateFormat formatter = new SimpleDateFormat();

    //字符串转换成日期类型
    public static Date parse(String sDate, String pattern) {
        synchronized (formatter) {
            formatter.applyPattern(pattern);
            Date dt;
            try {
                // Any failure, including an unparseable string, yields null instead of an
                // exception.
                dt = formatter.parse(sDate);
            } catch (Exception e) {
                dt = null;
            }
            return dt;
        }
    }

    //日期类型转换成字符串
    public static String format(Date date, String pattern) {
        synchronized (formatter) {
            formatter.applyPattern(pattern);
            return formatter.format(date);
        }
    }

    //转换日期格式
    public static String convertDate(String sDate, String fromPattern, String toPattern) {
        // A parse failure leaves fDate null, format then throws, and the catch turns this into a
        // null result.
        String toDate = null;
        try {
            Date fDate = parse(sDate, fromPattern);
            toDate = format(fDate, toPattern);
        } catch (Exception e) {
        }
        return toDate;
    }

    /**
     * Example: "09:00-18:30" gives begin 32400 and end 66600 seconds after midnight. With
     * delayTime 60, 18:31 (66660 s) still counts as in range. Malformed input is logged and yields
     * false.
     */
    public static boolean isInTimeRange(final String timeRanges, final int delayTime) {
        try {
            int beginTime, endTime;
            final String beginTimeStr = timeRanges.split("-")[0].trim(), endTimeStr = timeRanges.split("-")[1].trim();
            // Formatting today as yyyyMMdd and parsing it back gives local midnight, so nowTime is
            // seconds since midnight.
            Date date = parse(format(new Date(), "yyyyMMdd"), "yyyyMMdd");
            final long start = date.getTime();
            long nowTime = (System.currentTimeMillis() - start) / 1000;
            beginTime = Integer.parseInt(beginTimeStr.split(":")[0]) * 60 * 60 + Integer.parseInt(beginTimeStr.split(":")[1]) * 60;
            endTime = Integer.parseInt(endTimeStr.split(":")[0]) * 60 * 60 + Integer.parseInt(endTimeStr.split(":")[1]) * 60;
            if (nowTime >= beginTime && nowTime <= endTime + delayTime) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.error("DateUtil innerTime\n" + e.getMessage());
        }
        return false;
    }

}
