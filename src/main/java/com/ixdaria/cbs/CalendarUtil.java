package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The dates of the server's jobs, reports and daily logs. A job is named by its start time,
 * yyyy-MM-dd-HH-mm-ss (DateUtil.JOB_NAME_PATTERN); the reports and daily logs are kept in one
 * file a day named yyyy-MM-dd.log, so the day of a job is the first ten characters of its name.
 * Times shown in the log lines of the records are yyyy-MM-dd HH:mm:ss. All in the default time
 * zone. Callers name one operation in several ways; each has one body and the other names hand
 * on to it.
 */
public class CalendarUtil
{
    /** The pattern of the job names, e.g. 2024-05-01-13-30-00. */
    public static final String JOB_PATTERN = DateUtil.JOB_NAME_PATTERN;
    /** The pattern of the days of the reports and daily logs, e.g. 2024-05-01. */
    public static final String DAY_PATTERN = DateUtil.DATE_PATTERN;
    /** The pattern of the times written in the log lines. */
    public static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final int DAY_LENGTH = DAY_PATTERN.length();

    private CalendarUtil()
    {
    }

    // ------------------------------------------------------------------ now

    /** The current time as a job name. */
    public static String getCurrentTime()
    {
        return format(new Date(), JOB_PATTERN);
    }

    public static String getCurrentTimestamp()
    {
        return getCurrentTime();
    }

    /** Today as the day of a report or daily log. */
    public static String today()
    {
        return format(new Date(), DAY_PATTERN);
    }

    public static String getToday()
    {
        return today();
    }

    public static String getCurrentDate()
    {
        return today();
    }

    /** The current time as written in the log lines. */
    public static String formatNow()
    {
        return format(new Date(), DISPLAY_PATTERN);
    }

    /** The user the server runs as. */
    public static String currentUser()
    {
        return System.getProperty("user.name", "");
    }

    /** Whether more than interval milliseconds have passed since time. */
    public static boolean isExpired(long time, long interval)
    {
        return System.currentTimeMillis() - time > interval;
    }

    // ------------------------------------------------------------------ formatting

    public static String format(Date date, String pattern)
    {
        return DateUtil.format(date, pattern);
    }

    /** The day of the date, yyyy-MM-dd. */
    public static String formatDate(Date date)
    {
        return format(date, DAY_PATTERN);
    }

    /** The time as written in the log lines, yyyy-MM-dd HH:mm:ss. */
    public static String formatDateTime(Date date)
    {
        return format(date, DISPLAY_PATTERN);
    }

    public static String formatMillis(long time)
    {
        return formatDateTime(new Date(time));
    }

    public static String formatTime(long time)
    {
        return formatMillis(time);
    }

    public static String formatTimestamp(long time)
    {
        return formatMillis(time);
    }

    public static String formatTimestamp(Date date)
    {
        return formatDateTime(date);
    }

    // ------------------------------------------------------------------ job names and days

    /**
     * The day of a job (or of any name that starts with yyyy-MM-dd): its first ten characters; a
     * shorter name is returned as it is.
     */
    public static String getJobDate(String jobName)
    {
        if (jobName == null || jobName.length() <= DAY_LENGTH)
            return jobName;
        return jobName.substring(0, DAY_LENGTH);
    }

    public static String getReportDate(String jobName)
    {
        return getJobDate(jobName);
    }

    /** The start time of a job from its name; null when the name is no job name. */
    public static Date parseJobName(String jobName)
    {
        return parse(jobName, JOB_PATTERN);
    }

    public static Date getJobStartTime(String jobName)
    {
        return parseJobName(jobName);
    }

    public static Date parseTimestamp(String jobName)
    {
        return parseJobName(jobName);
    }

    public static Date parseTime(String jobName)
    {
        return parseJobName(jobName);
    }

    /**
     * The start (00:00) of the day that the text begins with, yyyy-MM-dd; null when it does not
     * begin with a day.
     */
    public static Date parseDate(String day)
    {
        return parse(day, DAY_PATTERN);
    }

    public static Date toDate(String day)
    {
        return parseDate(day);
    }

    public static Date parseReportDate(String day)
    {
        return parseDate(day);
    }

    /** The day of a daily file (yyyy-MM-dd.log, yyyy-MM-dd.log.zip, ...); null for another name. */
    public static String getDay(File file)
    {
        if (file == null)
            return null;
        String name = file.getName();
        if (name.length() < DAY_LENGTH || !name.substring(0, DAY_LENGTH).matches("\\d{4}-\\d{2}-\\d{2}"))
            return null;
        return name.substring(0, DAY_LENGTH);
    }

    public static String getDateOf(File file)
    {
        return getDay(file);
    }

    /** The day the given number of days after day (yyyy-MM-dd); null when day is no day. */
    public static String increment(String day, int days)
    {
        Date date = parseDate(day);
        return date == null ? null : formatDate(addDays(date, days));
    }

    /** Same as increment: the day (yyyy-MM-dd) the given number of days after day. */
    public static String addDays(String day, int days)
    {
        return increment(day, days);
    }

    public static Date addDays(Date date, int days)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /** Sets the time of day of the calendar, keeping its day. */
    public static void setTime(Calendar cal, int hour, int minute, int second, int millisecond)
    {
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        cal.set(Calendar.MILLISECOND, millisecond);
    }

    public static void setTimeOfDay(Calendar cal, int hour, int minute, int second, int millisecond)
    {
        setTime(cal, hour, minute, second, millisecond);
    }

    /** Parses the beginning of the text with the pattern; null when it does not match. */
    private static Date parse(String text, String pattern)
    {
        if (text == null)
            return null;
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        df.setLenient(false);
        return df.parse(text, new ParsePosition(0));
    }
}
