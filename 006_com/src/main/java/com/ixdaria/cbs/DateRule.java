/*
 * Base type for rules that turn their stored settings into a list of date strings through
 * getDates(fromDate), plus static factories that choose the concrete rule from a type string. The
 * factories forward their int arguments by position, so the receiving constructor's parameter
 * order decides which field each value fills. Rules made by a factory carry the caller's timestamp
 * and label. Subclasses built with their short constructors reach the no-argument constructor
 * implicitly and get the current time and an empty label.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;

public abstract class DateRule
{
    private long timestamp;
    private String label;

    /**
     * fromDate is an epoch-millisecond lower bound; the exact and week-of rules ignore it and
     * return their single date regardless.
     */
    abstract ArrayList getDates(long fromDate);

    public DateRule()
    {
        this(System.currentTimeMillis(), "");
    }

    public DateRule(long timestamp, String label)
    {
        this.timestamp = timestamp;
        this.label = label;
    }

    public static DateRule createRule(long timestamp, String label, String type, int year, int month, int week, int day)
    {
        // The constant is the receiver of equals, so a null type falls through to the final null
        // return instead of throwing. Any unrecognised type also yields null, which callers must
        // check.
        if ("EXACT".equals(type))
        {
            return new ExactDateRule(timestamp, label, year, month, day);
        }
        else if ("WEEK_OF_MONTH".equals(type))
        {
            return new WeekOfMonthDateRule(timestamp, label, year, month, week, day);
        }
        else if ("WEEK_OF_YEAR".equals(type))
        {
            return new WeekOfYearDateRule(timestamp, label, year, week, day);
        }
        return null;
    }

    public static DateRule createYearlyRule(long timestamp, String label, String type, int year, int month, int week, int day)
    {
        if ("EXACT".equals(type))
        {
            return new YearlyDateRule(timestamp, label, month, day, year);
        }
        else if ("WEEK_OF_MONTH".equals(type))
        {
            return new YearlyDateRule2(timestamp, label, month, week, day, year);
        }
        else if ("WEEK_OF_YEAR".equals(type))
        {
            return new YearlyDateRule2Week(timestamp, label, week, day, year);
        }
        return null;
    }

    /**
     * Only EXACT and WEEK_OF_MONTH are handled here; WEEK_OF_YEAR and anything else return null.
     */
    public static DateRule createQuarterlyRule(long timestamp, String label, String type, int quarter, int month, int week, int day)
    {
        if ("EXACT".equals(type))
        {
            return new QuarterlyDateRule(timestamp, label, month, day, quarter);
        }
        else if ("WEEK_OF_MONTH".equals(type))
        {
            return new QuarterlyWeekDateRule(timestamp, label, month, week, day, quarter);
        }
        return null;
    }

    public static DateRule createMonthlyRule(long timestamp, String label, String type, int month, int week, int day)
    {
        if ("EXACT".equals(type))
        {
            return new MonthlyDateRule(timestamp, label, day, month);
        }
        else if ("WEEK_OF_MONTH".equals(type))
        {
            return new MonthlyWeekDateRule(timestamp, label, week, day, month);
        }
        return null;
    }

    public static DateRule createWeeklyRule(long timestamp, String label, int week, boolean su, boolean mo, boolean tu, boolean we, boolean th, boolean fr, boolean sa)
    {
        // The weekly rule is built with the no-arg super constructor, then given the caller's
        // timestamp and label.
        DateRule rule = new WeeklyDateRule(su, mo, tu, we, th, fr, sa, week);
        rule.timestamp = timestamp;
        rule.label = label;
        return rule;
    }

    /**
     * Always returns a rule; days is not checked, and zero or less gives an empty date list.
     */
    public static DateRule createRecentDaysRule(long timestamp, String label, int days)
    {
        return new RecentDaysDateRule(timestamp, label, days);
    }
}
