/*
 * Date helpers using the default time zone and locale: a compact age label for epoch-millisecond
 * times, today and yesterday checks built on one calendar-day comparison, and a date string.
 */
package com.dorvolia.src.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * How long ago an epoch-millisecond time was: "now", "5m", "3h", "2d", "4w", else the date.
     */
    public static String getRelativeTimeStamp(long time) {
        // Times in the future give a negative difference, which is clamped to 0 and so reads
        // "now".
        long seconds = Math.max(0, (System.currentTimeMillis() - time) / 1000);
        if (seconds < 60) return "now";
        long minutes = seconds / 60;
        if (minutes < 60) return minutes + "m";
        long hours = minutes / 60;
        if (hours < 24) return hours + "h";
        long days = hours / 24;
        if (days < 7) return days + "d";
        // Days 7 to 34 become whole weeks, e.g. 20 days gives "2w"; from 35 days on the formatted
        // date is shown.
        if (days < 35) return (days / 7) + "w";
        return simpleDateFormat(time);
    }

    public static boolean isToday(long time) {
        return sameDay(new Date(time), new Date());
    }

    public static boolean isYesterday(Date date) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return sameDay(date, yesterday.getTime());
    }

    public static String simpleDateFormat(long time) {
        return new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(new Date(time));
    }

    private static boolean sameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        // Matching year and day of year, so 23:59 and the next day's 00:01 count as different
        // days.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
