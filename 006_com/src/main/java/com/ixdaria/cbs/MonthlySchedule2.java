/*
 * Describes a monthly schedule entry with a name, a day number, an occurrence and criteria pair
 * such as First and Friday, and a time held in a VersionInfo. The constructors put the hour in
 * major, the minute in minor and the duration in patch. The string constructors parse with
 * Integer.parseInt and throw NumberFormatException on non-numeric text. equals compares name,
 * time, file type, occurrence, criteria and date, and toString writes these fields as quoted
 * KEY="value" pairs.
 */
package com.ixdaria.cbs;

public class MonthlySchedule2 extends AbstractFileEntry
{
    public static String MONTHLY = "MONTHLY";

    public static String first = "First";

    public static String second = "Second";

    public static String third = "Third";

    public static String fourth = "Fourth";

    public static String last = "Last";

    public static String day = "Day";

    public static String weekday = "Weekday";

    public static String weekend = "Weekend";

    public static String sunday = "Sunday";

    public static String monday = "Monday";

    public static String tuesday = "Tuesday";

    public static String wednesday = "Wednesday";

    public static String thursday = "Thursday";

    public static String friday = "Friday";

    public static String saturday = "Saturday";

    /**
     * The order is Day, Weekday, Weekend, then Sunday through Saturday; occurrenceNames runs from
     * First to Last.
     */
    public static String[] dayNames = new String[]
    { day, weekday, weekend, sunday, monday, tuesday, wednesday, thursday, friday, saturday };

    public static String[] occurrenceNames = new String[]
    { first, second, third, fourth, last };

    private String id;

    private String name;

    private int date;

    private String occurrence;

    private String criteria;

    private VersionInfo time = new VersionInfo();

    public MonthlySchedule2()
    {
        // Defaults: id -1, day 1, the First Friday, hour 8, minute 0, duration -1. The
        // eight-string constructor used here passes an empty position.
        this("-1", "Monthly-Schedule", "1", first, friday, "8", "0", "-1");
    }

    public MonthlySchedule2(String id, String name, int date, String occurrence, String criteria,
                            int hour, int minute, int duration, String position, boolean marked)
    {
        super(position);
        this.id = id;
        this.name = name;
        this.date = date;
        this.occurrence = occurrence;
        this.criteria = criteria;
        this.time.setMajor(hour);
        this.time.setMinor(minute);
        this.time.setPatch(duration);
        // marked is not declared in this class, so it is the field inherited from
        // AbstractFileEntry.
        this.marked = marked;
    }

    public MonthlySchedule2(String id, String name, String day, String occurrence, String criteria,
                            String hour, String minute, String duration)
    {
        // The nine-argument target does not assign marked, so marked keeps whatever value the
        // superclass constructor leaves.
        this(id, name, day, occurrence, criteria, hour, minute, duration, "");
    }

    public MonthlySchedule2(String id, String name, String day, String occurrence, String criteria,
                            String hour, String minute, String duration, String position)
    {
        super(position);
        this.id = id;
        this.name = name;
        this.date = Integer.parseInt(day);
        this.occurrence = occurrence;
        this.criteria = criteria;
        this.time.setMajor(Integer.parseInt(hour));
        this.time.setMinor(Integer.parseInt(minute));
        this.time.setPatch(Integer.parseInt(duration));
    }

    public MonthlySchedule2(String id, String name, String day, String occurrence, String criteria,
                            String hour, String minute, String duration, String position,
                            boolean marked)
    {
        super(position);
        this.id = id;
        this.name = name;
        this.date = Integer.parseInt(day);
        this.occurrence = occurrence;
        this.criteria = criteria;
        this.time.setMajor(Integer.parseInt(hour));
        this.time.setMinor(Integer.parseInt(minute));
        this.time.setPatch(Integer.parseInt(duration));
        this.marked = marked;
    }

    public VersionInfo getTime()
    {
        return time;
    }

    /**
     * A negative date is clamped to 0 and written back into the field, so it stays 0 afterwards.
     * equals reads the field directly, so a stored -3 only compares as 0 after getDate has run
     * once.
     */
    public int getDate()
    {
        if (date < 0)
        {
            date = 0;
        }
        return date;
    }

    public String getOccurrence()
    {
        return occurrence;
    }

    public String getCriteria()
    {
        return criteria;
    }

    @Override
    public String getKind()
    {
        // getKind returns the schedule id.
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean equals(Object o)
    {
        if (o != null && o instanceof MonthlySchedule2)
        {
            MonthlySchedule2 other = (MonthlySchedule2) o;
            // id, position and marked do not take part in the comparison. name, occurrence and
            // criteria must be non-null on this object, or equals throws.
            return name.equals(other.getName()) && time.matches(other.time)
                    && 
                    getFileType().equals(other.getFileType())
                    && ((occurrence.equals(other.occurrence) && criteria.equals(other.criteria)) && date == other.date);
        }
        else
        {
            return false;
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("NAME").append("=\"").append(name).append("\" ");
        buf.append("OCCURRENCE").append("=\"").append(occurrence).append("\" ");
        buf.append("CRITERIA").append("=\"").append(criteria).append("\" ");
        buf.append("DATE").append("=\"").append(date).append("\" ");
        buf.append("HOUR").append("=\"").append(time.getMajor()).append("\" ");
        buf.append("MINUTE").append("=\"").append(time.getMinor()).append("\" ");
        buf.append("DURATION").append("=\"").append(time.getPatch()).append("\" ");
        // The position is written under the key BACKUP_INTERVAL; id and file type are left out of
        // the string.
        buf.append("BACKUP_INTERVAL").append("=\"").append(this.position).append("\"");

        return buf.toString();
    }
}
