/*
 * Date helpers built on DateUtil. Timestamps use "yyyy-MM-dd-HH-mm-ss", with hyphens between every
 * field, and dates use "yyyy-MM-dd". Formatting, parsing and calendars come from DateUtil, so its
 * time zone and locale apply.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class CbsDateUtil extends DateUtil
{

    public static String formatMillis(long millis)
    {
        return formatDateTime(new Date(millis));
    }

    /**
     * A null date is formatted as the current time rather than rejected.
     */
    public static String formatDateTime(Date date)
    {
        String result = null;
        if (date == null)
        {
            date = new Date();
        }

        result = DateUtil.format(date, "yyyy-MM-dd-HH-mm-ss");
        return result;
    }

    /**
     * Calendar carries the change across month and year boundaries, and negative days move
     * backwards.
     */
    public static Date addDaysToDate(Date start, int days)
    {
        Calendar c = DateUtil.getCalendar();
        c.setTime(start);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    public static String truncateToDate(String string)
    {
        // Keeps the first ten characters, the date part of a timestamp string. Shorter input
        // throws StringIndexOutOfBoundsException.
        return string.substring(0, "yyyy-MM-dd".length());
    }

    /**
     * Returns the file name text before the first ".log", for example "backup.log.1" gives
     * "backup". It returns "" when ".log" is absent or starts the name.
     */
    public static String getLogFileBase(File f)
    {
        String result = "";
        String name = PlatformFileUtil.getLastPathComponent(f.getAbsolutePath());
        int index = name.indexOf(".log");
        if (index <= 0)
        {
            return result;
        }

        result = name.substring(0, index);
        return result;
    }

    public static String addDaysToDateString(String dateString, int days)
    {
        Calendar cal = DateUtil.getCalendar();
        Date base = parseDate(dateString);
        cal.setTime(base);
        cal.add(Calendar.DAY_OF_MONTH, days);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Month and day are zero-padded by hand (3 becomes "03"), but the year is written as is.
        String result = Integer.toString(year) + "-" + (month < 10 ? "0" : "") + Integer.toString(month) + "-" + (day < 10 ? "0" : "") + Integer.toString(day);
        return result;
    }

    public static Date parseDateTime(String datetime)
    {
        return DateUtil.parse(datetime, "yyyy-MM-dd-HH-mm-ss");
    }

    public static Date parseDate(String date)
    {
        return DateUtil.parse(date, "yyyy-MM-dd");
    }

    /**
     * True only once the current time is strictly past startTime plus timeout.
     */
    public static boolean isTimeExpired(long startTime, long timeout)
    {
        return (System.currentTimeMillis() > (startTime + timeout));
    }

    /**
     * Only the time fields change, so (c, 0, 0, 0, 0) moves c to midnight of the same day.
     */
    public static void setTimeOfDay(Calendar c, int hour, int minute, int second, int msecond)
    {
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, msecond);
    }

}
