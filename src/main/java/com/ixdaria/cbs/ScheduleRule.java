/*
 * Base for rules that turn stored calendar fields into a list of date strings through
 * computeDates, holding a timestamp and a name. Static factories pick a subclass from a
 * retain-type string ("EXACT", "WEEK_OF_MONTH", "WEEK_OF_YEAR"), or build the weekday-flag and
 * interval rules directly, and return null for a type they do not handle.
 */
package com.ixdaria.cbs;

/**
 * <b>ScheduleRule</b> is the base of all schedule rules.
 *
 */

public abstract class ScheduleRule
{
    private long timestamp;
    private String name;

    //returns the dates selected by this rule
    abstract java.util.List<String> computeDates(long timestamp);

    /**
     * Defaults to the current time and an empty name; subclass constructors without an explicit
     * super call land here.
     */
    public ScheduleRule()
    {
        this(System.currentTimeMillis(), "");
    }

    public ScheduleRule(long timestamp, String name)
    {
        this.timestamp = timestamp;
        this.name = name;
    }

    /**
     * Types are matched case-sensitively, and anything else, null included, returns null, so
     * callers must check the result. Arguments pass through unchanged, e.g. "EXACT" with
     * monthOfYear 3 and dayOfMonth 15 gives an ExactDayRule holding those fields.
     */
    public static ScheduleRule create(long timestamp, String name, String retainType, int yearBeforeNow, int monthOfYear, int weekOfMonth, int dayOfMonth)
    {
        if ("EXACT".equals(retainType))
        {
            return new ExactDayRule(timestamp, name, yearBeforeNow, monthOfYear, dayOfMonth);
        }

        if ("WEEK_OF_MONTH".equals(retainType))
        {
            return new WeekOfMonthRule(timestamp, name, yearBeforeNow, monthOfYear, weekOfMonth, dayOfMonth);
        }

        if ("WEEK_OF_YEAR".equals(retainType))
        {
            return new SpecificDateRetention(timestamp, name, yearBeforeNow, weekOfMonth, dayOfMonth);
        }

        return null;
    }


    //create a rule that will be yearly
    public static ScheduleRule createShifted(long timestamp, String name, String retainType, int monthBeforeNow, int dayOfYear, int weekOfYear, int yearOfNow)
    {
        // Same type strings as create, mapped to the yearly strategies; dayOfYear, yearOfNow and
        // monthBeforeNow reach the constructors in a different order than in this signature.
        if ("EXACT".equals(retainType))
        {
            return new YearlyRetentionStrategy(timestamp, name, dayOfYear, yearOfNow, monthBeforeNow);
        }

        if ("WEEK_OF_MONTH".equals(retainType))
        {
            return new YearlyDayRetentionStrategy(timestamp, name, dayOfYear, weekOfYear, yearOfNow, monthBeforeNow);
        }

        if ("WEEK_OF_YEAR".equals(retainType))
        {
            return new YearlyWeekRetentionStrategy(timestamp, name, weekOfYear, yearOfNow, monthBeforeNow);
        }
        return null;
    }

    //create a rule that will be quarterly
    public static ScheduleRule createPartial(long timestamp, String name, String retainType, int yearBeforeNow, int monthOfQuarter, int weekOfQuarter, int dayOfQuarter)
    {
        // Only EXACT and WEEK_OF_MONTH are handled here; "WEEK_OF_YEAR" and any other value give
        // null.
        if ("EXACT".equals(retainType))
        {
            return new QuarterlyRetentionStrategy(timestamp, name, monthOfQuarter, dayOfQuarter, yearBeforeNow);
        }

        if ("WEEK_OF_MONTH".equals(retainType))
        {
            return new QuarterlyDayRetentionStrategy(timestamp, name, monthOfQuarter, weekOfQuarter, dayOfQuarter, yearBeforeNow);
        }

        return null;
    }

    //create a rule that will be monthly
    public static ScheduleRule createOffset(long timestamp, String name, String retainType, int yearsBeforeNow, int offset, int monthOfNow)
    {
        if ("EXACT".equals(retainType))
        {
            return new MonthlyRetentionStrategy(timestamp, name, monthOfNow, yearsBeforeNow);
        }

        if ("WEEK_OF_MONTH".equals(retainType))
        {
            return new MonthlyAnchoredRetentionStrategy(timestamp, name, offset, monthOfNow, yearsBeforeNow);
        }

        return null;
    }

    public static ScheduleRule createFlags(long timestamp, String name, int dayBeforeNow, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, boolean sun)
    {
        // Builds the weekday-flag rule from the seven flags and dayBeforeNow alone.
        return new WeekdayRetentionStrategy(mon, tue, wed, thu, fri, sat, sun, dayBeforeNow);
    }

    public static ScheduleRule createInterval(long timestamp, String name, int dayBeforeNow)
    {
        return new DailyRetentionStrategy(timestamp, name, dayBeforeNow);
    }
}
